// Stand-in for the ad SDK (see README): no ad network is reached; loads fill every slot from its own settings, unless a test made the next load fail.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private static Integer nextErrorCode;
    private static String nextErrorMessage;

    /** Tests only: the next load answers onError with this code and message. */
    public static void failNextLoad(int code, String message) {
        nextErrorCode = code;
        nextErrorMessage = message;
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static Integer takeError() {
        Integer code = nextErrorCode;
        nextErrorCode = null;
        return code;
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        Integer error = takeError();
        if (error != null) {
            listener.onError(error, nextErrorMessage);
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd(slot.getCodeId());
        // The load and both cached callbacks run in that order before this method returns, unlike
        // the real SDK, which fetches the ad over the network and answers later.
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached();
        listener.onRewardVideoCached(ad);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        Integer error = takeError();
        if (error != null) {
            listener.onError(error, nextErrorMessage);
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.getAdCount(); i++) {
            ads.add(new TTNativeExpressAd(context, slot));
        }
        listener.onNativeExpressAdLoad(ads);
    }
}
