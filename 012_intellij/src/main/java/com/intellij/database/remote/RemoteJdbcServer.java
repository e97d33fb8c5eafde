/*
 * Bridges JDBC across a process boundary over two object streams. The client sends Call records
 * naming a target id, a method by declaring class, name and parameter type names, and the
 * arguments. The server resolves and invokes each one reflectively on a pool thread and answers
 * with a Reply matched by call id. Objects exposing java.sql interfaces stay in the server's table
 * and travel as Ref ids; the client wraps each Ref in a dynamic proxy whose calls come back as new
 * Calls. Id 0 is always the driver, and a no-argument close drops the target and whatever it
 * closed along with it.
 */
package com.intellij.database.remote;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The JDBC process of a console: started with the driver's jars on its classpath and the driver class as its argument, it
 * holds the driver and every JDBC object made through it, and runs the calls the IDE sends over its standard input,
 * answering on its standard output. The IDE sees the driver and those objects as proxies of their java.sql interfaces
 * ({@link Client}); values cross by serialization, errors as plain SQL exceptions with the driver's message.
 */
public class RemoteJdbcServer {
  /**
   * Every live object by id, with the driver at 0; reads take no lock, while idOf locks the map
   * for its search and insert.
   */
  private final Map<Integer, Object> myObjects = new ConcurrentHashMap<Integer, Object>();
  /** The id of the object each one was made through. */
  private final Map<Integer, Integer> myMakers = new ConcurrentHashMap<Integer, Integer>();
  /**
   * Ids only grow, so a removed object's id is never handed to another object.
   */
  private final AtomicInteger myNextId = new AtomicInteger();
  /**
   * Cached pool: calls run concurrently, and a blocked call does not hold up the rest.
   */
  private final ExecutorService myExecutor = Executors.newCachedThreadPool();
  private final ObjectOutputStream myOut;

  private RemoteJdbcServer(Driver driver, OutputStream out) throws IOException {
    myObjects.put(myNextId.getAndIncrement(), driver);
    // Flushing at once sends the stream header, which the client's ObjectInputStream constructor
    // blocks reading.
    myOut = new ObjectOutputStream(new BufferedOutputStream(out));
    myOut.flush();
  }

  public static void main(String[] args) throws Exception {
    // the answers own the standard output: what the driver prints goes to the error stream
    OutputStream out = new FileOutputStream(FileDescriptor.out);
    System.setOut(System.err);
    // args[0] is the driver class name; the class needs an accessible no-argument constructor on
    // this process's classpath.
    Driver driver = (Driver)Class.forName(args[0]).getDeclaredConstructor().newInstance();
    new RemoteJdbcServer(driver, out).serve(System.in);
    // Reached when the IDE closes the input; exit ends the process even while pool threads, which
    // are not daemons, still run.
    System.exit(0);
  }

  private void serve(InputStream in) throws IOException, ClassNotFoundException {
    ObjectInputStream input = new ObjectInputStream(in);
    while (true) {
      final Call call;
      try {
        // Calls are read one after another in the order sent, though their replies can come back
        // in any order.
        call = (Call)input.readObject();
      }
      catch (EOFException e) {
        // End of stream is the normal shutdown.
        return;
      }
      // each call on its own thread, so that a running statement can be cancelled by the next call
      myExecutor.execute(new Runnable() {
        @Override
        public void run() {
          reply(call);
        }
      });
    }
  }

  private void reply(Call call) {
    // The reply carries the call's id so the client can hand it to the caller waiting for it.
    Reply reply = new Reply(call.id);
    try {
      // An unknown id yields null, and invoking an instance method on null fails; that failure
      // comes back as an error reply.
      Object target = myObjects.get(call.target);
      Class<?>[] types = new Class<?>[call.paramTypes.length];
      for (int i = 0; i < types.length; i++) types[i] = typeOf(call.paramTypes[i]);
      // The method is found by its declaring interface and parameter types as named by the sender,
      // then invoked on the driver's implementing object.
      Method method = Class.forName(call.declaringClass).getMethod(call.method, types);
      Object[] args = call.args == null ? new Object[0] : call.args;
      for (int i = 0; i < args.length; i++) {
        // Refs sent as arguments, such as a connection passed back, become the live objects they
        // name.
        if (args[i] instanceof Ref) args[i] = myObjects.get(((Ref)args[i]).id);
      }
      // The target is recorded as the result's maker, so a metadata object remembers which result
      // set produced it.
      reply.value = export(method.invoke(target, args), call.target);
      // Only the no-argument close counts. Closing the target can also close what depends on it,
      // such as a connection's statements, so the whole table is swept.
      if (call.method.equals("close") && types.length == 0) {
        myObjects.remove(call.target);
        myMakers.remove(call.target);
        removeClosed();
      }
    }
    catch (InvocationTargetException e) {
      // The driver's own exception is unwrapped from the reflection wrapper before it is copied.
      reply.error = portable(e.getCause());
    }
    catch (Throwable e) {
      // Lookup failures, unknown classes and bad ids also reach the caller as errors instead of
      // ending the thread silently.
      reply.error = portable(e);
    }
    // Replies from concurrent threads are written one whole object at a time.
    synchronized (myOut) {
      try {
        myOut.writeObject(reply);
        myOut.flush();
        // reset drops the stream's back-references, so each reply is written afresh; without it, a
        // reused object would be sent as a pointer to its earlier state and the handle table would
        // keep growing.
        myOut.reset();
      }
      catch (IOException e) {
        // With the IDE's end gone there is no one left to answer, so the process ends.
        System.exit(1);
      }
    }
  }

  /** A JDBC object stays here and crosses as a reference; a value of the JDK's own classes crosses as it is, any other as its text. */
  private Object export(Object value, int maker) {
    if (value == null) return null;
    // An exception returned as a value, as getWarnings does, is copied like a thrown one.
    if (value instanceof SQLException) return portable((SQLException)value);
    List<String> interfaces = new ArrayList<String>();
    for (Class<?> c : allInterfaces(value.getClass())) {
      // Only java.sql interfaces are offered, since the client loads them by name; a driver's own
      // interfaces are left out.
      if (c.getName().startsWith("java.sql.")) interfaces.add(c.getName());
    }
    if (!interfaces.isEmpty()) {
      // For example, a ResultSet returned by executeQuery on statement 5 gets a new id with 5 as
      // its maker.
      int id = idOf(value, maker);
      return new Ref(id, interfaces.toArray(new String[0]));
    }
    // Limited to JDK classes because the client cannot deserialize classes from the driver's jars;
    // a driver's own value class crosses as its toString.
    if (value instanceof Serializable && isJdkClass(value.getClass())) return value;
    return String.valueOf(value);
  }

  /** The id an object already has here, or a new one. */
  private int idOf(Object value, int maker) {
    // The same object keeps the same id, so returning one connection twice yields one Ref; the
    // search is linear in the number of live objects.
    synchronized (myObjects) {
      for (Map.Entry<Integer, Object> e : myObjects.entrySet()) {
        if (e.getValue() == value) return e.getKey();
      }
      // A maker is recorded only for a new object; an object already here keeps its first maker.
      int id = myNextId.getAndIncrement();
      myObjects.put(id, value);
      myMakers.put(id, maker);
      return id;
    }
  }

  /** Drops the objects that a close has closed along with it, and the result sets' metadata once their result set is gone. */
  private void removeClosed() {
    // Removing from a ConcurrentHashMap while iterating over it does not throw.
    for (Map.Entry<Integer, Object> e : myObjects.entrySet()) {
      Object o = e.getValue();
      try {
        // A driver whose isClosed or getConnection fails leaves that object in place through the
        // catch below.
        if (o instanceof Connection && ((Connection)o).isClosed() ||
            o instanceof Statement && ((Statement)o).isClosed() ||
            o instanceof ResultSet && ((ResultSet)o).isClosed() ||
            o instanceof DatabaseMetaData && ((DatabaseMetaData)o).getConnection().isClosed() ||
            o instanceof ResultSetMetaData && !myObjects.containsKey(myMakers.get(e.getKey()))) {
          myObjects.remove(e.getKey());
          myMakers.remove(e.getKey());
        }
      }
      catch (SQLException | RuntimeException | LinkageError ignored) {
      }
    }
  }

  private static boolean isJdkClass(Class<?> c) {
    while (c.isArray()) c = c.getComponentType();
    // Arrays count by their element type. A class from the bootstrap loader (null) or the platform
    // loader is a JDK class, e.g. String[] or java.sql.Timestamp.
    return c.isPrimitive() || c.getClassLoader() == null || c.getClassLoader() == ClassLoader.getPlatformClassLoader();
  }

  /**
   * Collects interfaces from the class, each superclass and every superinterface recursively, so a
   * driver class whose own interface extends Connection still exports Connection.
   */
  private static Set<Class<?>> allInterfaces(Class<?> c) {
    Set<Class<?>> result = new LinkedHashSet<Class<?>>();
    for (; c != null; c = c.getSuperclass()) {
      for (Class<?> i : c.getInterfaces()) {
        result.add(i);
        result.addAll(allInterfaces(i));
      }
    }
    return result;
  }

  /** The driver's own exception classes are not known to the IDE: an SQL exception crosses with its message, state and code. */
  private static Throwable portable(Throwable e) {
    if (e instanceof SQLException) {
      SQLException sql = (SQLException)e;
      // A warning stays a warning; the copy keeps message, state and vendor code but not the
      // cause.
      SQLException result = e instanceof SQLWarning ? new SQLWarning(sql.getMessage(), sql.getSQLState(), sql.getErrorCode())
                                                     : new SQLException(sql.getMessage(), sql.getSQLState(), sql.getErrorCode());
      result.setStackTrace(e.getStackTrace());
      // The next-exception chain is copied link by link through the recursion.
      if (sql.getNextException() != null) result.setNextException((SQLException)portable(sql.getNextException()));
      return result;
    }
    // Any other failure becomes a RuntimeException whose text holds the original's class and
    // message.
    RuntimeException result = new RuntimeException(e.toString());
    result.setStackTrace(e.getStackTrace());
    return result;
  }

  private static Class<?> typeOf(String name) throws ClassNotFoundException {
    // Primitive names cannot go through Class.forName, so they are mapped here; array and object
    // types use their binary names, which forName accepts.
    switch (name) {
      case "int": return int.class;
      case "long": return long.class;
      case "boolean": return boolean.class;
      case "short": return short.class;
      case "byte": return byte.class;
      case "float": return float.class;
      case "double": return double.class;
      case "char": return char.class;
      default: return Class.forName(name);
    }
  }

  /**
   * Sent to the server; the method travels as names because Method is not serializable.
   */
  private static class Call implements Serializable {
    final long id;
    final int target;
    final String declaringClass;
    final String method;
    final String[] paramTypes;
    /**
     * Arguments must serialize; this bridge's proxies have already been replaced by Refs.
     */
    final Object[] args;

    Call(long id, int target, Method method, Object[] args) {
      this.id = id;
      this.target = target;
      declaringClass = method.getDeclaringClass().getName();
      this.method = method.getName();
      Class<?>[] types = method.getParameterTypes();
      paramTypes = new String[types.length];
      for (int i = 0; i < types.length; i++) paramTypes[i] = types[i].getName();
      this.args = args;
    }
  }

  /**
   * One per call: error is set when the call failed, value otherwise, and value is null for void
   * or a null result.
   */
  private static class Reply implements Serializable {
    final long id;
    Object value;
    Throwable error;

    Reply(long id) {
      this.id = id;
    }
  }

  /**
   * Names a server object; the interface names let the receiver build a matching proxy.
   */
  private static class Ref implements Serializable {
    final int id;
    final String[] interfaces;

    Ref(int id, String[] interfaces) {
      this.id = id;
      this.interfaces = interfaces;
    }
  }

  /** The IDE's end: starts the process and hands out its driver. */
  public static class Client implements Closeable {
    private final Process myProcess;
    private final ObjectOutputStream myOut;
    /**
     * Callers waiting for a reply, by call id; an entry leaves when its reply arrives or its send
     * fails.
     */
    private final Map<Long, CompletableFuture<Reply>> myPending = new ConcurrentHashMap<Long, CompletableFuture<Reply>>();
    private final AtomicLong myNextId = new AtomicLong();
    private volatile boolean myEnded;

    /** Starts the process of the command (a java command running this class). */
    public Client(List<String> command) throws IOException {
      // The process's error stream, which also carries its redirected standard output, goes
      // straight to this process's.
      myProcess = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
      myOut = new ObjectOutputStream(myProcess.getOutputStream());
      // Sends the header that the server's ObjectInputStream constructor waits for.
      myOut.flush();
      Thread reader = new Thread(new Runnable() {
        @Override
        public void run() {
          readReplies();
        }
      }, "RemoteJdbcServer replies");
      // Daemon, so a reader blocked on the stream does not keep this JVM alive.
      reader.setDaemon(true);
      reader.start();
    }

    /** The process's driver. */
    public Driver getDriver() {
      // Id 0 is the driver the server registered first.
      return (Driver)proxy(new Ref(0, new String[]{Driver.class.getName()}));
    }

    public boolean isAlive() {
      // myEnded is set by close or when reading replies fails.
      return !myEnded && myProcess.isAlive();
    }

    @Override
    public void close() {
      myEnded = true;
      // destroy kills the process; its output then ends, and waiting callers fail through the
      // reader's catch.
      myProcess.destroy();
    }

    private void readReplies() {
      try {
        ObjectInputStream in = new ObjectInputStream(myProcess.getInputStream());
        while (true) {
          Reply reply = (Reply)in.readObject();
          // Removing the entry completes each caller once; a reply with no waiter is dropped.
          CompletableFuture<Reply> future = myPending.remove(reply.id);
          if (future != null) future.complete(reply);
        }
      }
      catch (Exception e) {
        // Any failure, end of stream included, marks the client ended and fails every caller still
        // waiting; later calls fail at once on myEnded.
        myEnded = true;
        for (CompletableFuture<Reply> future : myPending.values()) {
          future.completeExceptionally(e);
        }
      }
    }

    private Object call(Ref target, Method method, Object[] args) throws Throwable {
      if (args != null) {
        // Cloned so the caller's array is untouched when proxies are swapped for Refs.
        args = args.clone();
        for (int i = 0; i < args.length; i++) {
          // Only this bridge's proxies are unwrapped; any other argument is sent as it is and must
          // serialize.
          if (args[i] != null && Proxy.isProxyClass(args[i].getClass()) && Proxy.getInvocationHandler(args[i]) instanceof Handler) {
            args[i] = ((Handler)Proxy.getInvocationHandler(args[i])).myRef;
          }
        }
      }
      long id = myNextId.getAndIncrement();
      CompletableFuture<Reply> future = new CompletableFuture<Reply>();
      // Registered before sending, so a quick reply cannot arrive before its waiter exists.
      myPending.put(id, future);
      Reply reply;
      try {
        // Checked after registering: if the reader ends after this check, its sweep still sees and
        // fails this future.
        if (myEnded) throw new IOException("the process has ended");
        synchronized (myOut) {
          myOut.writeObject(new Call(id, target.id, method, args));
          myOut.flush();
          // As on the server, reset keeps each call self-contained.
          myOut.reset();
        }
        // Blocks with no timeout until the reply arrives or the reader fails.
        reply = future.get();
      }
      catch (IOException e) {
        myPending.remove(id);
        // A failed send means the process's input is gone, and the caller sees an SQLException
        // like any database failure.
        throw new SQLException("The JDBC process is gone: " + e.getMessage(), e);
      }
      catch (ExecutionException e) {
        // The reader's failure, delivered through the future.
        throw new SQLException("The JDBC process is gone: " + e.getCause().getMessage(), e.getCause());
      }
      // The server's copied exception is rethrown as it is, so a driver's SQLException reaches the
      // caller as an SQLException.
      if (reply.error != null) throw reply.error;
      // A returned Ref becomes a new proxy; plain values pass through.
      return reply.value instanceof Ref ? proxy((Ref)reply.value) : reply.value;
    }

    private Object proxy(Ref ref) {
      Class<?>[] interfaces = new Class<?>[ref.interfaces.length];
      for (int i = 0; i < interfaces.length; i++) {
        try {
          interfaces[i] = Class.forName(ref.interfaces[i]);
        }
        catch (ClassNotFoundException e) {
          // An interface that cannot be loaded here fails the call with an unchecked exception.
          throw new IllegalStateException(e);
        }
      }
      // Each proxy implements the server object's java.sql interfaces, so a cast to Connection,
      // for example, works.
      return Proxy.newProxyInstance(RemoteJdbcServer.class.getClassLoader(), interfaces, new Handler(ref));
    }

    private class Handler implements InvocationHandler {
      private final Ref myRef;

      Handler(Ref ref) {
        myRef = ref;
      }

      @Override
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Object's methods are answered locally and never cross to the process.
        if (method.getDeclaringClass() == Object.class) {
          switch (method.getName()) {
            // Identity equality: two proxies of the same Ref are not equal, since each reply gets
            // a new proxy.
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            // toString, e.g. "remote java.sql.Connection #3".
            default: return "remote " + myRef.interfaces[0] + " #" + myRef.id;
          }
        }
        // Every other method, including the interfaces' default methods, is sent to the server.
        return call(myRef, method, args);
      }
    }
  }
}
