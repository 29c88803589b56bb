package com.pelvovex.cloudjdbc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 可监控的 outputStream
 */

class WatchableOutputStream extends ByteArrayOutputStream {
    /**
     * 被监控的 Blob/Clob 的数据
     */
    private byte[] watcher_byte;
    /**
     * Writes collect here as separate copies until close joins them.
     */
    private ArrayList<byte[]> writeArray = new ArrayList<>();
    private Blob watcher_blob;
    private Clob watcher_clob;
    int totalLength;
    int beginIndex;

    @Override
    public void close() throws IOException {
        // The chunks are laid over the LOB's bytes from the 1-based write position on; the bytes
        // before and after them stay. Writes of 3 and 2 bytes at position 4 over 10 bytes replace
        // bytes 4-8.
        int watcher_byte_index = beginIndex > 1 ? beginIndex - 1 : 0;
        totalLength = totalLength + watcher_byte_index;
        watcher_byte = Arrays.copyOf(watcher_byte, Math.max(totalLength, watcher_byte.length));
        for (int i = 0; i < writeArray.size(); i++) {
            System.arraycopy(writeArray.get(i), 0, watcher_byte, watcher_byte_index, writeArray.get(i).length);
            watcher_byte_index = watcher_byte_index + writeArray.get(i).length;
        }
        try {
            // A blob watcher takes precedence. A setWatcher call must precede close, or
            // watcher_clob is null here.
            // The row is updated only when the LOB came from a result set.
            if (watcher_blob != null) {
                watcher_blob.setBinaryData(watcher_byte);
                if (watcher_blob.getBlobRS() != null) {
                    watcher_blob.getBlobRS().updateBlob(watcher_blob.getColNum(), watcher_blob);
                    watcher_blob.getBlobRS().updateRow();
                }
            } else {
                watcher_clob.setCharData(watcher_byte);
                if (watcher_clob.getClobRS() != null) {
                    watcher_clob.getClobRS().updateClob(watcher_clob.getColNum(), watcher_clob);
                    watcher_clob.getClobRS().updateRow();
                }
            }
        } catch (SQLException e) {
            // A failed update is reported to the caller as an IOException.
            throw new IOException(e);
        }
        super.close();
    }

    void setWatcher(Blob blob, int index) {
        watcher_blob = blob;
        watcher_byte = watcher_blob.binaryData;
        // An index of 1 or less leaves beginIndex at 0.
        if (index > 1) {
            beginIndex = index;
        }
    }

    void setWatcher(Clob clob, int index) {
        watcher_clob = clob;
        if (index > 1) {
            beginIndex = index;
        }
        watcher_byte = watcher_clob.getCharData().getBytes();
    }

    @Override
    public void write(int c) {
        write(new byte[] { (byte) c }, 0, 1);
    }

    @Override
    public void write(byte[] writebytes, int pos, int len) {
        try {
            // Every write is buffered as a chunk until close joins them.
            this.write(Arrays.copyOfRange(writebytes, pos, pos + len));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void write(byte[] writeBytes) throws IOException {
        // Copying keeps later changes to the caller's array out of the buffered chunk. The data
        // skips the inherited buffer, so size() and toByteArray() stay empty.
        int tempLen = writeBytes.length;
        byte[] temp = new byte[tempLen];
        System.arraycopy(writeBytes, 0, temp, 0, tempLen);
        totalLength = totalLength + tempLen;
        writeArray.add(temp);
    }
}
