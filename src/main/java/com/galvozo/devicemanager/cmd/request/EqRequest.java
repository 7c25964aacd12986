/*
 * Both factories go through one private constructor that puts the preset byte in front of the
 * given bytes. They differ only in the command type: set for a preset, set-custom for custom
 * gains.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Sets the equalizer: a preset, or a preset slot with its custom gains. */
public class EqRequest extends Request {
    private EqRequest(byte type, byte preset, byte[] values) {
        super(EQ, type, join(preset, values));
    }

    public static EqRequest PresetEqRequest(byte preset, byte[] values) {
        return new EqRequest(TYPE_SET, preset, values);
    }

    public static EqRequest CustomEqRequest(byte preset, byte[] gains) {
        return new EqRequest(TYPE_SET_CUSTOM, preset, gains);
    }

    /**
     * Copies values after the preset: preset 3 with {1,2} gives {3,1,2}, and an empty array gives
     * just {3}.
     */
    private static byte[] join(byte preset, byte[] values) {
        byte[] payload = new byte[1 + values.length];
        payload[0] = preset;
        System.arraycopy(values, 0, payload, 1, values.length);
        return payload;
    }
}
