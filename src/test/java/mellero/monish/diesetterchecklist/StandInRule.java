package mellero.monish.diesetterchecklist;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts a stand-in of stubs/ as a program of its own on this machine, keeps the lines that it
 * prints, and stops it after the test.
 */
public class StandInRule extends ExternalResource {
    private final List<String> printed = new CopyOnWriteArrayList<>();
    private Process process;

    /** Runs java with the given arguments and waits for the stand-in's first line. */
    void start(String firstLine, String... javaArguments) {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + "/bin/java");
        command.addAll(Arrays.asList(javaArguments));
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String first = out.readLine();
            if (first == null || !first.startsWith(firstLine)) {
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
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    boolean started() {
        return process != null;
    }

    @Override
    protected void after() {
        if (process != null) {
            process.destroy();
        }
    }

    /** Waits for the stand-in to print a line that holds the given text. */
    void awaitPrinted(String text) {
        awaitPrinted(text, 1);
    }

    /** Waits for the stand-in to print the given number of lines that hold the given text. */
    void awaitPrinted(String text, int lines) {
        Screens.await("the stand-in to print " + text, () -> printed.stream().filter(line -> line.contains(text)).count() >= lines);
    }
}
