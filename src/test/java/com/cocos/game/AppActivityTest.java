/*
 * Checks AppActivity as the launcher starts it: where the two banner containers sit, that ads
 * start, and the order of lifecycle logs. It also covers teardown and the static calls the scripts
 * make for platform, TapTap login and logout, and deep links. The channel is the static field
 * AppActivity.platform and is shared by every test. That is why start() sets it before building
 * and the @After method puts it back to hykb and signs TapTap out, so one test's channel or
 * account never leaks into the next.
 */
package com.cocos.game;

import static com.cocos.game.GameMessages.heard;
import static com.cocos.game.GameMessages.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.iLuYaoJi.WPlanet.R;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void backToTheDefaultChannel() {
        // platform is static and outlives each test's activity, so it is reset here and not by the
        // activity.
        AppActivity.platform = ChannelType.hykb;
        TapTapLogin.logout();
    }

    /**
     * The channel is set first so everything setup() runs, through onResume, sees it.
     */
    private AppActivity start(ChannelType channel) {
        AppActivity.platform = channel;
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Signs in with only the public_profile scope and no activity. The callbacks are empty because
     * the tests only need the account to exist afterwards.
     */
    private static void signIn() {
        TapTapLogin.loginWithScopes(null, new String[]{"public_profile"}, new TapTapCallback<TapTapAccount>() {
            public void onSuccess(TapTapAccount result) {
            }

            public void onCancel() {
            }

            public void onFail(TapTapException exception) {
            }
        });
    }

    @Test
    public void gameScreenPutsBannerLayoutsTopAndBottomAndStartsAds() {
        AppActivity game = start(ChannelType.hykb);
        // Drains the looper and drops the startup messages; the startup state is read directly
        // below.
        heard();

        FrameLayout.LayoutParams top = (FrameLayout.LayoutParams) game.bannerView.getLayoutParams();
        FrameLayout.LayoutParams bottom = (FrameLayout.LayoutParams) game.bannerView_tap.getLayoutParams();
        // Gravity flags combine with bitwise OR: container a is centred at the top and
        // bannerView_tap is centred at the bottom.
        assertEquals(Gravity.CENTER | Gravity.TOP, top.gravity);
        assertEquals(Gravity.CENTER | Gravity.BOTTOM, bottom.gravity);
        // Ties bannerView to the layout id a, which Launcher prints as "container id a".
        assertSame(game.bannerView, game.findViewById(R.id.a));
        assertTrue(game.bannerView_tap.isAttachedToWindow());
        assertTrue(TTAdManagerHolder.getReady());
        assertTrue(TTAdSdk.isSdkReady());
        // The SDKWrapper tag must log these three entries in this order: creation, then onStart,
        // then onResume.
        assertEquals(Arrays.asList("init AppActivity", "onStart", "onResume"),
                ShadowLog.getLogsForTag("SDKWrapper").stream().map(log -> log.msg).collect(Collectors.toList()));
    }

    @Test
    public void destroyAsTaskRootHidesBothBannersAndReleasesTheBannerAd() {
        // The controller is kept so the test can drive pause, stop and destroy itself after a
        // banner is loaded.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity game = controller.get();
        AdHelper.loadBannerAd_CSJ("");
        heard();
        ShadowLog.clear();

        // Destroying the activity must hide both containers and send exactly one bannerAdFinish
        // with an empty parameter.
        controller.pause().stop().destroy();

        assertEquals(View.INVISIBLE, game.bannerView.getVisibility());
        assertEquals(View.INVISIBLE, game.bannerView_tap.getVisibility());
        assertEquals(Collections.singletonList(sent("bannerAdFinish", "")), heard());
    }

    @Test
    public void getPlatformNamesTheChannel() {
        // With platform at its hykb default, the name returned is the enum constant's name.
        assertEquals("hykb", AppActivity.GetPlatform());
    }

    @Test
    public void appInitStatusReportsTheTaptapLoginOnlyOnTaptap() {
        // The player signs in while the channel is still hykb, so the first "false" shows the
        // status reports the login only on taptap. After switching it answers "true", and after
        // logout "false".
        signIn();
        AppActivity.CocosCallAppInitStatus("");
        AppActivity.platform = ChannelType.taptap;
        AppActivity.CocosCallAppInitStatus("");
        TapTapLogin.logout();
        AppActivity.CocosCallAppInitStatus("");

        assertEquals(Arrays.asList(sent("taptapLogin", "false"), sent("taptapLogin", "true"), sent("taptapLogin", "false")), heard());
    }

    @Test
    public void taptapLoginFromTheGameAnswersTrueOnLoginOrAccountAndFalseOnCancel() throws Exception {
        start(ChannelType.taptap);
        heard();
        ShadowLog.clear();

        // The first call answers true, and the second, through LoginHelper, finds the account and
        // answers true as well. After logout and a cancelled login the answer is "false".
        AppActivity.CocosCallTaptapLogin("");
        LoginHelper.CocosCallTaptapLogin("");
        TapTapLogin.logout();
        TapTapLogin.cancelNextLogin();
        LoginHelper.CocosCallTaptapLogin("");

        assertEquals(Arrays.asList(sent("taptapLogin", "true"), sent("taptapLogin", "true"), sent("taptapLogin", "false")), heard());
    }

    @Test
    public void logoutClosesTheGameAndStartsTheGateAgain() {
        AppActivity game = start(ChannelType.taptap);
        signIn();

        // Logout must clear the account, finish the game and start PrivacyActivity, the gate, as
        // the next activity.
        LoginHelper.CocosCallTaptapLogout("");

        assertNull(TapTapLogin.getCurrentTapAccount());
        assertTrue(game.isFinishing());
        assertEquals(PrivacyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void getUrlAnswersTheLastLinkThatReachedTheGame() {
        // Called before any activity has received a link, so it answers an empty string.
        TapHelper.getUrl("");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wplanet://open?from=create"));
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, link).setup();
        TapHelper.getUrl("");
        // newIntent delivers a second link to the running activity, and getUrl then answers the
        // newer one.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("wplanet://open?from=new")));
        TapHelper.getUrl("");

        assertEquals(Arrays.asList(sent("TapLink", ""), sent("TapLink", "wplanet://open?from=create"), sent("TapLink", "wplanet://open?from=new")), heard());
    }
}
