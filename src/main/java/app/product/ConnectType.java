/*
 * Names the three transports; each one is served by its own connection code.
 */
package app.product;

/**
 * The path the app talks to a product on: BT = the classic Bluetooth link of DeviceSession,
 * CUSTOM = the authorized BLE link of BluetoothManager and DeviceManager, JL = the vendor RCSP SDK.
 */
public enum ConnectType {
    BT, CUSTOM, JL
}
