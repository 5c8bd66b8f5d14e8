// Stand-in for the ad SDK (see README): no ad network is reached; a banner that renders as a plain placeholder view of the slot's accepted size.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private int slideIntervalTime;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // The activity is ignored, and the callback is kept but never called, so no dislike choice
        // ever reaches the app here, unlike the real SDK, whose banners offer one to the user.
        dislikeCallback = callback;
    }

    public void setSlideIntervalTime(int slideIntervalTime) {
        this.slideIntervalTime = slideIntervalTime;
    }

    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        float width = slot.getExpressViewAcceptedWidth();
        float height = slot.getExpressViewAcceptedHeight();
        View view = new View(context);
        view.setBackgroundColor(Color.rgb(240, 170, 40));
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(width * density), Math.round(height * density)));
        listener.onRenderSuccess(view, width, height);
        listener.onAdShow(view, 1);
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
        Log.i("TTNativeExpressAd", "banner " + slot.getCodeId() + " released");
    }
}
