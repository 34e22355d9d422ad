/*
 * Wraps socket and NIO channel operations used by the "org.java_websocket" package so that each is
 * allowed only while NetworkBridge.isNetworkEnabled returns true for that package. Allowed calls
 * pass straight through to the JDK method with the same arguments and return its result. Denied
 * calls throw IOException("Network access denied."), except that socketChannelIsConnected reports
 * false and socketCtor has no check. Because the check is repeated on every call, a connection
 * opened while enabled still fails on its next read or write once access is turned off.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

/**
 * Handle partial for Java Web Socket SDK
 */
public class JavaWebSocketNetworkBridge {

    /**
     * Creating the unconnected Socket is not gated, and the check happens later in socketConnect
     * and the stream getters. Socket(Proxy) throws IllegalArgumentException for an invalid proxy
     * type, which passes through to the caller.
     */
    public static Socket socketCtor(Proxy proxy) throws IllegalArgumentException {
        Logger.d("JavaWebSocketNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JavaWebSocketNetworkBridge;->socketCtor(Ljava/net/Proxy;)Ljava/net/Socket;");
        return new Socket(proxy);
    }

    public static void socketConnect(Socket target, SocketAddress endpoint, int timeout) throws IOException {
        Logger.d("JavaWebSocketNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JavaWebSocketNetworkBridge;->socketConnect(Ljava/net/Socket;Ljava/net/SocketAddress;I)V");
        // timeout keeps the meaning it has in Socket.connect: 0 waits without limit, and a
        // negative value makes connect throw IllegalArgumentException.
        if (NetworkBridge.isNetworkEnabled("org.java_websocket")) {
            target.connect(endpoint, timeout);
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static InputStream socketGetInputStream(Socket target) throws IOException {
        Logger.d("JavaWebSocketNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JavaWebSocketNetworkBridge;->socketGetInputStream(Ljava/net/Socket;)Ljava/io/InputStream;");
        if (NetworkBridge.isNetworkEnabled("org.java_websocket")) {
            return target.getInputStream();
        } else {
            throw new IOException("Network access denied.");
        }
    }

    /**
     * Unlike socket creation, binding is gated. A null endpoint lets ServerSocket.bind pick an
     * ephemeral port and a valid local address.
     */
    public static void serverSocketBind(ServerSocket target, SocketAddress endpoint) throws IOException {
        Logger.d("JavaWebSocketNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JavaWebSocketNetworkBridge;->serverSocketBind(Ljava/net/ServerSocket;Ljava/net/SocketAddress;)V");
        if (NetworkBridge.isNetworkEnabled("org.java_websocket")) {
            target.bind(endpoint);
        } else {
            throw new IOException("Network access denied.");
        }
    }

    /**
     * Returns the result of SocketChannel.connect: true when the connection is made at once, or
     * false for a non-blocking channel still connecting. In the false case the caller continues
     * with socketChannelFinishConnect, which checks access again.
     */
    public static boolean socketChannelConnect(SocketChannel target, SocketAddress remote) throws IOException {
        Logger.d("JavaWebSocketNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JavaWebSocketNetworkBridge;->socketChannelConnect(Ljava/nio/channels/SocketChannel;Ljava/net/SocketAddress;)Z");
        if (NetworkBridge.isNetworkEnabled("org.java_websocket")) {
            return target.connect(remote);
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static boolean socketChannelFinishConnect(SocketChannel target) throws IOException {
        Logger.d("JavaWebSocketNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JavaWebSocketNetworkBridge;->socketChannelFinishConnect(Ljava/nio/channels/SocketChannel;)Z");
        if (NetworkBridge.isNetworkEnabled("org.java_websocket")) {
            return target.finishConnect();
        } else {
            throw new IOException("Network access denied.");
        }
    }

    /**
     * Denial here yields false rather than an exception, so a caller polling connection state sees
     * a disconnected channel instead of an error.
     */
    public static boolean socketChannelIsConnected(SocketChannel target) {
        Logger.d("JavaWebSocketNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JavaWebSocketNetworkBridge;->socketChannelIsConnected(Ljava/nio/channels/SocketChannel;)Z");
        return NetworkBridge.isNetworkEnabled("org.java_websocket") ? target.isConnected() : false;
    }

    /**
     * Returns the count from SocketChannel.read, which is -1 at end of stream or 0 on a
     * non-blocking channel with no data. When the check fails, the exception is thrown before any
     * bytes reach dst.
     */
    public static int socketChannelRead(SocketChannel target, ByteBuffer dst) throws IOException {
        Logger.d("JavaWebSocketNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JavaWebSocketNetworkBridge;->socketChannelRead(Ljava/nio/channels/SocketChannel;Ljava/nio/ByteBuffer;)I");
        if (NetworkBridge.isNetworkEnabled("org.java_websocket")) {
            return target.read(dst);
        } else {
            throw new IOException("Network access denied.");
        }
    }

    /**
     * On a non-blocking channel the write may take fewer bytes than remain in src, and that count
     * is returned unchanged.
     */
    public static int socketChannelWrite(SocketChannel target, ByteBuffer src) throws IOException {
        Logger.d("JavaWebSocketNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JavaWebSocketNetworkBridge;->socketChannelWrite(Ljava/nio/channels/SocketChannel;Ljava/nio/ByteBuffer;)I");
        if (NetworkBridge.isNetworkEnabled("org.java_websocket")) {
            return target.write(src);
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static OutputStream socketGetOutputStream(Socket target) throws IOException {
        Logger.d("JavaWebSocketNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JavaWebSocketNetworkBridge;->socketGetOutputStream(Ljava/net/Socket;)Ljava/io/OutputStream;");
        if (NetworkBridge.isNetworkEnabled("org.java_websocket")) {
            return target.getOutputStream();
        } else {
            throw new IOException("Network access denied.");
        }
    }

    /**
     * Opening the server channel here and the selector below are both gated, so a listening server
     * cannot be set up while the network is disabled for the package.
     */
    public static ServerSocketChannel serverSocketChannelOpen() throws IOException {
        Logger.d("JavaWebSocketNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JavaWebSocketNetworkBridge;->serverSocketChannelOpen()Ljava/nio/channels/ServerSocketChannel;");
        if (NetworkBridge.isNetworkEnabled("org.java_websocket")) {
            return ServerSocketChannel.open();
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static Selector selectorOpen() throws IOException {
        Logger.d("JavaWebSocketNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JavaWebSocketNetworkBridge;->selectorOpen()Ljava/nio/channels/Selector;");
        if (NetworkBridge.isNetworkEnabled("org.java_websocket")) {
            return Selector.open();
        } else {
            throw new IOException("Network access denied.");
        }
    }


}
