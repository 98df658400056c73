package com.prisazo.ad.proxy;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;

/**
 * A small local HTTP server that hands a cached m3u8 playlist and its segments (saved beside it by
 * M3u8Downloader) to the player, which plays http addresses only. It listens on 127.0.0.1 at a
 * free port and serves GET requests for the files of the playlist's directory.
 */
public class M3u8ProxyServer {

    private static final String TAG = "M3u8ProxyServer";

    private ServerSocket serverSocket;
    private volatile File rootDir;

    /**
     * Starts listening unless it already does; after stop() it starts again.
     */
    public synchronized void start() {
        if (serverSocket != null && !serverSocket.isClosed()) {
            return;
        }
        try {
            final ServerSocket socket = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
            serverSocket = socket;
            Thread thread = new Thread(() -> acceptLoop(socket), TAG);
            thread.setDaemon(true);
            thread.start();
        } catch (IOException e) {
            Log.e(TAG, "start: ", e);
        }
    }

    public synchronized void stop() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            serverSocket = null;
        }
    }

    /**
     * The address under which the player gets the cached file at filePath; its directory is the
     * one served. The file path itself when the server is not running.
     */
    public String getProxyUrl(String filePath) {
        File file = new File(filePath);
        ServerSocket socket = serverSocket;
        if (socket == null || socket.isClosed()) {
            return filePath;
        }
        rootDir = file.getParentFile();
        return "http://127.0.0.1:" + socket.getLocalPort() + "/" + file.getName();
    }

    private void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                Thread thread = new Thread(() -> serve(client), TAG);
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // headers are not needed
            }
            OutputStream out = s.getOutputStream();
            File file = resolve(requestLine);
            if (file == null) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("UTF-8"));
                out.flush();
                return;
            }
            String type = file.getName().endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                    : file.getName().endsWith(".ts") ? "video/mp2t" : "application/octet-stream";
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + file.length()
                    + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
            if (!requestLine.startsWith("HEAD ")) {
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            out.flush();
        } catch (IOException e) {
            Log.w(TAG, "serve: " + e.getMessage());
        }
    }

    /**
     * "GET /name.ts?x HTTP/1.1" gives the file "name.ts" of the served directory, when it is
     * there; paths leaving that directory give null.
     */
    private File resolve(String requestLine) throws IOException {
        File root = rootDir;
        if (root == null || requestLine == null) return null;
        String[] parts = requestLine.split(" ");
        if (parts.length < 2 || !(parts[0].equals("GET") || parts[0].equals("HEAD"))) return null;
        String path = parts[1];
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        path = URLDecoder.decode(path, "UTF-8");
        File file = new File(root, path);
        if (!file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator) || !file.isFile()) {
            return null;
        }
        return file;
    }
}
