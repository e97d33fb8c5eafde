// Stand-in for the host's event dispatcher: listeners of one interface, called in turn through the multicaster.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.EventListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher<T extends EventListener> {
  private final List<T> myListeners = new CopyOnWriteArrayList<>();
  private final T myMulticaster;

  @SuppressWarnings("unchecked")
  private EventDispatcher(Class<? super T> listenerClass) {
    myMulticaster = (T)Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
      for (T listener : myListeners) {
        try {
          method.invoke(listener, args);
        }
        catch (InvocationTargetException e) {
          throw e.getCause();
        }
      }
      return null;
    });
  }

  public static <T extends EventListener> EventDispatcher<T> create(Class<? super T> listenerClass) {
    return new EventDispatcher<>(listenerClass);
  }

  public T getMulticaster() {
    return myMulticaster;
  }

  public void addListener(T listener) {
    myListeners.add(listener);
  }

  public void addListener(T listener, Disposable parentDisposable) {
    myListeners.add(listener);
    Disposer.register(parentDisposable, () -> myListeners.remove(listener));
  }

  public void removeListener(T listener) {
    myListeners.remove(listener);
  }

  public List<T> getListeners() {
    return myListeners;
  }
}
