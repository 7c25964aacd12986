// Stand-in for the BLE client library the app writes with (a renamed FastBle-shaped library; no registry serves it): a connected BLE device, the handle writes go to.
package app.net;

public class BleDevice {
    private final String mac;
    private final String name;

    public BleDevice(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }
}
