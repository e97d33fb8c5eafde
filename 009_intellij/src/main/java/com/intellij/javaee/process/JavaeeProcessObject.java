package com.intellij.javaee.process;

import com.intellij.javaee.process.common.EncodingUtil;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Child-process side of the link: serves the calls of JavaeeProcessConnection on the objects it holds (the root
 * object under id "", results that cannot be sent by value under new ids, also the items of an array result) and sends
 * listener calls back. An answer that still cannot be sent goes back as a failure of the call.
 */
public class JavaeeProcessObject {
  private static final String BASE64_LISTENER = "com.intellij.javaee.oss.agent.AgentCallback";
  private final Map<String, Object> myObjects = new ConcurrentHashMap<String, Object>();
  private final ObjectOutputStream myOut;
  private final ObjectInputStream myIn;
  private int myNextId;

  public JavaeeProcessObject(Socket socket, Object root) throws Exception {
    myOut = new ObjectOutputStream(socket.getOutputStream());
    myOut.flush();
    myIn = new ObjectInputStream(socket.getInputStream());
    myObjects.put("", root);
  }

  /** Answers calls until the IDE closes the connection. */
  public void serve() throws Exception {
    while (true) {
      Object[] call;
      try {
        call = (Object[])myIn.readObject();
      }
      catch (java.io.EOFException | java.net.SocketException e) {
        return;
      }
      Object[] answer;
      try {
        answer = new Object[]{"result", call[1], true, invoke((String)call[2], (String)call[3], (String[])call[4], (Object[])call[5])};
      }
      catch (Throwable t) {
        answer = new Object[]{"result", call[1], false, t instanceof Serializable ? t : new RuntimeException(String.valueOf(t))};
      }
      String unsendable = unsendable(answer);
      if (unsendable != null) answer = new Object[]{"result", call[1], false, new RuntimeException("cannot send the answer to " + call[3] + ": " + unsendable)};
      send(answer);
    }
  }

  private Object invoke(String objectId, String methodName, String[] typeNames, Object[] args) throws Throwable {
    Object target = myObjects.get(objectId);
    ClassLoader loader = target.getClass().getClassLoader();
    Class<?>[] types = new Class<?>[typeNames.length];
    Object[] values = new Object[args.length];
    for (int i = 0; i < types.length; i++) {
      types[i] = typeFor(typeNames[i], loader);
      values[i] = receive(types[i], args[i]);
    }
    Method method = target.getClass().getMethod(methodName, types);
    method.setAccessible(true);
    Object result;
    try {
      result = method.invoke(target, values);
    }
    catch (InvocationTargetException e) {
      throw e.getCause();
    }
    if (result == null || unsendable(result) == null) return result;
    if (result instanceof Object[]) {
      Object[] items = java.util.Arrays.copyOf((Object[])result, ((Object[])result).length, Object[].class);
      for (int i = 0; i < items.length; i++) {
        if (items[i] != null && unsendable(items[i]) != null) items[i] = ref(items[i]);
      }
      return items;
    }
    return ref(result);
  }

  /** Keeps the object here and gives the reference the IDE calls it by. */
  private RemoteRef ref(Object object) {
    String id = "object" + (++myNextId);
    myObjects.put(id, object);
    List<String> interfaces = new ArrayList<String>();
    for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
      for (Class<?> i : c.getInterfaces()) interfaces.add(i.getName());
    }
    return new RemoteRef(id, interfaces.toArray(new String[0]));
  }

  /** Why the value cannot be sent by value (the serialization failure), or null when it can. */
  private static String unsendable(Object value) {
    try (ObjectOutputStream out = new ObjectOutputStream(java.io.OutputStream.nullOutputStream())) {
      out.writeObject(value);
      return null;
    }
    catch (java.io.IOException e) {
      return e.toString();
    }
  }

  /** A text argument for a listener interface becomes a proxy calling that listener back; for another type, its load(String). */
  private Object receive(Class<?> type, Object value) throws Exception {
    if (!(value instanceof String) || type == String.class || type == Object.class) return value;
    if (type.isInterface()) return listener(type, (String)value);
    Method load = type.getMethod("load", String.class);
    if (!Modifier.isStatic(load.getModifiers())) throw new IllegalArgumentException("cannot rebuild " + type.getName());
    return load.invoke(null, value);
  }

  /** Log messages of an agent callback go Base64-encoded, so that any text arrives whole. */
  private Object listener(final Class<?> type, final String listenerId) {
    final boolean encode = type.getName().equals(BASE64_LISTENER);
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? (Object)listenerId.hashCode() : listenerId;
      Object[] sent = args == null ? new Object[0] : args.clone();
      String[] typeNames = new String[sent.length];
      for (int i = 0; i < sent.length; i++) {
        typeNames[i] = method.getParameterTypes()[i].getName();
        if (encode && sent[i] instanceof String) sent[i] = EncodingUtil.encodeBase64((String)sent[i]);
      }
      send(new Object[]{"callback", listenerId, method.getName(), typeNames, sent});
      return null;
    });
  }

  private void send(Object[] message) throws java.io.IOException {
    synchronized (myOut) {
      myOut.writeObject(message);
      myOut.flush();
      myOut.reset();
    }
  }

  static Class<?> typeFor(String name, ClassLoader loader) throws ClassNotFoundException {
    switch (name) {
      case "int": return int.class;
      case "long": return long.class;
      case "boolean": return boolean.class;
      case "double": return double.class;
      case "float": return float.class;
      case "short": return short.class;
      case "byte": return byte.class;
      case "char": return char.class;
      default: return Class.forName(name, false, loader);
    }
  }

  /** An object left in the child process, named by id, with the interfaces its proxy gets. */
  public static class RemoteRef implements Serializable {
    final String objectId;
    private final String[] myInterfaces;

    RemoteRef(String objectId, String[] interfaces) {
      this.objectId = objectId;
      myInterfaces = interfaces;
    }

    Class<?>[] interfaces(Class<?> declared) {
      List<Class<?>> result = new ArrayList<Class<?>>();
      for (String name : myInterfaces) {
        try {
          Class<?> c = Class.forName(name, false, declared.getClassLoader());
          if (!result.contains(c)) result.add(c);
        }
        catch (ClassNotFoundException ignored) {
        }
      }
      if (!result.contains(declared) && declared.isInterface()) result.add(0, declared);
      return result.toArray(new Class<?>[0]);
    }
  }
}
