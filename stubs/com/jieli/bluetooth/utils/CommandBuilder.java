// Stand-in for the JieLi RCSP SDK (vendor AAR, not served): builds commands.
package com.jieli.bluetooth.utils;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;

public final class CommandBuilder {
    private CommandBuilder() {
    }

    /** A custom command that waits for the device's response. */
    public static CommandBase buildCustomCmd(byte[] data) {
        return new CustomCmd(2, new CustomParam(data));
    }
}
