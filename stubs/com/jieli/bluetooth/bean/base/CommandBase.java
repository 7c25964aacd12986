// Stand-in for the JieLi RCSP SDK (vendor AAR, not served): an RCSP command (id 255 = custom; type 2 = the other side waits for a response).
package com.jieli.bluetooth.bean.base;

public class CommandBase {
    private final int id;
    private final int type;

    public CommandBase(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
