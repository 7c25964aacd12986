/*
 * Builds a set request for the work-mode command with the mode as its single payload byte.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Sets the work mode (0 normal, 1 game). */
public class WorkModeRequest extends Request {
    public WorkModeRequest(byte mode) {
        super(WORK_MODE, TYPE_SET, new byte[]{mode});
    }
}
