// Stand-in for the JieLi RCSP SDK (vendor AAR, not served): the phones the device is connected to at once (opaque to the app).
package com.jieli.bluetooth.bean.device.double_connect;

public class DoubleConnectionState {
}
