/*
 * Checks the script sendMessageToCocos evaluates. Single quotes, backslashes, newlines and
 * carriage returns in the parameter are escaped with a backslash, and a null parameter becomes the
 * quoted text null.
 */
package com.cocos.game;

import static com.cocos.game.GameMessages.heard;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CocosJavaBridgeTest {

    @Test
    public void messagesArriveEscapedInTheEvaluatedScript() {
        CocosJavaBridge.sendMessageToCocos("it's", "a\\b\nc\r");
        CocosJavaBridge.sendMessageToCocos("none", null);

        assertEquals(Arrays.asList(
                "window['onMessageFromNative']('it\\'s', 'a\\\\b\\nc\\r');",
                "window['onMessageFromNative']('none', 'null');"), heard());
    }
}
