/*
 * Builds a read request for the info command; its one-byte payload selects which value the device
 * returns.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Reads one piece of device information: 0 version, 1 battery, 8 work mode, 12 noise mode. */
public class DeviceInfoRequest extends Request {
    public DeviceInfoRequest(byte what) {
        super(INFO, TYPE_READ, new byte[]{what});
    }
}
