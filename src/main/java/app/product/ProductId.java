/*
 * Lists each product with a numeric id, an advertised name, a connect type, a device type and an
 * active flag. The connect type picks the transport used to reach the product. The device type
 * picks its icon, and the active flag decides elsewhere whether noise control is offered. fromId
 * maps a numeric id back to a constant and never returns null.
 */
package app.product;

import app.res.DrawableRes;

/**
 * The products the app knows. The connect type and device type follow the code's branches: the
 * Air earbuds and the LH26/28/61 headsets go through the RCSP SDK, LH27 through the classic link
 * (DeviceSession), the S speakers through the authorized BLE link. "Active" products have noise
 * control.
 */
public enum ProductId {
    /**
     * The ids are all distinct, so fromId matches at most one constant.
     */
    Air_100(100, "Air 100", ConnectType.JL, DeviceConfig.DEVICE_TYPE_IN_EAR, true),
    Air_101(101, "Air 101", ConnectType.JL, DeviceConfig.DEVICE_TYPE_IN_EAR, true),
    Air_201(201, "Air 201", ConnectType.JL, DeviceConfig.DEVICE_TYPE_IN_EAR, true),
    Air_203(203, "Air 203", ConnectType.JL, DeviceConfig.DEVICE_TYPE_IN_EAR, true),
    Air_205(205, "Air 205", ConnectType.JL, DeviceConfig.DEVICE_TYPE_IN_EAR, true),
    Air_301(301, "Air 301", ConnectType.JL, DeviceConfig.DEVICE_TYPE_OPEN, false),
    Air_302(302, "Air 302", ConnectType.JL, DeviceConfig.DEVICE_TYPE_IN_EAR, true),
    LH26_ANC(26, "LH26 ANC", ConnectType.JL, DeviceConfig.DEVICE_TYPE_HEADSET, true),
    LH27_ANC(27, "LH27 ANC", ConnectType.BT, DeviceConfig.DEVICE_TYPE_HEADSET, true),
    LH28_ANC(28, "LH28 ANC", ConnectType.JL, DeviceConfig.DEVICE_TYPE_HEADSET, true),
    LH61_ANC(61, "LH61 ANC", ConnectType.JL, DeviceConfig.DEVICE_TYPE_HEADSET, true),
    S872(872, "S872", ConnectType.CUSTOM, DeviceConfig.DEVICE_TYPE_SPEAKER, false),
    S873(873, "S873", ConnectType.CUSTOM, DeviceConfig.DEVICE_TYPE_SPEAKER, false),
    S875(875, "S875", ConnectType.CUSTOM, DeviceConfig.DEVICE_TYPE_SPEAKER, false),
    S876(876, "S876", ConnectType.CUSTOM, DeviceConfig.DEVICE_TYPE_SPEAKER, false),
    S901(901, "S901", ConnectType.CUSTOM, DeviceConfig.DEVICE_TYPE_SPEAKER, false);

    private final int id;
    private final String name;
    private final ConnectType connectType;
    private final int deviceType;
    private final boolean active;

    ProductId(int id, String name, ConnectType connectType, int deviceType, boolean active) {
        this.id = id;
        this.name = name;
        this.connectType = connectType;
        this.deviceType = deviceType;
        this.active = active;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the same id as getId, for callers that use the value naming.
     */
    public int getValue() {
        return id;
    }

    /** The name the product advertises itself under (a scan matches it as a prefix). */
    public String getName() {
        return name;
    }

    public ConnectType getConnectType() {
        return connectType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public boolean isActive() {
        return active;
    }

    /** The picture of the product's device type. */
    public int getIconRes() {
        // Only three types have their own picture; in-ear and half-in-ear both fall to the
        // default, so a device type of 3 shows the in-ear picture.
        switch (deviceType) {
            case DeviceConfig.DEVICE_TYPE_HEADSET:
                return DrawableRes.product_headset;
            case DeviceConfig.DEVICE_TYPE_OPEN:
                return DrawableRes.product_open;
            case DeviceConfig.DEVICE_TYPE_SPEAKER:
                return DrawableRes.product_speaker;
            default:
                return DrawableRes.product_in_ear;
        }
    }

    /** Never null: an unknown id gives Air_100, the first product. */
    public static ProductId fromId(int id) {
        // A linear scan of all sixteen constants; an id of 27, for example, returns the one
        // constant whose connect type is BT.
        for (ProductId p : values()) {
            if (p.id == id) {
                return p;
            }
        }
        // A caller cannot tell an unknown id from a real match on the first constant's id of 100.
        return Air_100;
    }

    /**
     * Alias of fromId.
     */
    public static ProductId fromValue(int id) {
        return fromId(id);
    }
}
