/*
 * Frames a request's payload into packets for sending, each with a 5-byte header (sequence,
 * command, command type, chunk flags, chunk length) and then that chunk's bytes. PayloadChunker
 * decides how the payload is split. One sequence counter is shared across all calls and advances
 * once per packet. packetize is synchronized so that concurrent requests do not reuse sequence
 * numbers.
 */
package com.galvozo.devicemanager;

import com.galvozo.devicemanager.cmd.Request;

import java.nio.ByteBuffer;
import java.util.Deque;
import java.util.concurrent.LinkedBlockingDeque;

public class CommandPacketizer {
    public final PayloadChunker chunker;
    /**
     * 4-bit rolling counter: after 15 the next packet gets 0.
     */
    public byte sequence = 0;

    public CommandPacketizer() {
        this(new PayloadChunker(15));
    }

    public CommandPacketizer(PayloadChunker chunker) {
        this.chunker = chunker;
    }

    public int getChunkSize() {
        return chunker.getChunkSize();
    }


    public synchronized Deque<byte[]> packetize(Request request) {
        byte[] data = request.getPayload();

        int total = data.length;
        Deque<byte[]> packets = new LinkedBlockingDeque<>();

        // An empty payload still yields one header-only packet with flags and length both 0.
        if (total == 0) {
            ByteBuffer buf = ByteBuffer.allocate(5);
            buf.put(sequence);
            buf.put(request.getCommand());
            buf.put(request.getCommandType());
            buf.put((byte) 0);
            buf.put((byte) 0);
            packets.add(buf.array());
            sequence = ((byte) ((sequence + 1) & 0xF));
        } else {
            // Example: 31 bytes with chunk size 15 give 3 packets with flags 0x20, 0x21 and 0x22
            // and lengths 15, 15 and 1.
            int count = chunker.getChunkCount(total);
            for (int i = 0; i < count; i++) {
                byte[] chunk = chunker.getChunk(data, i);
                ByteBuffer buf = ByteBuffer.allocate(5 + chunk.length);
                // high nibble: last chunk index, low nibble: this chunk's index
                byte flags = (byte) ((((count - 1) << 4) & 0xF0) | (i & 0x0F));
                buf.put(sequence);
                buf.put(request.getCommand());
                buf.put(request.getCommandType());
                buf.put(flags);
                buf.put((byte) chunk.length);
                buf.put(chunk);
                packets.add(buf.array());
                sequence = ((byte) ((sequence + 1) & 0xF));
            }
        }

        return packets;
    }

    public void resetSequence() {
        sequence = 0;
    }

    public void setChunkSize(int newChunkSize) {
        // The argument is the whole packet size, so 20 leaves 15 payload bytes, the default.
        chunker.setChunkSize(newChunkSize - 5); //minus payload header size
    }
}
