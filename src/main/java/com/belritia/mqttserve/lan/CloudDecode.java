/*
 * Reads one frame from the socket channel behind a selection key and returns its payload as a
 * String. The layout matches CloudTcp.coverTo: a 4-byte big-endian int holding the total frame
 * length, including itself, then four '@' bytes, then the payload. Each part is read into its own
 * buffer, in a loop until that buffer is full. A bad separator returns null, which NioClient.read
 * skips while keeping the connection; end of stream or a bad length throws IOException, which
 * makes NioClient close the channel.
 */
package com.belritia.mqttserve.lan;

import com.belritia.mqttserve.lan.core.NioDecode;
import com.belritia.mqttserve.lan.utils.LDataUtil;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.channels.NotYetConnectedException;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

public class CloudDecode implements NioDecode<String> {

    private static final String TAG = "CloudDecode : %s\r\n";
    /** A frame carries one JSON message; a longer length field is refused before anything is allocated. */
    private static final int MAX_FRAME_LENGTH = 1024 * 1024;
    /**
     * A read that returns 0 on the non-blocking channel just loops again, so the call holds the
     * reading thread until the whole frame has arrived or the stream ends.
     */
    @Override
    public String decode(SelectionKey key) throws IOException, NotYetConnectedException {
        if (key == null) {
            return null;
        }
        SocketChannel channel = (SocketChannel) key.channel();
        ByteBuffer lengthBuff = ByteBuffer.allocate(4);
        while (lengthBuff.hasRemaining()) {
            if (channel.read(lengthBuff) < 0) {
                throw new IOException("nio client , read length error: ");
            }
        }
        lengthBuff.flip();
        int length ;
        try {
            // total frame length minus the length field and the split bytes
             int frameLength = lengthBuff.getInt();
             // Eight is the smallest valid frame and gives an empty payload; anything smaller
             // would make the payload length negative.
             if (frameLength < 4 + 4 || frameLength > MAX_FRAME_LENGTH) {
                 throw new IOException("nio client , invalid frame length: " + frameLength);
             }
             // Example: a length field of 13 leaves 13 - 4 - 4 = 5 payload bytes.
             length = frameLength-4-4;
            System.out.printf(TAG , "length :" + length);
        } catch (BufferUnderflowException e) {
            e.printStackTrace();
            return null;
        }
        lengthBuff.clear();

        ByteBuffer splitBuff = ByteBuffer.allocate(4);
        while (splitBuff.hasRemaining()) {
            if (channel.read(splitBuff) < 0) {
                throw new IOException("nio client read head error: ");
            }
        }
        splitBuff.flip();
        byte[] split = new byte[4];
        try {
            splitBuff.get(split);
        } catch (BufferUnderflowException e) {
            e.printStackTrace();
            return null;
        }
        System.err.printf(TAG , "split chars:" + LDataUtil.byteArrayToString(split));
        // every split byte must be '@'
        for (int value : split) {
            // 64 is the byte value of '@'; a single wrong byte rejects the frame.
            if (64 != value) {
                System.err.printf(TAG,"split char is false");
                return null;
            }
        }
        splitBuff.clear();

        ByteBuffer dataBuff;
        try {
            // Turns an allocation failure into IOException, so the caller closes the connection
            // instead of the reading thread dying on the error.
            dataBuff = ByteBuffer.allocate(length);
        } catch (OutOfMemoryError e) {
            throw new IOException("nio client , frame too large: " + length);
        }
        try {
            while (dataBuff.hasRemaining()) {
                if (channel.read(dataBuff) < 0) {
                    throw new IOException("nio client , read data error: ");
                }
            }
        } catch (BufferUnderflowException e) {
            e.printStackTrace();
          return  null;
        }

        dataBuff.flip();
        // Decodes with the platform default charset, the same one coverTo uses in getBytes.
        String message = new String(dataBuff.array(), 0, dataBuff.limit());
        dataBuff.clear();

        return message;
    }
}
