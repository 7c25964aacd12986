// Stand-in for the StarrySky player library's audio cache (renamed in this app, JitPack only).
package cache;

/** The replacement streams each song through MediaPlayer and caches nothing. */
public class PlayerCache {
}
