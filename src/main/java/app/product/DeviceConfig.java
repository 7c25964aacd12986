/*
 * Plain int codes 1 to 5 that ProductId stores as its device type and that getIconRes switches on.
 */
package app.product;

/**
 * The device types a user picks before a scan (the "type" extra of the scan screen).
 */
public final class DeviceConfig {
    public static final int DEVICE_TYPE_HEADSET = 1;
    public static final int DEVICE_TYPE_IN_EAR = 2;
    public static final int DEVICE_TYPE_HALF_IN_EAR = 3;
    public static final int DEVICE_TYPE_OPEN = 4;
    public static final int DEVICE_TYPE_SPEAKER = 5;

    private DeviceConfig() {
    }
}
