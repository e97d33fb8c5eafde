/*
 * Plays the browser extension in tests: it connects to the IDE's port on loopback, and a daemon
 * thread splits incoming text at NUL into commands queued for the test, while send writes
 * NUL-terminated messages back. Tests read commands in arrival order with next or nextId.
 */
package com.intellij.firefoxConnector.debugger;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The Firefox extension's side of the socket: connects to the IDE's port, keeps the commands it gets, sends messages. */
public class BrowserPeer implements AutoCloseable {
  private final Socket socket;
  private final BlockingQueue<String> commands = new LinkedBlockingQueue<>();

  public BrowserPeer(int port) throws IOException {
    socket = new Socket(InetAddress.getLoopbackAddress(), port);
    Thread reader = new Thread(() -> {
      // Reads char by char; each NUL ends one command, which is queued before the buffer is reset.
      // Text after the last NUL is dropped, and an IOException, as when the socket closes, ends
      // the thread quietly.
      try (Reader in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)) {
        StringBuilder command = new StringBuilder();
        for (int c; (c = in.read()) != -1; ) {
          if (c == 0) {
            commands.add(command.toString());
            command.setLength(0);
          }
          else {
            command.append((char)c);
          }
        }
      }
      catch (IOException ignored) {
      }
    });
    // Daemon, so a blocked read never keeps the JVM alive.
    reader.setDaemon(true);
    reader.start();
  }

  /** The next command, without its id: "name k=v ...". */
  public String next() throws InterruptedException {
    // Waits up to ten seconds, then fails; the regex drops the id, so "step 12 to=into" becomes
    // "step to=into".
    String command = commands.poll(10, TimeUnit.SECONDS);
    if (command == null) throw new AssertionError("no command came");
    return command.replaceFirst("^(\\S+) \\d+", "$1");
  }

  /** The id of the next command, which is returned without it through the array. */
  public int nextId(String[] command) throws InterruptedException {
    String raw = commands.poll(10, TimeUnit.SECONDS);
    if (raw == null) throw new AssertionError("no command came");
    command[0] = raw.replaceFirst("^(\\S+) \\d+", "$1");
    // The id is the second space-separated word of the raw command.
    return Integer.parseInt(raw.split(" ")[1]);
  }

  public void send(String message) throws IOException {
    OutputStream out = socket.getOutputStream();
    // Each message ends with a NUL, the same framing the reader uses.
    out.write((message + "\0").getBytes(StandardCharsets.UTF_8));
    out.flush();
  }

  @Override
  public void close() throws IOException {
    socket.close();
  }
}
