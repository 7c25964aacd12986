/*
 * Builds per-device SharedPreferences keys by appending the device address to a fixed prefix.
 */
package app.eq;

/**
 * SharedPreferences keys kept per device.
 */
public final class PrefKeys {
    private PrefKeys() {
    }

    /** The key of the equalizer preset chosen for the device at this address. */
    public static String forDevice(String address) {
        return "eq_preset_" + address;
    }
}
