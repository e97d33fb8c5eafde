package com.intellij.javaee.process;

import com.intellij.javaee.process.common.MethodParamSerializer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * IDE-side proxy of an object living in the child process: each call is sent over the connection, its arguments
 * through the parameter serializer.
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
    if (myProxy == null) myProxy = myType.cast(createProxy(myConnection, myMethodParamSerializer, myObjectId, new Class<?>[]{myType}));
    return myProxy;
  }

  static Object createProxy(final JavaeeProcessConnection connection, final MethodParamSerializer serializer, final String objectId,
                            Class<?>[] interfaces) {
    return Proxy.newProxyInstance(interfaces[0].getClassLoader(), interfaces, new InvocationHandler() {
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
        Class<?>[] types = method.getParameterTypes();
        String[] typeNames = new String[types.length];
        Object[] sent = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
          typeNames[i] = types[i].getName();
          sent[i] = serializer.serialize(args[i]);
        }
        Object result = connection.invoke(objectId, method.getName(), typeNames, sent);
        if (result instanceof JavaeeProcessObject.RemoteRef) {
          JavaeeProcessObject.RemoteRef ref = (JavaeeProcessObject.RemoteRef)result;
          return createProxy(connection, serializer, ref.objectId, ref.interfaces(method.getReturnType()));
        }
        return result;
      }
    });
  }
}
