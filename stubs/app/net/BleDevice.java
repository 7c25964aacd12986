// Stand-in for the BLE client library the app writes with (a renamed FastBle-shaped library; no registry serves it): a connected BLE device, the handle writes go to.
package app.net;

public class BleDevice {
    private final String mac;

    public BleDevice(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
