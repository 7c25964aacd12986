// Stand-in for the JieLi RCSP SDK (vendor AAR, not served): the device's music play mode (opaque to the app).
package com.jieli.bluetooth.bean.device.music;

public class PlayModeInfo {
}
