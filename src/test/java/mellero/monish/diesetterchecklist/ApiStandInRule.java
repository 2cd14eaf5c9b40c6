package mellero.monish.diesetterchecklist;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Starts the web API's stand-in, stubs/ApiStandIn.java, on a free port of this machine, the first
 * time that a test asks for its link.
 */
public class ApiStandInRule extends StandInRule {
    static final String API_NAME = "DieApi";
    private int port;

    /** The link that the app's API settings save for this stand-in. */
    String link() {
        if (!started()) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            start("ApiStandIn serving", "-cp", "target/stub-lib/gson.jar", "stubs/ApiStandIn.java", String.valueOf(port), API_NAME);
        }
        return "http://127.0.0.1:" + port + "/" + API_NAME;
    }
}
