/*
 * Runs the app interactively under Robolectric. main passes an optional channel in through a
 * system property, runs session with JUnitCore and exits 0 or 1. session launches the app, then
 * reads one command per line from standard input and calls settle after each one. settle drains
 * the main looper, starts activities the app asked for, destroys finished ones and prints the
 * screen when it has changed. running is a stack of controllers whose last entry is the top
 * activity, and stopped records which ones were already paused and stopped, so no activity is
 * stopped twice.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The host's part of ./run: starts the app under Robolectric as Android's launcher does, starts each
 * activity the app asks for, and reads commands from standard input (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * This order sets both the order in which click searches and the order in which buttons print:
     * negative, neutral, positive.
     */
    private static final int[] BUTTONS = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE};

    /**
     * Controllers in the order they started; the last one is the top, and settle removes entries
     * as their activities finish.
     */
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /**
     * Holds controllers that start already paused and stopped when another activity covered them;
     * settle consults it so it does not stop them again before destroy.
     */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private Application app;
    /**
     * The last screen text printed; settle compares against it, and the screen command empties it
     * to force a reprint.
     */
    private String shown = "";

    public static void main(String[] args) {
        // The channel travels as a system property because JUnitCore creates the test instance
        // itself and cannot pass it arguments.
        if (args.length > 0) {
            System.setProperty("launcher.channel", args[0]);
        }
        // Running through JUnitCore lets Robolectric's runner set up the Android environment.
        // Failures are printed here because run() with no listener prints nothing.
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        // Sends every Android log line, including the scripts the bridge evaluates, to standard
        // output as it happens.
        ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        String channel = System.getProperty("launcher.channel");
        if (channel != null) {
            // As building the app for another channel would.
            AppActivity.platform = ChannelType.valueOf(channel);
        }
        System.out.println("[channel] " + AppActivity.GetPlatform());
        launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // End of input ends the session just as quit does.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            // Splits at the first space only. For example, "call TapHelper.getUrl a b" gives the
            // command word "call" and "TapHelper.getUrl a b" as rest, and call() then passes "a b"
            // as the argument.
            String[] words = line.split(" ", 2);
            String rest = words.length > 1 ? words[1].trim() : "";
            switch (words[0]) {
                case "click":
                    click(rest);
                    break;
                case "call":
                    call(rest);
                    break;
                case "launch":
                    launch();
                    break;
                case "screen":
                    // With shown empty, the settle below always prints the current screen, even
                    // when it has not changed.
                    shown = "";
                    break;
                case "quit":
                    // Returns without a final settle, so nothing pending runs after quit.
                    return;
                default:
                    System.out.println("commands: click TEXT | call Class.method [argument] | launch | screen | quit");
            }
            // Runs after every command, including unknown ones, so work posted by a click or call
            // is carried out before the next line is read.
            settle();
        }
    }

    private void launch() {
        // The launcher activity declared for the package is started first, and settle then runs
        // whatever that activity starts in turn.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
    }

    private void start(Intent intent) {
        if (intent.getComponent() == null) {
            // A system screen, such as the permission request; the host does not show it.
            StringBuilder extras = new StringBuilder();
            Bundle bundle = intent.getExtras();
            // Extras print as key=value pairs. Arrays go through Arrays.toString so a String[]
            // such as a permission list shows its items and not an object id.
            for (String key : bundle == null ? Collections.<String>emptySet() : bundle.keySet()) {
                Object value = bundle.get(key);
                extras.append(' ').append(key).append('=').append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
            }
            System.out.println("[system] " + intent.getAction() + extras);
            return;
        }
        // The covered activity is paused and stopped once, as Android does when another activity
        // comes on top; the stopped check prevents a second stop.
        ActivityController<? extends Activity> top = top();
        if (top != null && !stopped.contains(top)) {
            top.pause().stop();
            stopped.add(top);
        }
        try {
            // setup() runs create, start and resume on the new activity, and adding its controller
            // to running makes it the new top.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("[start] " + type.getName());
            running.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            System.out.println("[start failed] " + e);
        }
    }

    private ActivityController<? extends Activity> top() {
        return running.isEmpty() ? null : running.get(running.size() - 1);
    }

    /** Lets the main looper run, starts what the app started, destroys what it finished, shows changes. */
    private void settle() {
        // Each pass handles one start or one finish and then idles again, because either can post
        // more work or start another activity. Starts come before finishes, so an activity that
        // starts the next one and finishes itself has its successor on top before it is destroyed.
        // The loop stops only when there is nothing to start and nothing finishing.
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                start(next);
                continue;
            }
            ActivityController<? extends Activity> finished = null;
            for (ActivityController<? extends Activity> controller : running) {
                if (controller.get().isFinishing()) {
                    finished = controller;
                    break;
                }
            }
            if (finished == null) {
                break;
            }
            // remove returns true when start had already stopped this activity; otherwise it is
            // paused and stopped here so destroy always follows stop.
            if (!stopped.remove(finished)) {
                finished.pause().stop();
            }
            finished.destroy();
            running.remove(finished);
            // The controller still gives its activity after removal, so the name can be printed
            // last.
            System.out.println("[finished] " + finished.get().getClass().getName());
        }
        String screen = describeScreen();
        // Printing only on change keeps commands that alter nothing from repeating the same
        // screen.
        if (!screen.equals(shown)) {
            System.out.print(screen);
            shown = screen;
        }
    }

    private AlertDialog openDialog() {
        // The latest dialog may already be dismissed; only one still showing counts as open.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void click(String text) {
        AlertDialog dialog = openDialog();
        if (dialog != null) {
            // Clicks the first button whose text equals the command text exactly, including case.
            // With no open dialog or no match, it falls through to the message below.
            for (int which : BUTTONS) {
                Button button = dialog.getButton(which);
                if (button != null && button.getText().toString().equals(text)) {
                    button.performClick();
                    return;
                }
            }
        }
        System.out.println("no button " + text);
    }

    /** Calls a static method of com.cocos.game as the engine's bridge does (it ignores access). */
    private void call(String command) {
        // For example, "AdHelper.showVideoAd_CSJ abc" resolves to com.cocos.game.AdHelper, method
        // showVideoAd_CSJ, argument "abc"; a missing argument becomes "".
        String[] words = command.split(" ", 2);
        String argument = words.length > 1 ? words[1] : "";
        // With no dot, lastIndexOf gives -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException, which is caught and printed below.
        int dot = words[0].lastIndexOf('.');
        try {
            Class<?> type = Class.forName("com.cocos.game." + words[0].substring(0, dot));
            String name = words[0].substring(dot + 1);
            for (Method method : type.getDeclaredMethods()) {
                // The first static method with that name and at most one parameter is used; a
                // one-parameter method receives the argument as a String.
                if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers()) && method.getParameterCount() <= 1) {
                    method.setAccessible(true);
                    Object result = method.getParameterCount() == 0 ? method.invoke(null) : method.invoke(null, argument);
                    // Only non-void methods print a result, and a null result prints as "=> null".
                    if (method.getReturnType() != void.class) {
                        System.out.println("=> " + result);
                    }
                    return;
                }
            }
            System.out.println("no static method " + command);
        } catch (InvocationTargetException e) {
            System.out.println("! " + command + " threw:");
            e.getCause().printStackTrace(System.out);
        } catch (ReflectiveOperationException | StringIndexOutOfBoundsException e) {
            System.out.println("! " + e);
        }
    }

    private String describeScreen() {
        // The whole text, frame included, is what settle compares, so any change of top activity,
        // banners or dialog reprints it.
        StringBuilder out = new StringBuilder("---- screen ----\n");
        ActivityController<? extends Activity> top = top();
        out.append(top == null ? "(no activity)" : top.get().getClass().getName()).append('\n');
        // Banner lines appear only when the game activity is on top.
        if (top != null && top.get() instanceof AppActivity) {
            AppActivity game = (AppActivity) top.get();
            out.append("  game view\n");
            out.append("  banner layout a (top):    ").append(describe(game.bannerView)).append('\n');
            out.append("  banner layout b (bottom): ").append(describe(game.bannerView_tap)).append('\n');
        }
        AlertDialog dialog = openDialog();
        if (dialog != null) {
            out.append("  dialog: ").append(shadowOf(dialog).getTitle()).append('\n');
            CharSequence message = shadowOf(dialog).getMessage();
            if (message != null && message.length() > 0) {
                out.append("    ").append(message).append('\n');
            }
            // A dialog that carries its text in a WebView prints that text. HTML loaded with
            // loadDataWithBaseURL is converted to plain text; otherwise the last loaded URL is
            // shown.
            if (shadowOf(dialog).getView() instanceof WebView) {
                ShadowWebView web = shadowOf((WebView) shadowOf(dialog).getView());
                String text = web.getLastLoadDataWithBaseURL() != null
                        ? Html.fromHtml(web.getLastLoadDataWithBaseURL().data, Html.FROM_HTML_MODE_LEGACY).toString().trim()
                        : "(web page " + web.getLastLoadedUrl() + ")";
                // Continuation lines are indented to match the first line of the text.
                out.append("    ").append(text.replace("\n", "\n    ")).append('\n');
            }
            out.append("   ");
            for (int which : BUTTONS) {
                Button button = dialog.getButton(which);
                // Only visible buttons with text are listed, in BUTTONS order, so a dialog with
                // only positive and negative buttons prints the negative one first.
                if (button != null && button.getVisibility() == View.VISIBLE && button.getText().length() > 0) {
                    out.append(" [").append(button.getText()).append(']');
                }
            }
            out.append('\n');
        }
        return out.append("----------------\n").toString();
    }

    private String describe(View view) {
        String state = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.INVISIBLE ? "invisible" : "gone";
        // Named by its resource entry, for example "a" for the top container; a view with no id
        // prints nothing here.
        String id = view.getId() == View.NO_ID ? "" : " container id " + view.getResources().getResourceEntryName(view.getId());
        StringBuilder out = new StringBuilder(state + id);
        // The cast holds for both banner containers, which are FrameLayouts.
        ViewGroup group = (ViewGroup) view;
        if (group.getChildCount() == 0) {
            return out.append(", empty").toString();
        }
        // Layout sizes are in pixels and are turned into dp by dividing by density and rounding;
        // for example, 960 px at density 2.0 prints 480dp.
        float density = view.getResources().getDisplayMetrics().density;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ViewGroup.LayoutParams size = child.getLayoutParams();
            out.append(", holds ").append(child.getClass().getSimpleName())
                    .append(' ').append(Math.round(size.width / density)).append('x').append(Math.round(size.height / density)).append("dp");
        }
        return out.toString();
    }
}
