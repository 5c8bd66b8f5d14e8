/*
 * Gives tests the scripts the game was sent. sent builds the expected onMessageFromNative call
 * with no escaping, so it only matches plain arguments. heard drains the main looper first, so
 * messages posted to the game thread are logged before the log is read.
 */
package com.cocos.game;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

/** What the game hears: each script the engine stand-in evaluated, once the game thread has run. */
final class GameMessages {
    static String sent(String message, String param) {
        return "window['onMessageFromNative']('" + message + "', '" + param + "');";
    }

    static List<String> heard() {
        ShadowLooper.idleMainLooper();
        return ShadowLog.getLogsForTag(CocosJavascriptJavaBridge.TAG).stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
