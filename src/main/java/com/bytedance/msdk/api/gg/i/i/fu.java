/*
 * Declares the contract for a native ad object, mostly through overloads named i and ud that
 * differ only by parameters. It exposes several nullable string getters, a nullable string list,
 * numeric getters and a boolean flag. It also takes an Activity, the container and view lists to
 * register, an interaction listener, and a dislike dialog.
 */
package com.bytedance.msdk.api.gg.i.i;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.adapter.qc;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.zh.ud.ud.ht;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public interface fu {
    com.bytedance.sdk.openadsdk.zh.ud.ud.gg fo();

    @Nullable
    List<String> e();

    @Nullable
    String fu();

    @Nullable
    String gg();

    @Nullable
    String ht();

    @Nullable
    com.bytedance.msdk.api.gg.ud i(Activity activity);

    /**
     * The Map overload lets a caller pass extra options along with the Activity, and both
     * overloads may return null.
     */
    @Nullable
    com.bytedance.msdk.api.gg.ud i(Activity activity, Map<String,Object> map);

    @Nullable
    String i();

    /**
     * Only creativeViews is marked nullable; the Activity, container, adViewList and detailViews
     * are declared non-null, so callers pass empty lists rather than null.
     */
    void i(@NonNull Activity mActivity, @NonNull ViewGroup containerView, @NonNull List<View> adViewList,  @Nullable List<View> creativeViews, @NonNull List<View> detailViews, qc adConfig);
    void i(Activity mActivity, com.bytedance.sdk.openadsdk.c.i.ud.i.i_2 interactionListener);
    void i(TTDislikeDialogAbstract dialog);

    @Nullable
    com.bytedance.msdk.api.gg.i.ht.ud ms();


    double q();

    boolean qc();

    int r();

    ht ud(Activity mActivity);
    ht ud(TTDislikeDialogAbstract dialog);

    @Nullable
    String ud();

    int w();

}
