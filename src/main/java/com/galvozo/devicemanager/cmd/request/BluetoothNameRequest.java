/*
 * Builds a set request for the name command. The payload is the name's UTF-8 bytes, so a non-ASCII
 * character takes several bytes.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

import java.nio.charset.StandardCharsets;

/** Sets the name the device shows over Bluetooth. */
public class BluetoothNameRequest extends Request {
    public BluetoothNameRequest(String name) {
        super(NAME, TYPE_SET, name.getBytes(StandardCharsets.UTF_8));
    }
}
