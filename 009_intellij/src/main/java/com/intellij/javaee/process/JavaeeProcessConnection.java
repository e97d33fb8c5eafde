/*
 * Links the IDE to a child process over a loopback socket. The child gets the port and token from
 * SocketConnection, and the first invoke accepts its connection and starts a daemon reader thread.
 * Each invoke parks a future under a fresh id and waits. The reader completes those futures from
 * results and runs listener callbacks by reflection; when reading fails, it marks the link closed
 * and fails every waiting call.
 */
package com.intellij.javaee.process;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * IDE side of the link to a child process: a loopback server socket the child connects to, first presenting the token
 * it is given (another connection is closed unread). Calls go out as
 * {"call", id, objectId, method, parameter types, arguments}; the child answers {"result", id, ok, value} and
 * calls listeners back with {"callback", listenerId, method, parameter types, arguments}.
 */
public class JavaeeProcessConnection {
  private static final long CONNECT_TIMEOUT_SECONDS = 60;
  private final ClassLoader myClassLoader;
  private final ServerSocket myServerSocket;
  private final SocketConnection mySocketConnection;
  private final String myToken = UUID.randomUUID().toString();
  private final Map<Integer, CompletableFuture<Object[]>> myPending = new ConcurrentHashMap<Integer, CompletableFuture<Object[]>>();
  private final Map<String, Object> myListeners = new ConcurrentHashMap<String, Object>();
  private final AtomicInteger myIds = new AtomicInteger();
  private volatile Socket mySocket;
  private ObjectOutputStream myOut;
  private volatile boolean myClosed;

  public JavaeeProcessConnection(ClassLoader classLoader) throws IOException {
    myClassLoader = classLoader;
    // Port 0 takes any free port; only this machine can connect, and the backlog of one queues a
    // single connection.
    myServerSocket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    mySocketConnection = new SocketConnection();
  }

  public SocketConnection getSocketConnection() {
    return mySocketConnection;
  }

  public ClassLoader getClassLoader() {
    return myClassLoader;
  }

  public String registerListener(Object listener) {
    String id = "listener" + myIds.incrementAndGet();
    myListeners.put(id, listener);
    return id;
  }

  /** Sends one call and waits for its answer; a failure in the child is thrown here. */
  public Object invoke(String objectId, String methodName, String[] parameterTypes, Object[] args) throws Throwable {
    int id = myIds.incrementAndGet();
    CompletableFuture<Object[]> answer = new CompletableFuture<Object[]>();
    // Registered before the write, so an answer arriving at once finds its future instead of being
    // ignored by the reader.
    myPending.put(id, answer);
    try {
      ObjectOutputStream out = connected();
      // Locking the stream keeps the messages of concurrent calls whole; reset drops the stream's
      // record of sent objects, so a changed argument is written anew rather than as a back
      // reference.
      synchronized (out) {
        out.writeObject(new Object[]{"call", id, objectId, methodName, parameterTypes, args});
        out.flush();
        out.reset();
      }
      // Waits without limit; when the link drops, the reader completes this future with a failure,
      // which the next line throws.
      Object[] result = answer.get();
      if (!(Boolean)result[2]) throw (Throwable)result[3];
      return result[3];
    }
    finally {
      myPending.remove(id);
    }
  }

  private synchronized ObjectOutputStream connected() throws IOException {
    if (myClosed) throw new IOException("connection closed");
    if (mySocket == null) {
      myServerSocket.setSoTimeout((int)TimeUnit.SECONDS.toMillis(CONNECT_TIMEOUT_SECONDS));
      // A connection that does not open with the token, read as writeUTF text, is closed and the
      // next one accepted; each accept waits at most the timeout.
      while (!presentsToken(mySocket = myServerSocket.accept())) {
        mySocket.close();
      }
      if (myClosed) mySocket.close();
      // The output stream is created and its header flushed before the input stream, whose
      // constructor blocks until the child's header arrives; the child does the same, so neither
      // side waits on the other.
      myOut = new ObjectOutputStream(mySocket.getOutputStream());
      myOut.flush();
      final ObjectInputStream in = new ObjectInputStream(mySocket.getInputStream());
      Thread reader = new Thread(() -> read(in), "javaee process connection");
      reader.setDaemon(true);
      reader.start();
    }
    return myOut;
  }

  private boolean presentsToken(Socket socket) {
    try {
      return myToken.equals(new DataInputStream(socket.getInputStream()).readUTF());
    }
    catch (IOException e) {
      return false;
    }
  }

  private void read(ObjectInputStream in) {
    try {
      while (true) {
        Object[] message = (Object[])in.readObject();
        if ("result".equals(message[0])) {
          CompletableFuture<Object[]> answer = myPending.get((Integer)message[1]);
          if (answer != null) answer.complete(message);
        }
        else if ("callback".equals(message[0])) {
          try {
            callBack((String)message[1], (String)message[2], (String[])message[3], (Object[])message[4]);
          }
          catch (Exception ignored) {
          }
        }
      }
    }
    catch (Exception e) {
      // Any read failure, the socket closing included, ends the thread; waiting calls get a failed
      // result carrying this IOException, which invoke throws.
      myClosed = true;
      IOException closed = new IOException("connection to the process is closed", e);
      for (CompletableFuture<Object[]> answer : myPending.values()) {
        answer.complete(new Object[]{"result", 0, false, closed});
      }
    }
  }

  private void callBack(String listenerId, String methodName, String[] parameterTypes, Object[] args) throws Exception {
    Object listener = myListeners.get(listenerId);
    if (listener == null) return;
    Class<?>[] types = new Class<?>[parameterTypes.length];
    for (int i = 0; i < types.length; i++) {
      // Parameter types load through the listener's own class loader, and only public methods are
      // found.
      types[i] = JavaeeProcessObject.typeFor(parameterTypes[i], listener.getClass().getClassLoader());
    }
    Method method = listener.getClass().getMethod(methodName, types);
    method.setAccessible(true);
    // A failure inside the listener is dropped, so one bad callback never stops the reader.
    try {
      method.invoke(listener, args);
    }
    catch (InvocationTargetException ignored) {
    }
  }

  /**
   * Closing the sockets also ends a blocked accept and the reader thread, and the closed flag
   * makes any later invoke fail at once.
   */
  public void close() {
    myClosed = true;
    try {
      myServerSocket.close();
      if (mySocket != null) mySocket.close();
    }
    catch (IOException ignored) {
    }
  }

  public class SocketConnection {
    public int getPort() {
      return myServerSocket.getLocalPort();
    }

    /** What the child sends first on connecting. */
    public String getToken() {
      return myToken;
    }
  }
}
