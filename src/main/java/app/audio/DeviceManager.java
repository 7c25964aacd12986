package app.audio;

import com.selviro.lenyes.data.DeviceInfo;

/**
 * The bound devices and the one the app works with now.
 */
public class DeviceManager {
    private static final DeviceManager instance = new DeviceManager();
    private DeviceInfo currentDevice;

    public static DeviceManager getInstance() {
        return instance;
    }

    /** The device the app works with now, or null when none is chosen. */
    public DeviceInfo getCurrentDevice() {
        return currentDevice;
    }
}
