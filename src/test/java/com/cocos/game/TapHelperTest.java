/*
 * Checks the TapTap calls the game's scripts make: leaderboard submit and read, the leaderboard,
 * review and achievement pages, and achievement updates. Every test runs on a taptap game screen
 * with the player signed in through CocosCallTaptapLogin, and startup messages and logs are
 * cleared first, so heard() and sdkLog() hold only the test's own effects. Requests are JSON
 * strings. Malformed or incomplete ones, and any call made off the taptap channel, produce no
 * message.
 */
package com.cocos.game;

import static com.cocos.game.GameMessages.heard;
import static com.cocos.game.GameMessages.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taptap.sdk.login.TapTapLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

/** The TapTap calls the game's scripts make, on the taptap game screen with a signed-in player. */
@RunWith(RobolectricTestRunner.class)
public class TapHelperTest {

    @Before
    public void startTheTaptapGameSignedIn() throws Exception {
        // The channel is set before building so the game screen starts as taptap.
        AppActivity.platform = ChannelType.taptap;
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.CocosCallTaptapLogin("");
        heard();
        ShadowLog.clear();
    }

    @After
    public void backToTheDefaultChannel() {
        AppActivity.platform = ChannelType.hykb;
        TapTapLogin.logout();
    }

    private static String sdkLog() {
        // Joins log messages of every tag, so the page tests can look for the SDK's own lines.
        return ShadowLog.getLogs().stream().map(log -> log.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void submittedScoreComesBackWithItsRank() {
        PlatformRankHelper.submitRankData("{\"leaderboardId\":\"lb1\",\"score\":42}");
        PlatformRankHelper.getRankData("{\"leaderboardId\":\"lb1\"}");

        // Reading a board with one submitted score gives that score with rank 1; the submit itself
        // sends no message.
        assertEquals(Collections.singletonList(sent("getRankData", "{\"score\":42,\"rank\":1}")), heard());
    }

    @Test
    public void badRankRequestsSendNothing() {
        PlatformRankHelper.submitRankData("{\"leaderboardId\":\"lb2\",\"score\":7}");
        // In order: text that is not JSON, a read without leaderboardId, and a submit without
        // score followed by a read of that same board; none of them sends anything.
        PlatformRankHelper.getRankData("not json");
        PlatformRankHelper.getRankData("{\"board\":\"lb2\"}");
        PlatformRankHelper.submitRankData("{\"leaderboardId\":\"lb3\"}");
        PlatformRankHelper.getRankData("{\"leaderboardId\":\"lb3\"}");

        assertEquals(Collections.emptyList(), heard());
    }

    @Test
    public void rankCallsOffTaptapSendNothing() {
        // The channel is switched after startup, so the check is made on each call and not only
        // when the screen starts.
        AppActivity.platform = ChannelType.hykb;

        PlatformRankHelper.submitRankData("{\"leaderboardId\":\"lb4\",\"score\":9}");
        PlatformRankHelper.getRankData("{\"leaderboardId\":\"lb4\"}");
        PlatformRankHelper.openRank("{\"leaderboardId\":\"lb4\",\"collection\":\"public\"}");

        assertEquals(Collections.emptyList(), heard());
        // The board id is absent from every log line, so none of the three calls reached the SDK.
        assertFalse(sdkLog().contains("lb4"));
    }

    @Test
    public void rankReviewAndAchievementPagesReachTheSdk() {
        PlatformRankHelper.openRank("{\"leaderboardId\":\"lb5\",\"collection\":\"friends\"}");
        TapHelper.openReview("");
        TapHelper.showAchievement("");

        String log = sdkLog();
        assertTrue(log.contains("open leaderboard lb5 (friends)"));
        assertTrue(log.contains("open review"));
        assertTrue(log.contains("show achievements"));
    }

    @Test
    public void achievementUpdatesAnswerWithTheirId() {
        TapHelper.updateAchievement("{\"achievementId\":\"first_win\",\"type\":\"unlock\",\"step\":0}");
        TapHelper.updateAchievement("{\"achievementId\":\"wins_10\",\"type\":\"increment\",\"step\":2}");
        // An increment without step sends nothing, while an unlock with step 0 is answered.
        TapHelper.updateAchievement("{\"achievementId\":\"wins_100\",\"type\":\"increment\"}");

        assertEquals(Arrays.asList(sent("update_achievement", "first_win"), sent("update_achievement", "wins_10")), heard());
    }
}
