package mellero.monish.diesetterchecklist;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts the web API's stand-in, stubs/ApiStandIn.java, as a program of its own on a free port of
 * this machine, the first time that a test asks for its link, and keeps the lines that it prints.
 * It is stopped after the test.
 */
public class ApiStandInRule extends ExternalResource {
    static final String API_NAME = "DieApi";
    private final List<String> printed = new CopyOnWriteArrayList<>();
    private Process process;
    private int port;

    private void start() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/stub-lib/gson.jar",
                "stubs/ApiStandIn.java", String.valueOf(port), API_NAME).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String first = out.readLine();
        if (first == null || !first.startsWith("ApiStandIn serving")) {
            throw new IllegalStateException("The stand-in did not start: " + first);
        }
        Thread reader = new Thread(() -> {
            try {
                for (String line = out.readLine(); line != null; line = out.readLine()) {
                    printed.add(line);
                }
            } catch (IOException ended) {
                // The stand-in was stopped.
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    @Override
    protected void after() {
        if (process != null) {
            process.destroy();
        }
    }

    /** The link that the app's API settings save for this stand-in. */
    String link() {
        if (process == null) {
            try {
                start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return "http://127.0.0.1:" + port + "/" + API_NAME;
    }

    /** Waits for the stand-in to print a line that holds the given text. */
    void awaitPrinted(String text) {
        Screens.await("the stand-in to print " + text, () -> printed.stream().anyMatch(line -> line.contains(text)));
    }
}
