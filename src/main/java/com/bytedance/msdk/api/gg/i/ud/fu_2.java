/*
 * Adapts q_2 by routing each override to an optional collaborator stored through the i(...)
 * setters, and falls back to super or a fixed default when that collaborator is unset. The setters
 * do no null checks, so they can run in any order and be replaced later; calls made before a
 * setter runs get the fallback. rewardAdListener is shared by bidding reports, lifecycle
 * notifications (when adEventListener is unset), readiness status and view lookups, which first
 * cast it to narrower listener types. bannerAdListener receives the same bidding win and loss
 * reports.
 */
package com.bytedance.msdk.api.gg.i.ud;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.gg.i.ud.ud.fu;
import com.bytedance.msdk.api.gg.i.ud.ud.ud;
import com.bytedance.msdk.api.gg.i.ud.w.e_2;
import com.bytedance.msdk.api.gg.i.ud.w.gg;
import com.bytedance.msdk.api.gg.i.ud.w.ht;
import com.bytedance.msdk.api.gg.i.ud.w.ms_2;
import com.bytedance.msdk.api.gg.i.ud.w.qc;
import com.bytedance.msdk.api.gg.i.ud.w.r_2;
import com.bytedance.msdk.api.gg.i.ud.w.w_2;
import com.bytedance.msdk.api.gg.o_2;
import com.bytedance.msdk.ud.q_2;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public class fu_2 extends q_2 {
    /**
     * Several methods act on this only after an instanceof check against a narrower type, so a
     * plain ud leaves those paths doing nothing.
     */
    private ud rewardAdListener;
    private e_2 adValidator;
    private gg nativeAdListener;
    private ht splashAdAdapter;
    private o_2 bannerAdListener;
    private ms_2 adReadyChecker;
    private com.bytedance.msdk.api.gg.i.ud.w.q_2 adDataSource;
    private com.bytedance.msdk.api.gg.i.ud.w.qc adEventListener;
    private r_2 nativeAdView;
    private w_2 adStatusInfo;
    private com.bytedance.sdk.openadsdk.c.i.ud.i.i_2 interactionListener;

    /**
     * Reports a bidding loss to the reward and banner listeners with won=false and price -1.0, and
     * does nothing for a null map. The reason is read from the bidding_lose_reason entry only when
     * that entry is a BiddingLossReason. A missing key, a value of another type, or an exception
     * while reading all leave the OTHER default.
     */
    @Override
    public void i(Map<String, Object> localStatsInfo) {
        if (localStatsInfo == null) {
            return;
        }
        // Falls back to OTHER when no loss reason is supplied
        int lossReason = MediationConstant.BiddingLossReason.OTHER.getLossReason();
        try {
            MediationConstant.BiddingLossReason biddingLoseReason = null;
            Object temp = localStatsInfo.get("bidding_lose_reason");
            if (temp instanceof MediationConstant.BiddingLossReason) {
                biddingLoseReason = (MediationConstant.BiddingLossReason) temp;
            }
            if (biddingLoseReason != null) {
                lossReason = biddingLoseReason.getLossReason();
            }
        } catch (Exception ignored) {
        }
        if (null != rewardAdListener) {
            rewardAdListener.i(false, -1.0, lossReason, null);
        }

        if (null != bannerAdListener) {
            bannerAdListener.i(false, -1.0, lossReason, null);
        }
    }

    @Override
    @Nullable
    public String y() {
        if (adDataSource != null) {
            return adDataSource.i();
        }
        return null;
    }

    /**
     * Exceptions from adValidator are swallowed, so a validator that throws gives the same answer
     * as having none, super.ms().
     */
    @Override
    public boolean ms() {
        try {
            if (adValidator != null) {
                return adValidator.i();
            }
        } catch (Exception ignored) {
        }
        return super.ms();
    }

    /**
     * Acts only when rewardAdListener is an fu; ritScenes and scenes are not used.
     */
    @Override
    public void i(Activity activity, TTAdConstant.RitScenes ritScenes, String scenes) {
        if (null != rewardAdListener && rewardAdListener instanceof fu) {
            ((fu) rewardAdListener).ud(activity);
        }
    }

    @Override
    public void i(Activity activity, com.bytedance.sdk.openadsdk.c.i.ud.i.i_2 interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void i(ViewGroup group) {
        if (null != rewardAdListener && rewardAdListener instanceof com.bytedance.msdk.api.gg.i.ud.ms.ud) {
            ((com.bytedance.msdk.api.gg.i.ud.ms.ud) rewardAdListener).ud(group);
        }
    }

    /**
     * super.u() always runs first. When adEventListener is set it takes priority and
     * rewardAdListener is not told. Exceptions from rewardAdListener are printed and not rethrown,
     * so the caller carries on.
     */
    @Override
    public void u() {
        super.u();
        if (adEventListener != null) {
            adEventListener.ud();
            return;
        }
        if (rewardAdListener != null) {
            try {
                rewardAdListener.fu();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Follows the same order as u(): super first, then adEventListener.fu(), or
     * rewardAdListener.gg() when no event listener is set.
     */
    @Override
    public void gg() {
        super.gg();
        if (adEventListener != null) {
            adEventListener.fu();
            return;
        }
        if (rewardAdListener != null) {
            try {
                rewardAdListener.gg();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Follows the same order as u(): super first, then adEventListener.i(), or
     * rewardAdListener.ud() when no event listener is set.
     */
    @Override
    public void mw() {
        super.mw();
        if (adEventListener != null) {
            adEventListener.i();
            return;
        }
        if (rewardAdListener != null) {
            try {
                rewardAdListener.ud();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Passes this adapter itself, along with the time string, so the listener can tell which ad
     * the time belongs to.
     */
    public final void ud(String effectiveTime) {
        if (null != rewardAdListener) {
            rewardAdListener.i(this, effectiveTime);
        }
    }

    /**
     * closeViews is dropped; only nativeAdListener receives the registration, and without one the
     * call does nothing.
     */
    @Override
    public void i(@NonNull Activity mActivity, @NonNull ViewGroup containerView, List<View> downloadViewList, List<View> creativeViews, List<View> detailViews, com.bytedance.msdk.api.gg.i.ht.qc adConfig, List<View> closeViews) {
        if (null != nativeAdListener) {
            nativeAdListener.i(mActivity, containerView, downloadViewList, creativeViews, detailViews, adConfig);
        }
    }

    /**
     * Reports a bidding win with won=true, the price from pa() and loss reason -1; the map
     * argument is not read.
     */
    @Override
    public void ud(Map<String, Object> myAdapterBiddingPrice) {
        if (null != rewardAdListener) {
            rewardAdListener.i(true, pa(), -1, null);
        }

        if (null != bannerAdListener) {
            bannerAdListener.i(true, pa(), -1, null);
        }
    }

    /**
     * Without a splashAdAdapter this falls back to the inherited implementation.
     */
    @Override
    public com.bytedance.sdk.openadsdk.zh.ud.ud.ht i(Activity mActivity) {
        if (null != splashAdAdapter) {
            return splashAdAdapter.i(mActivity);
        }
        return super.i(mActivity);
    }

    /**
     * This getter and the three that follow return inherited fields (fo_3, qc_3, e, w) unchanged.
     */
    public com.bytedance.msdk.i.ud.e_2 hr() {
        return fo_3;
    }

    @Override
    public com.bytedance.msdk.api.gg.i.fu.ud he() {
        return qc_3;
    }

    @Override
    public com.bytedance.msdk.api.gg.i.ht.fu fv() {
        return e;
    }

    @Override
    public com.bytedance.msdk.api.gg.i.ud_2 kx() {
        return w;
    }

    /**
     * Prefers the data source's view and otherwise falls back to super.
     */
    @Override
    public View c() {
        if (adDataSource != null) {
            return adDataSource.fu();
        }
        return super.c();
    }

    /**
     * rewardAdListener wins when it is an i.ud, even if nativeAdView is set; the result is null
     * when neither applies.
     */
    @Nullable
    @Override
    public View fo() {
        if (null != rewardAdListener && rewardAdListener instanceof com.bytedance.msdk.api.gg.i.ud.i.ud) {
            return ((com.bytedance.msdk.api.gg.i.ud.i.ud) rewardAdListener).e();
        } else if (null != nativeAdView) {
            return nativeAdView.ud();
        }
        return null;
    }

    /**
     * -1 means no adStatusInfo has been set.
     */
    @Override
    public int ts() {
        if (null != adStatusInfo) {
            return adStatusInfo.i();
        }
        return -1;
    }

    @Override
    @Nullable
    public com.bytedance.msdk.api.gg.i.ht.e_2 rq() {
        if (adDataSource != null) {
            return adDataSource.ud();
        }
        return null;
    }

    /**
     * Returns the listener last stored by i(Activity, listener), which is null before that call.
     */
    @Override
    public com.bytedance.sdk.openadsdk.c.i.ud.i.i_2 lh() {
        return interactionListener;
    }

    @Override
    public void qc() {
        if (nativeAdView != null) {
            nativeAdView.i();
        }
    }

    /**
     * o, zh and vv do nothing here, and q always returns false.
     */
    @Override
    public void o() {
    }

    @Override
    public boolean q() {
        return false;
    }

    @Override
    public com.bytedance.msdk.api.gg.i.ht.r_2 am() {
        return ht_3;
    }

    @Override
    public void zh() {
    }

    @Override
    public void vv() {
    }

    /**
     * Checks adReadyChecker first, then rewardAdListener, then super. Because the method is final,
     * subclasses cannot change this order.
     */
    @Override
    public final MediationConstant.AdIsReadyStatus wm() {
        if (null != adReadyChecker) {
            return adReadyChecker.i();
        } else if (rewardAdListener != null) {
            return rewardAdListener.y();
        }
        return super.wm();
    }

    /**
     * Each setter overload stores one collaborator, picked by the static parameter type. Passing
     * null clears it and restores the fallback.
     */
    public void i(ud rewardAdListener) {
        this.rewardAdListener = rewardAdListener;
    }

    public void i(e_2 adValidator) {
        this.adValidator = adValidator;
    }

    public void i(gg nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    public void i(ht splashAdAdapter) {
        this.splashAdAdapter = splashAdAdapter;
    }

    public void i(o_2 bannerAdListener) {
        this.bannerAdListener = bannerAdListener;
    }

    public void i(ms_2 adReadyChecker) {
        this.adReadyChecker = adReadyChecker;
    }

    public void i(com.bytedance.msdk.api.gg.i.ud.w.q_2 adDataSource) {
        this.adDataSource = adDataSource;
    }

    public void i(qc adEventListener) {
        this.adEventListener = adEventListener;
    }

    public void i(r_2 nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    public void i(w_2 adStatusInfo) {
        this.adStatusInfo = adStatusInfo;
    }
}
