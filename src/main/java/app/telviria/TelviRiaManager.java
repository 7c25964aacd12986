/*
 * Holds one SkyPlayer, built lazily and shared through getPlayer, and passes through SkyCore's
 * player config and cache. It also logs messages only while SkyCore is in debug mode.
 */
package app.telviria;

import android.util.Log;

import java.util.List;

import cache.PlayerCache;
import config.PlayerConfig;
import player.SkyPlayer;
import kotlin.jvm.internal.Intrinsics;

public final class TelviRiaManager {
    public static SkyPlayer instance;
    public static final TelviRiaManager INSTANCE = new TelviRiaManager();

    public static final SkyPlayer getPlayer() {
        SkyPlayer skyPlayer;
        // Built on the first call: the tracks are read, then prepare runs, then the player is
        // created with those tracks and the current config. Because the field is public, a null
        // set from outside is rebuilt on the next call.
        if (instance == null) {
            SkyCore skyCore = SkyCore.INSTANCE;
            List tracks = skyCore.getTracks();
            skyCore.prepare();
            instance = new SkyPlayer(tracks, null, INSTANCE.getConfig());
        }
        skyPlayer = instance;
        Intrinsics.checkNotNull(skyPlayer);
        return skyPlayer;
    }

    public final PlayerConfig getConfig() {
        return SkyCore.INSTANCE.getPlayerConfig();
    }

    public final PlayerCache getLoader() {
        return SkyCore.INSTANCE.getPlayerCache();
    }

    public final void logInfo(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Logs at info level under the tag TelviRia, and only when SkyCore reports debug mode.
        if (SkyCore.INSTANCE.isDebug()) {
            Log.i("TelviRia", msg);
        }
    }
}
