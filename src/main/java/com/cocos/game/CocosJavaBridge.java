/*
 * Delivers native events to game script by evaluating a call to window['onMessageFromNative'] with
 * the message and parameter on the game thread, after escaping both for single-quoted string
 * literals.
 */
package com.cocos.game;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

public class CocosJavaBridge  {
    private static final String TAG = "CocosJavaBridge";
    public static void sendMessageToCocos(final String message, final String param) {
        final String safeMessage = escapeJs(message);
        final String safeParam = escapeJs(param);
        // A null argument stays null after escaping and is formatted as the text null, so script
        // receives the string 'null'.
        CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString(String.format("window['onMessageFromNative']('%s', '%s');", safeMessage, safeParam)));
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

}
