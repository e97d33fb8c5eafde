/*
 * Builds dynamic proxies whose calls run on an object in the child process. The handler sends the
 * method name, parameter type names and serialized arguments through the connection, then turns
 * the answer back into the declared return type. Objects the child kept become further proxies.
 * getProxy gives one shared proxy for the root type.
 */
package com.intellij.javaee.process;

import com.intellij.javaee.process.common.MethodParamSerializer;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * IDE-side proxy of an object living in the child process: each call is sent over the connection, its arguments
 * through the parameter serializer; objects the child keeps (also as items of an array result) come back as proxies.
 */
public abstract class JavaeeProcessObjectBase<T> {
  private final Class<T> myType;
  private final JavaeeProcessConnection myConnection;
  private final String myObjectId;
  private final MethodParamSerializer myMethodParamSerializer;
  private T myProxy;

  protected JavaeeProcessObjectBase(Class<T> type, JavaeeProcessConnection connection, String objectId) {
    myType = type;
    myConnection = connection;
    myObjectId = objectId;
    myMethodParamSerializer = new MethodParamSerializer(connection);
  }

  protected MethodParamSerializer getMethodParamSerializer() {
    return myMethodParamSerializer;
  }

  protected synchronized T getProxy() {
    // Created lazily under the lock, so every caller of this wrapper gets the same proxy.
    if (myProxy == null) myProxy = myType.cast(createProxy(myConnection, myMethodParamSerializer, myObjectId, new Class<?>[]{myType}));
    return myProxy;
  }

  static Object createProxy(final JavaeeProcessConnection connection, final MethodParamSerializer serializer, final String objectId,
                            Class<?>[] interfaces) {
    // The first interface's class loader defines the proxy class, so every other interface must be
    // visible from it.
    return Proxy.newProxyInstance(interfaces[0].getClassLoader(), interfaces, new InvocationHandler() {
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // equals compares proxies by identity; other Object methods run on the handler itself, so
        // hashCode and toString stay local and never reach the child.
        if (method.getDeclaringClass() == Object.class && method.getName().equals("equals")) return proxy == args[0];
        if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
        Class<?>[] types = method.getParameterTypes();
        String[] typeNames = new String[types.length];
        Object[] sent = new Object[types.length];
        // With no parameters args is null, but the loop then never reads it.
        for (int i = 0; i < types.length; i++) {
          typeNames[i] = types[i].getName();
          sent[i] = serializer.serialize(args[i]);
        }
        Object result = connection.invoke(objectId, method.getName(), typeNames, sent);
        Class<?> type = method.getReturnType();
        // An array answer comes back as Object[] holding values and references; when the declared
        // type is, say, Foo[], a Foo[] of the same length is built and each reference becomes a
        // Foo proxy.
        if (result instanceof Object[] && type.isArray() && !type.isInstance(result)) {
          Object[] items = (Object[])result;
          Object array = Array.newInstance(type.getComponentType(), items.length);
          for (int i = 0; i < items.length; i++) Array.set(array, i, resolve(connection, serializer, items[i], type.getComponentType()));
          return array;
        }
        return resolve(connection, serializer, result, type);
      }
    });
  }

  /** A proxy for an object left in the child process, else the value itself. */
  private static Object resolve(JavaeeProcessConnection connection, MethodParamSerializer serializer, Object value, Class<?> type) {
    if (!(value instanceof JavaeeProcessObject.RemoteRef)) return value;
    JavaeeProcessObject.RemoteRef ref = (JavaeeProcessObject.RemoteRef)value;
    return createProxy(connection, serializer, ref.objectId, ref.interfaces(type));
  }
}
