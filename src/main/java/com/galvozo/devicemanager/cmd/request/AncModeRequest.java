/*
 * Builds a set request for the noise-mode command whose payload is the single mode byte.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Sets the noise mode (0 off, 1 noise cancelling, 2 transparency). */
public class AncModeRequest extends Request {
    public AncModeRequest(byte mode) {
        super(ANC_MODE, TYPE_SET, new byte[]{mode});
    }
}
