/*
 * STAND-IN, not the Poka-Yoke device, which can't be had. TestActivity writes its signal lines
 * ("*" and the signal string) over TCP to the device at port 23. This small program listens on that
 * port of this machine (127.0.0.1) and prints each connection and each line that it receives.
 *
 * Start (port 23 needs root, or the right to bind low ports):
 *     java stubs/PokaYokeStandIn.java
 * The app's "PokaYokeIp" setting then names 127.0.0.1.
 */

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class PokaYokeStandIn {

    static final int PORT = 23;

    public static void main(String[] args) throws IOException {
        ServerSocket server = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
        System.out.println("PokaYokeStandIn listening on 127.0.0.1:" + PORT);
        while (true) {
            Socket connection = server.accept();
            System.out.println("connected: " + connection.getRemoteSocketAddress());
            new Thread(() -> receive(connection)).start();
        }
    }

    /** Prints each line of one connection until the app closes it. */
    private static void receive(Socket connection) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                System.out.println(line);
            }
            System.out.println("closed: " + connection.getRemoteSocketAddress());
        } catch (IOException e) {
            System.out.println("lost: " + connection.getRemoteSocketAddress() + " " + e.getMessage());
        }
    }
}
