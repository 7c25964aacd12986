/*
 * Slices a byte array into fixed-size pieces by index. getChunkCount and getChunk must see the
 * same chunkSize, which must be positive, or the count divides by zero.
 */
package com.galvozo.devicemanager;

public class PayloadChunker {
    public int chunkSize;

    public PayloadChunker(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public byte[] getChunk(byte[] data, int index) {
        int start = chunkSize * index;
        int length = Math.min(chunkSize, data.length - start);
        // An index past the end yields an empty array.
        if (length <= 0) {
            return new byte[0];
        }
        byte[] chunk = new byte[length];
        System.arraycopy(data, start, chunk, 0, length);
        return chunk;
    }

    public int getChunkCount(int totalLength) {
        // Ceiling division: 31 bytes at size 15 give (31+14)/15 = 3.
        return (totalLength + chunkSize - 1) / chunkSize;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }
}
