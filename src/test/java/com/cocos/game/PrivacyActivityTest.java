/*
 * Checks the consent gate, PrivacyActivity. On first launch it shows a terms dialog with agree and
 * exit buttons and the terms in a WebView. Agreeing stores PrivacyAccepted true in the PlayerPrefs
 * preferences, starts AppActivity and finishes the gate. Exiting finishes the gate without storing
 * or starting anything. Once consent is stored, later launches show no dialog and go straight to
 * the game.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return app.getSharedPreferences("PlayerPrefs", Application.MODE_PRIVATE);
    }

    private void press(int button) {
        // Clicks the button on the latest dialog, then idles so work posted by the click handler
        // runs before the test asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstLaunchShowsTheTermsDialog() {
        Robolectric.buildActivity(PrivacyActivity.class).setup();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("用户条款和隐私", shadowOf(dialog).getTitle().toString());
        assertEquals("同意", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        WebView terms = (WebView) shadowOf(dialog).getView();
        // The terms reach the WebView through loadDataWithBaseURL as HTML, and this heading must
        // be in that data.
        assertTrue(shadowOf(terms).getLastLoadDataWithBaseURL().data.contains("《隐私政策》"));
    }

    @Test
    public void agreeSavesTheConsentAndEntersTheGame() {
        PrivacyActivity gate = Robolectric.buildActivity(PrivacyActivity.class).setup().get();

        press(DialogInterface.BUTTON_POSITIVE);

        assertTrue(prefs().getBoolean("PrivacyAccepted", false));
        assertEquals(AppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void exitClosesTheGateWithoutSaving() {
        PrivacyActivity gate = Robolectric.buildActivity(PrivacyActivity.class).setup().get();

        press(DialogInterface.BUTTON_NEGATIVE);

        assertTrue(gate.isFinishing());
        // contains, not getBoolean, so that even a stored false would fail the test.
        assertFalse(prefs().contains("PrivacyAccepted"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void laterLaunchSkipsTheDialog() {
        prefs().edit().putBoolean("PrivacyAccepted", true).commit();

        PrivacyActivity gate = Robolectric.buildActivity(PrivacyActivity.class).setup().get();

        // Null means no dialog was created at all during this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(AppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Back in the game does not return to the gate.
        assertTrue(gate.isFinishing());
    }
}
