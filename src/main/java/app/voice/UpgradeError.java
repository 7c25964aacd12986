/*
 * Lists kinds of upgrade failure without integer codes; allValues returns them in declaration
 * order, the same order as ordinal().
 */
package app.voice;

//UpgradeError
public enum UpgradeError {
    UPGRADE_INFO_ERROR,
    NETWORK_ERROR,
    DOWNLOAD_FILE_ERROR,
    UPGRADE_ERROR,
    LOW_BATTERY,
    OLD_VERSION_UPGRADE_ERROR,
    BLUETOOTH_DISABLE;

    public static UpgradeError[] allValues() {
        return new UpgradeError[]{UPGRADE_INFO_ERROR, NETWORK_ERROR, DOWNLOAD_FILE_ERROR, UPGRADE_ERROR, LOW_BATTERY, OLD_VERSION_UPGRADE_ERROR, BLUETOOTH_DISABLE};
    }
}
