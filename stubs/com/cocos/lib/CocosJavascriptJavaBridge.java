// Stand-in for the Cocos engine's script bridge: there is no script engine here, so each script the
// app would run in the game is logged under one tag, where tests and the launcher read it.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static final String TAG = "evalString";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
