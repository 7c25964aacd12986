// Stand-in for the StarrySky player library's configuration (renamed in this app, JitPack only).
package config;

/** The player's settings; the replacement has none to choose (it plays through MediaPlayer). */
public class PlayerConfig {
}
