// Stand-in for the permission helper's callback (an XXPermissions-shaped library, JitPack only).
package permission;

import java.util.List;

/** The answer to a runtime permission request. */
public interface PermissionCallback {
    /** After every request: the permissions now held (maybe none), and whether that is all of them. */
    void onGranted(List<String> permissions, boolean all);

    /** When some were refused; never = the user chose not to be asked again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
