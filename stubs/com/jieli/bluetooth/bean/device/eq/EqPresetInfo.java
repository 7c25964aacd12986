// Stand-in for the JieLi RCSP SDK (vendor AAR, not served): the device's EQ presets (opaque to the app).
package com.jieli.bluetooth.bean.device.eq;

public class EqPresetInfo {
}
