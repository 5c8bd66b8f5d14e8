/*
 * Checks the ad entry points as the game's scripts call them, on a fully started AppActivity, by
 * reading back the messages the game was sent through GameMessages.heard. The @Before method
 * builds a fresh game screen and then throws away its startup messages and log, so each test sees
 * only what its own calls produced. Banner tests watch the top container's children and
 * visibility. The holder tests reset TTAdManagerHolder's private flags by reflection to reach
 * states that normal startup has already passed.
 */
package com.cocos.game;

import static com.cocos.game.GameMessages.heard;
import static com.cocos.game.GameMessages.sent;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

/** Ads through the entry points the game's scripts call, on the game screen as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    private AppActivity game;
    private FrameLayout containerA;

    @Before
    public void startTheGameScreen() {
        // setup() runs create, start and resume, so the ad start made by the activity has already
        // happened before any test calls in.
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Kept as a FrameLayout because the banner tests read its children and visibility;
        // AppActivityTest shows this is the container at the top.
        containerA = (FrameLayout) game.bannerView;
        // heard() drains the main looper and its result is dropped, and the log clear then makes
        // every test's heard() start empty.
        heard();
        ShadowLog.clear();
    }

    @Test
    public void rewardedVideoLoadsThenPlaysThrough() {
        AdHelper.loadVideoAd_CSJ("");
        AdHelper.showVideoAd_CSJ("");

        // Complete and reward each send "", the close sends "false".
        assertEquals(Arrays.asList(sent("videoAdLoad", ""), sent("videoAdFinish", ""), sent("videoAdFinish", ""), sent("videoAdFinish", "false")), heard());

        // The shown ad is used up: a second show answers "false" at once.
        ShadowLog.clear();
        AdHelper.showVideoAd_CSJ("");
        assertEquals(Collections.singletonList(sent("videoAdFinish", "false")), heard());
    }

    @Test
    public void failedVideoLoadLeavesNothingToShowAndShowAnswersFalse() {
        // Only the next load fails, so the show finds no ad; the failed load itself sends nothing,
        // leaving the show's "false" as the only message.
        TTAdNative.failNextLoad(20001, "no fill");

        AdHelper.loadVideoAd_CSJ("");
        AdHelper.showVideoAd_CSJ("");

        assertEquals(Collections.singletonList(sent("videoAdFinish", "false")), heard());
    }

    @Test
    public void bannerLoadsShowsInContainerAThenHides() {
        AdHelper.loadBannerAd_CSJ("");
        AdHelper.showBannerAd_CSJ("");
        // The ad view becomes the container's first child on show; its isShown() holds only while
        // the container and the ad view are both visible.
        View ad = containerA.getChildAt(0);
        assertEquals(View.VISIBLE, containerA.getVisibility());
        assertTrue(ad.isShown());

        AdHelper.hideBannerAd_CSJ("");
        assertEquals(View.INVISIBLE, containerA.getVisibility());
        // A show after a hide leaves the container invisible, and the whole sequence sends exactly
        // one load message carrying "1" and one finish message.
        AdHelper.showBannerAd_CSJ("");

        assertEquals(View.INVISIBLE, containerA.getVisibility());
        assertEquals(Arrays.asList(sent("bannerAdLoad", "1"), sent("bannerAdFinish", "")), heard());
    }

    @Test
    public void bannerLoadErrorEmptiesTheContainer() {
        AdHelper.loadBannerAd_CSJ("");
        AdHelper.showBannerAd_CSJ("");
        // The reload fails while a banner is already showing, and the error must remove that old
        // ad view from the container.
        TTAdNative.failNextLoad(20001, "no fill");

        AdHelper.loadBannerAd_CSJ("");

        assertEquals(0, containerA.getChildCount());
    }

    @Test
    public void requestPermissionAsksForTheAdSdksPermission() {
        AdHelper.requestPermission("");

        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, shadowOf(game).getLastRequestedPermission().requestedPermissions);
    }

    /**
     * Writes a private static boolean of TTAdManagerHolder by name. setAccessible gets past
     * private access, and null is the target because the field is static; an unknown name throws
     * NoSuchFieldException.
     */
    private static void setHolder(String flag, boolean value) throws ReflectiveOperationException {
        Field field = TTAdManagerHolder.class.getDeclaredField(flag);
        field.setAccessible(true);
        field.setBoolean(null, value);
    }

    @Test
    public void startBeforeInitShowsItsToastAndVideoAnswersFalseAtOnce() throws Exception {
        // Clearing both flags puts the holder back to before init and before start, a state the
        // @Before startup had already left.
        setHolder("sInit", false);
        setHolder("sStart", false);

        TTAdManagerHolder.start(game);
        AdHelper.showVideoAd_CSJ("");

        assertEquals("还没初始化SDK，请先进行初始化", ShadowToast.getTextOfLatestToast());
        assertFalse(TTAdManagerHolder.getReady());
        assertEquals(Collections.singletonList(sent("videoAdFinish", "false")), heard());
    }

    @Test
    public void failedStartLetsALaterStartTryAgain() throws Exception {
        setHolder("sStart", false);
        // This config is built without an app id, and the start made with it must leave the holder
        // not ready.
        TTAdSdk.init(game, new TTAdConfig.Builder().build());
        TTAdManagerHolder.start(game);
        // Lets the start result posted to the main looper arrive before getReady is read.
        ShadowLooper.idleMainLooper();
        assertFalse(TTAdManagerHolder.getReady());

        // With an app id the second start succeeds, so a failed start does not block a later try.
        TTAdSdk.init(game, new TTAdConfig.Builder().appId("APP_ID_PLACEHOLDER").build());
        TTAdManagerHolder.start(game);
        ShadowLooper.idleMainLooper();

        assertTrue(TTAdManagerHolder.getReady());
        assertTrue(TTAdSdk.isSdkReady());
    }
}
