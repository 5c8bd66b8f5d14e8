/*
 * Starts a patch manager for the SDK, giving it an info provider and a callback that reports each
 * patch stage. The provider returns the debug or release app id and the test flag according to
 * DebugUtils.isDebug, a fixed SDK version code, and an oaid property when one is available. The
 * callback forwards log lines to Logger and turns each start and end event of the overall, local,
 * remote, request, download and file stages into a numbered EVENT_UPDATE tracking record. Each
 * initPatch call builds and initialises a new MiPatchManager.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.MiPatchCallback;
import com.xiaomi.gamecenter.sdk.robust.MiPatchInfoProvider;
import com.xiaomi.gamecenter.sdk.robust.MiPatchManager;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import java.util.HashMap;

/**
 * Holds only a static entry point; the constructor is package-private, so no instances are made
 * outside this package.
 */
public class PatchInitializer {
    /**
     * getAppId returns this value when DebugUtils.isDebug() is false, and debugAppId when it is
     * true.
     */
    private static final String releaseAppId = "YOUR_RELEASE_APP_ID";
    private static final String debugAppId = "YOUR_DEBUG_APP_ID";
    public static ChangeQuickRedirect changeQuickRedirect;

    PatchInitializer() {
    }

    public static void initPatch(Context context, String param) {
        // Because the method is static, PatchProxy receives null as the target and true as the
        // static flag. The param argument is not used below.
        if (PatchProxy.proxy(new Object[]{context, param}, null, changeQuickRedirect, true, 231, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        new MiPatchManager().init(context, new MiPatchInfoProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchInfoProvider
            public String getAppId() {
                // A supported proxy result replaces the returned id with the value it carries.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 233, new Class[0], String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return DebugUtils.isDebug() ? PatchInitializer.debugAppId : PatchInitializer.releaseAppId;
            }

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchInfoProvider
            public String getExtra() {
                // Always null, with no proxy check.
                return null;
            }

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchInfoProvider
            public HashMap<String, String> getProperties() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 234, new Class[0], HashMap.class);
                if (proxy.isSupported) {
                    return (HashMap) proxy.result;
                }
                // Returns null rather than an empty map when Client.getOAID() is empty, so the
                // manager gets either no properties or exactly one oaid entry.
                if (TextUtils.isEmpty(Client.getOAID())) {
                    return null;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("oaid", Client.getOaidValue());
                return hashMap;
            }

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchInfoProvider
            public String getVersionCode() {
                // A fixed version code string; it is not read from the build at run time.
                return "3040600";
            }

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchInfoProvider
            public boolean isTestEnvironment() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 232, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Uses the same debug switch as getAppId, so a debug build pairs the debug app id
                // with test mode.
                return DebugUtils.isDebug();
            }
        }, new MiPatchCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchCallback
            public void log(String tag, String message) {
                if (PatchProxy.proxy(new Object[]{tag, message}, this, changeQuickRedirect, false, 235, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Patch manager log lines go to the SDK Logger under the manager's own tag.
                Logger.d(tag, message);
            }

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchCallback
            public void onMiPatchEnd(boolean success, String message) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), message}, this, changeQuickRedirect, false, 237, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Tracking numbers run in threes per stage: the start event gets one number, and
                // the end event gets the next one on success or the one after on failure. For
                // example, the overall stage starts at 8100 and ends at 8101 or 8102; the local,
                // remote, request, download and file stages continue the pattern from 8103 to
                // 8117.
                DataCollectFactory.trackNum(new OneTrackNumBean.Builder().eventType("EVENT_UPDATE").num(success ? 8101 : 8102).build());
            }

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchCallback
            public void onMiPatchLocalEnd(boolean success, String message) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), message}, this, changeQuickRedirect, false, 239, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The message is passed to the proxy but never recorded; only the success flag
                // picks the number.
                DataCollectFactory.trackNum(new OneTrackNumBean.Builder().eventType("EVENT_UPDATE").num(success ? 8104 : 8105).build());
            }

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchCallback
            public void onMiPatchLocalStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 238, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Local stage start: 8103, followed by 8104 on success or 8105 on failure.
                DataCollectFactory.trackNum(new OneTrackNumBean.Builder().eventType("EVENT_UPDATE").num(8103).build());
            }

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchCallback
            public void onMiPatchRemoteEnd(boolean success, String message) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), message}, this, changeQuickRedirect, false, 241, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Remote stage end: 8107 on success, 8108 on failure, after start 8106.
                DataCollectFactory.trackNum(new OneTrackNumBean.Builder().eventType("EVENT_UPDATE").num(success ? 8107 : 8108).build());
            }

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchCallback
            public void onMiPatchRemoteStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 240, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DataCollectFactory.trackNum(new OneTrackNumBean.Builder().eventType("EVENT_UPDATE").num(8106).build());
            }

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchCallback
            public void onMiPatchStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 236, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // 8100 opens the range for the whole patch run; each stage's end number is its
                // start plus one for success and plus two for failure.
                DataCollectFactory.trackNum(new OneTrackNumBean.Builder().eventType("EVENT_UPDATE").num(8100).build());
            }

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchCallback
            public void onPatchDownloadEnd(boolean success, String message) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), message}, this, changeQuickRedirect, false, 245, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Download end: 8113 or 8114, pairing with start 8112.
                DataCollectFactory.trackNum(new OneTrackNumBean.Builder().eventType("EVENT_UPDATE").num(success ? 8113 : 8114).build());
            }

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchCallback
            public void onPatchDownloadStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DataCollectFactory.trackNum(new OneTrackNumBean.Builder().eventType("EVENT_UPDATE").num(8112).build());
            }

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchCallback
            public void onPatchFileEnd(boolean success, String message) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), message}, this, changeQuickRedirect, false, 247, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Patch file end: 8116 or 8117, pairing with start 8115, which closes the range.
                DataCollectFactory.trackNum(new OneTrackNumBean.Builder().eventType("EVENT_UPDATE").num(success ? 8116 : 8117).build());
            }

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchCallback
            public void onPatchFileStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 246, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DataCollectFactory.trackNum(new OneTrackNumBean.Builder().eventType("EVENT_UPDATE").num(8115).build());
            }

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchCallback
            public void onPatchRequestEnd(boolean success, String message) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), message}, this, changeQuickRedirect, false, 243, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Request end: 8110 or 8111, pairing with start 8109.
                DataCollectFactory.trackNum(new OneTrackNumBean.Builder().eventType("EVENT_UPDATE").num(success ? 8110 : 8111).build());
            }

            @Override // com.xiaomi.gamecenter.sdk.robust.MiPatchCallback
            public void onPatchRequestStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 242, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DataCollectFactory.trackNum(new OneTrackNumBean.Builder().eventType("EVENT_UPDATE").num(8109).build());
            }
        });
    }
}
