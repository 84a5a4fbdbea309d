/*
 * Runs one blocking connection per call of run(), on the thread that calls it. It connects,
 * reports connected, sends the token, then loops reading packets and hands each one to the
 * abstract callbacks by operation. send() frames every outgoing body with a 16 byte header and a
 * rising sequence id. It shares one lock with closeSocket(). The running flag is shared by the
 * reading loop, the heartbeat thread and isRunning. stop() and disconnect() clear it by closing
 * the socket, which also ends a blocked read.
 */
package com.raldazo.icartoon.ui.im;

import com.log.util.LogUtil;
import com.raldazo.icartoon.ui.im.model.OperationCode;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Observable;

import proto3.KMMsgBody;

/**
 * Blocking TCP client of the IM service. run() connects, authenticates with the token and then
 * reads packets until the connection ends; every packet is a 16 byte header (package length 4,
 * header length 2, version 2, operation 4, sequence id 4, big endian) and its body. When the
 * connection ends, unless by disconnect(), the observers are told, and they connect again.
 */
public abstract class AbstractBlockingClient extends Observable implements Runnable {

    /*心跳*/
    protected static final int OP_HEARTBEAT = 2;
    /*心跳的回复*/
    protected static final int OP_HEARTBEAT_REPLY = 3;
    /*认证*/
    protected static final int OP_AUTH = 7;
    /*认证的回复*/
    protected static final int OP_AUTH_REPLY = 8;

    /**
     * Size of the fixed header that send writes and run reads first. A received packet may declare
     * a longer header; its extra bytes are skipped.
     */
    private static final int HEADER_LENGTH = 16;
    private static final int VERSION = 1;
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    /**
     * Pause between heartbeats. The heartbeat thread sends first and then sleeps, so the first
     * beat goes out at once.
     */
    private static final long HEART_BEAT_TIME = 30 * 1000;

    private String server;
    private int port;
    private String token;

    private Socket socket;
    private OutputStream out;
    /**
     * Volatile because it is set on the reading thread and cleared from whichever thread calls
     * stop or disconnect. The heartbeat thread also polls it.
     */
    private volatile boolean running;
    private volatile boolean disconnectRequested;
    /**
     * Stays true after the first connect, so every later run reports connected(true).
     */
    private boolean hasConnected;
    /**
     * Incremented before each send, so the first packet this client sends carries 1. It is not
     * reset between connections.
     */
    private int sequenceId;

    public AbstractBlockingClient(String server, String port, String token) {
        this.server = server;
        setPort(port);
        this.token = token;
    }

    public void setServer(String server) {
        this.server = server;
    }

    /**
     * A port that is not a number becomes 0 here instead of throwing.
     */
    public void setPort(String port) {
        try {
            this.port = Integer.parseInt(port);
        } catch (Throwable e) {
            this.port = 0;
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        // A call made while a connection is running returns at once.
        if (running) {
            return;
        }
        running = true;
        disconnectRequested = false;
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(server, port), CONNECT_TIMEOUT);
            synchronized (this) {
                socket = s;
                out = s.getOutputStream();
            }
            // reconnect is true on every connect after the first, which lets the subclass tell a
            // fresh start from a retry.
            boolean reconnect = hasConnected;
            hasConnected = true;
            connected(reconnect);
            // The token is sent before any read, and a null token goes out as an empty body.
            send(OP_AUTH, token == null ? new byte[0] : token.getBytes(StandardCharsets.UTF_8));
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] header = new byte[HEADER_LENGTH];
            while (running) {
                in.readFully(header);
                long packageLength = BruteForceCoding.decodeIntBigEndian(header, 0, 4);
                long headLength = BruteForceCoding.decodeIntBigEndian(header, 4, 2);
                long ver = BruteForceCoding.decodeIntBigEndian(header, 6, 2);
                long operation = BruteForceCoding.decodeIntBigEndian(header, 8, 4);
                long seq = BruteForceCoding.decodeIntBigEndian(header, 12, 4);
                // Header bytes beyond the 16 known ones are read and dropped; for example, a
                // headLength of 20 skips 4 bytes.
                if (headLength > HEADER_LENGTH) {
                    in.readFully(new byte[(int) headLength - HEADER_LENGTH]);
                }
                // The body size is the package length minus the header length. For example, 116
                // and 16 give a 100 byte body. A package shorter than its header gives an empty
                // body instead of a negative size.
                byte[] body = new byte[(int) Math.max(0, packageLength - headLength)];
                in.readFully(body);
                if (operation == OP_AUTH_REPLY) {
                    authSuccess(new String(body, StandardCharsets.UTF_8));
                } else if (operation == OP_HEARTBEAT_REPLY) {
                    heartBeatReceived();
                } else {
                    messageReceived(packageLength, headLength, ver, operation, seq, body);
                }
            }
        } catch (Throwable e) {
            // Any error ends the loop here, including the read failing when stop or disconnect
            // closes the socket.
            LogUtil.e(e);
        } finally {
            // Runs on every exit, including a failed connect, so disconnected() always follows
            // run.
            closeSocket();
            disconnected();
            if (!disconnectRequested) {
                setChanged();
                notifyObservers();
            }
        }
    }

    /**
     * Ends the connection; the observers then connect again with the current server, port and
     * token.
     */
    public void stop() {
        closeSocket();
    }

    /**
     * Ends the connection, e.g. when the server refused the token.
     */
    public void disconnect() {
        disconnectRequested = true;
        closeSocket();
    }

    private synchronized void closeSocket() {
        running = false;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        socket = null;
        out = null;
    }

    /**
     * Sends a heartbeat every 30 s while the connection is up.
     */
    public void heartBeat() {
        // Starts a new thread on each call. That thread ends on the first failed send or once
        // running is false, so calling this twice on one connection runs two beating threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        send(OP_HEARTBEAT, new byte[0]);
                        Thread.sleep(HEART_BEAT_TIME);
                    } catch (Throwable e) {
                        LogUtil.e(e);
                        return;
                    }
                }
            }
        }).start();
    }

    public void sendMsgBody(KMMsgBody.MsgBody msgBody) throws IOException {
        send(OperationCode.OP_SEND_SMS, msgBody.toByteArray());
    }

    public void sendPullBody(KMMsgBody.PullBody pullBody) throws IOException {
        send(OperationCode.OP_PULL_SMS, pullBody.toByteArray());
    }

    public void sendAckBody(KMMsgBody.AckBody ackBody) throws IOException {
        send(OperationCode.OP_ACK, ackBody.toByteArray());
    }

    private synchronized void send(int operation, byte[] body) throws IOException {
        // Before a connect, or after a close, there is no stream, and the caller gets an
        // IOException.
        if (out == null) {
            throw new IOException("not connected");
        }
        byte[] header = new byte[HEADER_LENGTH];
        // The package length counts header and body, so a 10 byte body gives 26.
        int index = BruteForceCoding.encodeIntBigEndian(header, HEADER_LENGTH + body.length, 0, 4);
        index = BruteForceCoding.encodeIntBigEndian(header, HEADER_LENGTH, index, 2);
        index = BruteForceCoding.encodeIntBigEndian(header, VERSION, index, 2);
        index = BruteForceCoding.encodeIntBigEndian(header, operation, index, 4);
        BruteForceCoding.encodeIntBigEndian(header, ++sequenceId, index, 4);
        // Header and body go out in one write under the lock. Packets from the heartbeat thread
        // and other senders therefore never interleave.
        out.write(BruteForceCoding.add(header, body));
        out.flush();
    }

    /**
     * A packet other than the auth and heartbeat replies; message is its body.
     */
    protected abstract void messageReceived(long packageLength, long headLength, long ver, long operation, long sequenceId, byte[] message);

    /**
     * A text message of the service.
     */
    protected abstract void messageReceived(String message);

    protected abstract void heartBeatReceived();

    /**
     * The server answered the token; message holds its reply ("Auth failed!" when refused).
     */
    protected abstract void authSuccess(String message);

    protected abstract void connected(boolean reconnect);

    protected abstract void disconnected();
}
