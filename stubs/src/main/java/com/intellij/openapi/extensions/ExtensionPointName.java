// Stand-in for the host's extension point handle: its extensions are the entries the part descriptors register under its name.
package com.intellij.openapi.extensions;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class ExtensionPointName<T> {
  private final String myName;
  /** The class whose constant holds this point; its declared type parameter is the point's type where no descriptor declares one. */
  private final Class<?> myHolder;

  public ExtensionPointName(String name) {
    this(name, StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
  }

  private ExtensionPointName(String name, Class<?> holder) {
    myName = name;
    myHolder = holder;
  }

  public static <T> ExtensionPointName<T> create(String name) {
    return new ExtensionPointName<>(name, StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
  }

  public String getName() {
    return myName;
  }

  /** Extensions registered by code (as a test does), by point name. */
  private static final java.util.Map<String, List<Object>> ourRegistered = new java.util.concurrent.ConcurrentHashMap<>();

  /** Adds an extension before the descriptor ones until the parent is disposed. */
  public void registerExtension(T extension, com.intellij.openapi.Disposable parentDisposable) {
    List<Object> list = ourRegistered.computeIfAbsent(myName, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    list.add(extension);
    com.intellij.openapi.util.Disposer.register(parentDisposable, () -> list.remove(extension));
  }

  public List<T> getExtensionList() {
    return getExtensionList(null);
  }

  /** The extensions; where a project is given, a project-area entry's instance is the project's own. */
  @SuppressWarnings("unchecked")
  List<T> getExtensionList(com.intellij.idea.HostProject project) {
    List<T> result = new ArrayList<>();
    for (Object o : ourRegistered.getOrDefault(myName, List.of())) result.add((T)o);
    for (Registration r : PluginDescriptors.of(myName)) {
      Object o = project == null ? r.instance() : r.instance(project);
      if (o != null) result.add((T)o);
    }
    return result;
  }

  /** The extensions as an array of the point's declared type (in a descriptor, else on the constant that holds the point), else of their common superclass. */
  public T[] getExtensions() {
    return getExtensions(null);
  }

  @SuppressWarnings("unchecked")
  T[] getExtensions(com.intellij.idea.HostProject project) {
    List<T> list = getExtensionList(project);
    return list.toArray((T[])Array.newInstance(elementType(list), list.size()));
  }

  public <V extends T> V findExtension(Class<V> type) {
    for (T t : getExtensionList()) {
      if (type.isInstance(t)) return type.cast(t);
    }
    return null;
  }

  private Class<?> elementType(List<T> list) {
    String declared = PluginDescriptors.extensionPointType(myName);
    if (declared != null) {
      try {
        return Class.forName(declared);
      }
      catch (ClassNotFoundException ignored) {
      }
    }
    for (java.lang.reflect.Field f : myHolder.getDeclaredFields()) {
      try {
        if (f.getType() == ExtensionPointName.class && java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.trySetAccessible() && f.get(null) == this
            && f.getGenericType() instanceof java.lang.reflect.ParameterizedType) {
          java.lang.reflect.Type t = ((java.lang.reflect.ParameterizedType)f.getGenericType()).getActualTypeArguments()[0];
          if (t instanceof java.lang.reflect.ParameterizedType) t = ((java.lang.reflect.ParameterizedType)t).getRawType();
          if (t instanceof Class) return (Class<?>)t;
        }
      }
      catch (IllegalAccessException ignored) {
      }
    }
    if (list.isEmpty()) return Object.class;
    Class<?> c = list.get(0).getClass();
    while (!list.stream().allMatch(c::isInstance)) c = c.getSuperclass();
    return c;
  }

  @Override
  public String toString() {
    return myName;
  }
}
