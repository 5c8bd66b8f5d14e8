/*
 * Checks the login each channel runs when the gate, PrivacyActivity, opens with consent already
 * saved, so it goes straight to login. launchAccepted sets the channel, stores the consent and
 * builds the gate. Tests then read the next started activity to see whether the game was entered.
 * Each SDK's result is steered beforehand through its failNext, cancelNextLogin, setNextResult or
 * setNextLoginCode call. The @After method restores the static channel, the compliance flag and
 * the TapTap sign-in, which all tests share.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.m3839.sdk.single.UnionFcmSDK;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.login.TapTapLogin;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The channel logins, run by the gate after consent. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void backToTheDefaultChannel() {
        AppActivity.platform = ChannelType.hykb;
        // hasCheckedCompliance is static, so a test that passed compliance would otherwise skip
        // the check in later tests.
        LoginHelper.hasCheckedCompliance = false;
        TapTapLogin.logout();
    }

    private PrivacyActivity launchAccepted(ChannelType channel) {
        AppActivity.platform = channel;
        // commit writes synchronously, so the consent is stored before the gate is built and reads
        // it.
        app.getSharedPreferences("PlayerPrefs", Application.MODE_PRIVATE).edit().putBoolean("PrivacyAccepted", true).commit();
        return Robolectric.buildActivity(PrivacyActivity.class).setup().get();
    }

    private void assertGameStarted() {
        // getNextStartedActivity removes the intent it returns, so each start can be checked only
        // once.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
    }

    private AlertDialog loginDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The title must match exactly; it identifies the login dialog apart from the terms
        // dialog.
        assertEquals("登录提示", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private void pressLogin(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the login result, posted to the main looper, is handled before the test
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void hykbFailedRealNameCheckShowsTheCodeAndCloses() {
        // The next real-name check fails with code 2001, and the toast must show that code and
        // message in exactly this format.
        UnionFcmSDK.failNext(2001, "未实名");

        PrivacyActivity gate = launchAccepted(ChannelType.hykb);

        assertEquals("code = 2001,message = 未实名", ShadowToast.getTextOfLatestToast());
        assertTrue(gate.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void hykbCheckWithoutUserStartsNothing() {
        // A check that succeeds without a user must neither start the game nor close the gate.
        UnionFcmSDK.succeedNextWithoutUser();

        PrivacyActivity gate = launchAccepted(ChannelType.hykb);

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(gate.isFinishing());
    }

    @Test
    public void taptapWithoutAccountAsksThenLoginPassesComplianceIntoTheGame() {
        launchAccepted(ChannelType.taptap);
        // With no TapTap account, nothing starts until the login dialog is used.
        assertNull(shadowOf(app).getNextStartedActivity());

        pressLogin(loginDialog());

        assertTrue(TapTapLogin.getCurrentTapAccount() != null);
        assertGameStarted();
    }

    @Test
    public void taptapCancelledLoginAsksAgain() {
        launchAccepted(ChannelType.taptap);
        AlertDialog first = loginDialog();
        // The cancelled login must open a new dialog rather than reuse the first one.
        TapTapLogin.cancelNextLogin();

        pressLogin(first);

        assertNotSame(first, loginDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void taptapCompliance1001LogsOutAndAsksAgain() {
        launchAccepted(ChannelType.taptap);
        AlertDialog first = loginDialog();
        // A compliance result of 1001 signs the player out and asks again, without entering the
        // game.
        TapTapCompliance.setNextResult(1001);

        pressLogin(first);

        assertNull(TapTapLogin.getCurrentTapAccount());
        assertNotSame(first, loginDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void xiaomiStopsOnMinus18006RetriesOnMinus12AndEntersOnZero() {
        // -18006 stops at once: no game start and no account info.
        MiCommplatform.setNextLoginCode(-18006);
        launchAccepted(ChannelType.xiaomi);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(MiCommplatform.getInstance().getMiAccountInfo());

        // -12 retries the login at once; the retry answers 0 and enters.
        MiCommplatform.setNextLoginCode(-12);
        launchAccepted(ChannelType.xiaomi);
        assertGameStarted();
        assertTrue(MiCommplatform.getInstance().getMiAccountInfo() != null);
    }
}
