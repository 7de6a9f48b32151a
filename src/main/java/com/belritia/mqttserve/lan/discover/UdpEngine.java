/*
 * Wraps one DatagramSocket bound to a local port, used both to send datagrams and to receive them
 * on a background thread. Received datagrams are decoded with the platform charset and passed,
 * with the sender's address and port, to each registered UdpListener under a lock. startReceiver
 * starts the thread once. stopReceiver and destroy stop it and close the socket, after which sends
 * fail and only log. The send without an address goes to the host in the ralsatia.lan.broadcast
 * property, or to the limited broadcast address by default.
 */
package com.belritia.mqttserve.lan.discover;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UdpEngine {

    private static final boolean DEBUG = true;
    private static final String TAG = "UdpEngine: %s \r\n";
    private static final String BROADCAST_IP = "255.255.255.255";

    /**
     * Guarded by mListenerLock. Listeners run while it is held, so adding or removing one from
     * another thread waits for the current dispatch to finish.
     */
    private List<UdpListener> mUdpListeners = new ArrayList<>();
    private final Object mListenerLock = new Object();

    private DatagramSocket socket = null;

    /**
     * The receive loop checks this before each receive; stopThread clears it.
     */
    private Boolean mIsActived = false;

    private Thread thread = null;

    /**
     * If binding fails, the exception is printed and socket stays null. After that, sends log and
     * return, and the receive thread exits at once.
     */
    public UdpEngine(int listenerPort) {
        try {
            if (socket != null) {
                return;
            }
            socket = new DatagramSocket(
                    new InetSocketAddress(listenerPort));
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early while active, so only one receive thread runs. The stopThread call clears any
     * stale thread reference first.
     */
    public void startReceiver() {
        if (mIsActived) {
            return;
        }
        try {
            stopThread();
            mIsActived = true;
            thread = new Thread(mReceiverRunnable,
                    "-udpengine-receiver");
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing the socket is what wakes a thread blocked in receive, since interrupt does not.
     * receive then throws, the loop ends, and its finally block closes the already closed socket
     * harmlessly.
     */
    public void stopReceiver() {
        if (!mIsActived) {
            return;
        }
        try {
            stopThread();
            socket.close();
            socket = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The destination is resolved again on every send, so a property change takes effect on the
     * next message. The bytes come from the platform default charset.
     */
    public void sendMessage(int port, String message) {
        try {
            InetAddress dest = InetAddress.getByName(System.getProperty("ralsatia.lan.broadcast", BROADCAST_IP));
            DatagramPacket packet = new DatagramPacket(
                    message.getBytes(),
                    message.getBytes().length,
                    dest,
                    port);

            if (socket == null) {
                System.err.printf(TAG, "broadcast socket is null");
                return;
            }
            socket.send(packet);
            if (DEBUG) {
                System.out.printf(TAG, "send msg:" + message);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as the broadcast send, but to an explicit address, for example to answer the sender of
     * a received datagram.
     */
    public void sendMessage(InetAddress address, int port, String message) {
        try {
            DatagramPacket packet = new DatagramPacket(
                    message.getBytes(),
                    message.getBytes().length,
                    address,
                    port);

            if (socket == null) {
                System.err.printf(TAG, "broadcast socket is null");
                return;
            }
            socket.send(packet);
            if (DEBUG) {
                System.out.printf(TAG, "send msg:" + message);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void addUdpListener(UdpListener listener) {
        synchronized (mListenerLock) {
            if (mUdpListeners.contains(listener)) {
                return;
            }
            mUdpListeners.add(listener);
        }
    }

    public void removeListener(UdpListener listener) {
        synchronized (mListenerLock) {
            mUdpListeners.remove(listener);
        }
    }

    /**
     * Clearing the flag makes the loop stop after its current receive returns.
     */
    private void stopThread() {
        if (thread != null) {
            mIsActived = false;
            thread.interrupt();
            thread = null;
        }
    }

    /**
     * stopReceiver returns early when the receiver never started, so the close below covers that
     * case.
     */
    public void destroy() {
        stopReceiver();
        if (socket != null && !socket.isClosed()) {
            socket.close();
            socket = null;
        }
    }

    /**
     * Runs on the receive thread. A runtime exception from a listener escapes the loop, and the
     * finally block then closes the socket.
     */
    private void doOnReceiveMsg(String message, InetAddress ip, int port) {
        synchronized (mListenerLock) {
            for (UdpListener lis : mUdpListeners) {
                lis.onReceiver(message, ip, port);
            }
        }
    }

    private Runnable mReceiverRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // One 4096-byte buffer is reused for every packet, and longer datagrams are cut to
                // that size. Each String is built from packet.getLength(), so bytes left from an
                // earlier, longer packet are not included.
                byte[] data = new byte[1024 * 4];// 创建字节数组，指定接收的数据包的大小
                System.out.println("接收数据包启动！（启动时间：）" + new Date() + ")");
                while (mIsActived) {
                    DatagramPacket packet = new DatagramPacket(data, data.length);
                    if (socket == null) {
                        System.err.printf(TAG, "socket is null");
                        return;
                    }
                    socket.receive(packet);// 此方法在接收到数据报之前会一直阻塞
                    String info = new String(data, 0, packet.getLength());
                    doOnReceiveMsg(info, packet.getAddress(), packet.getPort());
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The flag is cleared only if this thread is still the engine's current one. A
                // thread already replaced by a new startReceiver does not turn off the newer loop.
                if (thread == Thread.currentThread()) {
                    mIsActived = false;
                }
            } finally {
                // Whenever the loop ends, the shared socket is closed. Later sends then throw
                // inside sendMessage, where the exception is printed.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    public interface UdpListener {
        void onReceiver(String message, InetAddress ip, int port);
    }

}
