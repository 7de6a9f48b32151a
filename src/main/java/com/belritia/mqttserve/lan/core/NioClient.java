/*
 * Runs several non-blocking TCP connections, each identified by an attachment object, using two
 * selectors: mSelector for connect and read readiness, mWriteSelector for write readiness. connect
 * and write queue runnables on one single-thread executor, so connects and writes run in call
 * order. One reading thread polls mSelector, finishes connects, registers each new channel with
 * both selectors, decodes frames through NioDecode and forwards connected, receiver and
 * lostConnect events to the Listener. setDecode must be called before any data arrives, and
 * destroy tears down the threads, the channels and both selectors.
 */
package com.belritia.mqttserve.lan.core;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.NotYetConnectedException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NioClient {
    private static final String TAG = "NioClient : %s\r\n";
    private static final String ATT_FORMAT = "%s:%d";

    private Selector mSelector;
    private Selector mWriteSelector;
    private Listener mListener;
    private NioDecode mDecode;

    private Thread mReadingThread;
    private boolean isReading = false;
    private Runnable mReadRunnable = new Runnable() {
        @Override
        public void run() {
            read();
        }
    };

    private ExecutorService mSingleThreadExecutor;

    public NioClient() throws IOException {
        mSelector = Selector.open();
        mWriteSelector = Selector.open();
    }

    /**
     * With no attachment, ConnectRunnable names the connection "ip:port".
     */
    public void connect(String ip, int port) {
        connect(ip, port, null);
    }

    public void connect(String ip, int port, Object att) {
        ConnectRunnable runnable = new ConnectRunnable(ip, port, att);
        // The executor is created on first use and again after destroy has shut it down.
        if (mSingleThreadExecutor == null || mSingleThreadExecutor.isShutdown()) {
            mSingleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        mSingleThreadExecutor.execute(runnable);
        // Starts the reading thread only if none is running, so repeated connects share one
        // thread.
        startReading();
    }

    public void write(ByteBuffer ev, Object att) {
        // Before the first connect or after destroy there is no executor, and the frame is
        // dropped.
        if (mSingleThreadExecutor == null) {
            System.err.printf(TAG, "disconnected no allow write");
            return;
        }
        // A fresh runnable per call carries its own buffer and target, so queued writes do not
        // overwrite each other.
        WriteRunnable writeRunnable = new WriteRunnable();
        writeRunnable.setByteBuffer(ev);
        writeRunnable.setAttachment(att);
        mSingleThreadExecutor.execute(writeRunnable);
    }

    public void setDecode(NioDecode nioDecode) {
        mDecode = nioDecode;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * A null att closes every channel.
     */
    public void close(Object att) {
        stopAllChannel(att);
    }

    /**
     * The reading thread is stopped first so it does not act on keys being cancelled; shutdown
     * lets already queued tasks still run before the channels and selectors are closed.
     */
    public void destroy() {
        stopReading();
        stopWriting();
        stopAllChannel(null);
        try {
            mSelector.close();
            mWriteSelector.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isConnecting(Object att) {
        if (!mSelector.isOpen()) {
            System.err.printf(TAG, "isConnecting m: selector is closed");
            return false;
        }
        Set<SelectionKey> keys = mSelector.keys();
        for (SelectionKey key : keys) {
            SocketChannel channel = (SocketChannel) key.channel();
            // With a null att, or on reaching a key without attachment, the answer is that key's
            // state. A cancelled key stays in keys() until the next select, so a just-closed
            // channel can still be found here.
            if (att == null || key.attachment() == null) {
                return channel.isConnectionPending();
            }
            if (key.attachment().equals(att)) {
                return channel.isConnectionPending();
            }
        }
        return false;
    }

    public boolean isConnected(Object att) {
        if (!mSelector.isOpen()) {
            System.err.printf(TAG, "isConnected m: selector is closed");
            return false;
        }
        Set<SelectionKey> keys = mSelector.keys();
        for (SelectionKey key : keys) {
            SocketChannel channel = (SocketChannel) key.channel();
            if (att == null || key.attachment() == null) {
                return channel.isConnected();
            }
            if (key.attachment().equals(att)) {
                return channel.isConnected();
            }
        }
        return false;
    }

    private void stopAllChannel(Object att) {
        if (!mSelector.isOpen()) {
            System.err.printf(TAG, "stopAllChannel m: selector is closed");
            return;
        }
        Set<SelectionKey> keys = mSelector.keys();
        for (SelectionKey key : keys) {
            SocketChannel channel = (SocketChannel) key.channel();
            // Matches every key when att is null, plus any key without attachment; closing a
            // channel also cancels its key in mWriteSelector.
            if (key.attachment() == null || att == null || key.attachment().equals(att)) {
                try {
                    // For a targeted close, each matched connection reports lostConnect with its
                    // own attachment; closing everything instead reports one lostConnect(null)
                    // after the loop.
                    if (att != null && mListener != null) {
                        mListener.lostConnect(key.attachment());
                    }
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                key.cancel();
            }
        }
        if (att == null && mListener != null) {
            mListener.lostConnect(null);
        }
    }

    /**
     * Nulling the field makes write refuse frames and lets the next connect create a new executor.
     */
    private void stopWriting() {
        if (mSingleThreadExecutor != null) {
            mSingleThreadExecutor.shutdown();
            mSingleThreadExecutor = null;
        }
    }

    /**
     * Synchronized so concurrent connects cannot start two reading threads.
     */
    private synchronized void startReading() {
        if (isReading) {
            return;
        }
        stopReading();
        isReading = true;
        mReadingThread = new Thread(mReadRunnable, "-nioclient-reading");
        mReadingThread.start();
    }

    /**
     * The interrupt breaks the reading thread out of its sleep, and the read loop then reports
     * lostConnect(null) and returns.
     */
    private void stopReading() {
        isReading = false;
        if (mReadingThread != null) {
            mReadingThread.interrupt();
            mReadingThread = null;
        }
    }

    private void read() {
        while (isReading) {
            int select = 0;
            try {
                // Waits at most 16 ms, then sleeps 16 ms when nothing is ready, so the loop sees
                // isReading turn false without waiting on a wakeup.
                select = mSelector.select(16);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (select <= 0) {
                try {
                    Thread.sleep(16);
                    continue;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    if (mListener != null) {
                        mListener.lostConnect(null);
                    }
                    return;
                }

            }
            Iterator<SelectionKey> iterator = mSelector.selectedKeys().iterator();
            while (iterator.hasNext()) {
                SelectionKey key = iterator.next();
                // Removing the key from the selected set is needed; otherwise the next select
                // would return it again without a new event.
                iterator.remove();

                // Only one frame is decoded per readiness event; further bytes stay buffered, so
                // the channel is selected again on the next pass.
                if (key.isReadable()) {
                    try {
                        if (mDecode == null) {
                            throw new NullPointerException("nio decode is null");
                        }
                        Object decode = mDecode.decode(key);
                        // A null result skips the key but leaves the channel open.
                        if (decode == null) {
                            System.err.printf(TAG, "decode unknown");
                            continue;
                        }
                        if (mListener != null) {
                            mListener.receiver(decode, key.attachment());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (mListener != null) {
                            mListener.lostConnect(key.attachment());
                        }
                        try {
                            key.channel().close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        key.cancel();
                    } catch (NotYetConnectedException nyce) {
                        nyce.printStackTrace();
                        if (mListener != null) {
                            mListener.lostConnect(key.attachment());
                        }
                        try {
                            key.channel().close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        key.cancel();
                    }

                    continue;
                }

                // A failed finishConnect closes and cancels the channel without a lostConnect
                // event.
                if (key.isConnectable()) {
                    SocketChannel channel = (SocketChannel) key.channel();
                    if (channel.isConnectionPending()) {
                        try {
                            channel.finishConnect();
                        } catch (IOException e) {
                            e.printStackTrace();
                            try {
                                channel.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            key.cancel();

                            continue;
                        }
                    }
                    try {
                        // Registering again on mSelector swaps the key's interest from connect to
                        // read and keeps the attachment; the mWriteSelector registration is what
                        // WriteRunnable later finds ready.
                        channel.register(mSelector, SelectionKey.OP_READ, key.attachment());
                        channel.register(mWriteSelector, SelectionKey.OP_WRITE, key.attachment());
                    } catch (ClosedChannelException e) {
                        e.printStackTrace();
                        continue;
                    }

                    if (mListener != null) {
                        mListener.connected(key.attachment());
                    }
                }
            }
        }
    }

    private class ConnectRunnable implements Runnable {
        private String mIp;
        private int mPort;
        private Object mAtt;

        public ConnectRunnable(String ip, int port, Object att) {
            mIp = ip;
            mPort = port;
            mAtt = att;
        }

        @Override
        public void run() {
            SocketChannel socket = null;
            try {
                // Example: host h and port 9000 give the attachment "h:9000".
                mAtt = mAtt == null ? String.format(ATT_FORMAT.toLowerCase(), mIp, mPort) : mAtt;
                socket = SocketChannel.open();
                socket.configureBlocking(false);
                // The channel is registered before connect is called, so the reading thread sees
                // the connect event.
                socket.register(mSelector, SelectionKey.OP_CONNECT, mAtt);
                socket.connect(new InetSocketAddress(mIp, mPort));
            } catch (Exception e) {
                e.printStackTrace();
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                if (mListener != null) {
                    mListener.lostConnect(mAtt);
                }
            }
        }
    }

    private class WriteRunnable implements Runnable {
        private ByteBuffer mByteBuff;
        private Object mAtt;

        public void setByteBuffer(ByteBuffer byteBuff) {
            mByteBuff = byteBuff;
        }

        public void setAttachment(Object att) {
            mAtt = att;
        }

        @Override
        public void run() {
            try {
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // If no channel is write-ready at this moment, the frame is dropped.
                if (mWriteSelector.selectNow() <= 0) {
                    return;
                }
                Iterator<SelectionKey> iterator = mWriteSelector.selectedKeys().iterator();
                while (iterator.hasNext()) {
                    SelectionKey key = iterator.next();
                    iterator.remove();
                    // A null attachment sends the frame to every write-ready channel.
                    if (mAtt != null && !mAtt.equals(key.attachment())) {
                        // 不是当前设备 直接下一次
                        continue;
                    }
                    SocketChannel channel = (SocketChannel) key.channel();
                    // A channel that is closed or not yet connected has its key cancelled and gets
                    // nothing.
                    if (!channel.isOpen() || !channel.isConnected()) {
                        key.cancel();
                        continue;
                    }
                    channel.write(mByteBuff);
                    // After a complete write position equals limit, so flip resets position to 0
                    // with the same limit; for a 13-byte frame that is position 0, limit 13, and
                    // the next matching channel gets the same bytes.
                    mByteBuff.flip();
                }
                System.out.printf(TAG, "write duration :" + (Calendar.getInstance().getTimeInMillis() - timeInMillis));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * att is the connection's attachment; lostConnect(null) means the whole client, from closing
     * everything or from the reading thread being interrupted.
     */
    public interface Listener<T> {
        //有消息接收
        void receiver(T msg, Object att);

        //连接上服务器
        void connected(Object att);

        //断开连接
        void lostConnect(Object att);
    }
}
