// Stand-in for the StarrySky player library's set-up object (renamed in this app, JitPack only): called members only.
package app.telviria;

import android.app.Application;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.List;

import cache.PlayerCache;
import config.PlayerConfig;

public final class SkyCore {
    public static final SkyCore INSTANCE = new SkyCore();

    private final List<SongInfo> tracks = new ArrayList<>();
    private final PlayerConfig playerConfig = new PlayerConfig();
    private final PlayerCache playerCache = new PlayerCache();
    private boolean debug;

    /** Set up once from the Application: the player follows the app's activities. */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /** The songs the player starts with. */
    public List<SongInfo> getTracks() {
        return tracks;
    }

    /** Nothing to bind: the replacement plays in the app's own process. */
    public void prepare() {
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public PlayerCache getPlayerCache() {
        return playerCache;
    }

    public boolean isDebug() {
        return debug;
    }
}
