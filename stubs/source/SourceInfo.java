// Stand-in for the StarrySky player library's source description (renamed in this app, JitPack only); no member is called.
package source;

public class SourceInfo {
}
