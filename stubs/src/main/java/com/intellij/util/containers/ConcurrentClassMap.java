// Stand-in for the host's map keyed by class: a class finds its own value, else that of its nearest superclass, else of an interface it implements.
package com.intellij.util.containers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentClassMap<T> {
  private final Map<Class<?>, T> myMap = new ConcurrentHashMap<>();

  public void put(Class<?> aClass, T value) {
    myMap.put(aClass, value);
  }

  public T get(Class<?> aClass) {
    for (Class<?> c = aClass; c != null; c = c.getSuperclass()) {
      T value = myMap.get(c);
      if (value != null) return value;
    }
    for (Class<?> c = aClass; c != null; c = c.getSuperclass()) {
      for (Class<?> i : c.getInterfaces()) {
        T value = get(i);
        if (value != null) return value;
      }
    }
    return null;
  }
}
