// Stand-in for the JieLi RCSP SDK (vendor AAR, not served): a custom command with its data and, in a response, its status.
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.parameter.CustomParam;

public class CustomCmd extends CommandBase {
    private CustomParam param;
    private int status;

    public CustomCmd(int type, CustomParam param) {
        super(255, type);
        this.param = param;
    }

    public CustomParam getParam() {
        return param;
    }

    public void setParam(CustomParam param) {
        this.param = param;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
