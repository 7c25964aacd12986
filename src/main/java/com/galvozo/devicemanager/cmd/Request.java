/*
 * Holds the three parts of one outgoing command, fixed at construction. Each subclass in the
 * request package picks a command code and a type and builds the payload, and callers read the
 * parts back through the getters.
 */
package com.galvozo.devicemanager.cmd;

/**
 * One request of the classic link: a command, its type (0 read, 1 set, 2 set custom data) and a
 * payload. CommandPacketizer frames it; the device answers with the same command and type | 0x80.
 */
public abstract class Request {
    /**
     * Command codes the subclasses pass to the constructor, one per device feature.
     */
    public static final byte INFO = 1, ANC_MODE = 2, WORK_MODE = 3, NAME = 4, EQ = 5;
    public static final byte TYPE_READ = 0, TYPE_SET = 1, TYPE_SET_CUSTOM = 2;

    private final byte command;
    private final byte commandType;
    private final byte[] payload;

    protected Request(byte command, byte commandType, byte[] payload) {
        this.command = command;
        this.commandType = commandType;
        this.payload = payload;
    }

    public byte getCommand() {
        return command;
    }

    public byte getCommandType() {
        return commandType;
    }

    public byte[] getPayload() {
        return payload;
    }
}
