package com.intellij.database.model.basic;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.families.ModNamingFamily;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Model elements for tests: each answers the getters it is given, its families and its parent; the interfaces' own defaults run as written. */
public final class TestModel {
  public static final class TestFamily<E extends BasicModElement> extends ArrayList<E> implements ModNamingFamily<E> {
    @Override
    public E get(String name) {
      for (E e : this) if (name.equals(e.getName())) return e;
      return null;
    }

    @Override
    public BasicModel getModel() {
      return null;
    }

    @Override
    public Iterable<? extends BasicNode> getChildNodes() {
      return this;
    }

    @Override
    public String getDisplayName() {
      return "";
    }

    @Override
    public String getDisplayOrder() {
      return "";
    }
  }

  private static final class Element implements InvocationHandler {
    final Map<String, Object> values = new HashMap<>();
    final Map<ObjectKind, TestFamily<BasicModElement>> families = new LinkedHashMap<>();

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      String name = method.getName();
      switch (name) {
        case "equals": return proxy == args[0];
        case "hashCode": return System.identityHashCode(proxy);
        case "toString": return String.valueOf(values.get("getName"));
        case "getFamilies": return new ArrayList<>(families.values());
        case "getFamilyKinds": return new ArrayList<>(families.keySet());
        case "familyOf": return families.get((ObjectKind)args[0]);
      }
      if (values.containsKey(name)) return values.get(name);
      if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
      Class<?> type = method.getReturnType();
      if (type == boolean.class) return false;
      if (type == int.class) return 0;
      if (type == List.class || type == Iterable.class) return Collections.emptyList();
      if (type == Set.class) return Collections.emptySet();
      return null;
    }
  }

  /** An element of the interfaces that answers the given getters: name, value, name, value ... */
  public static <T> T element(Class<T> type, Class<?>[] more, Object... getters) {
    Element handler = new Element();
    for (int i = 0; i < getters.length; i += 2) handler.values.put((String)getters[i], getters[i + 1]);
    Class<?>[] types = new Class<?>[more.length + 2];
    types[0] = type;
    types[1] = BasicModElement.class;
    System.arraycopy(more, 0, types, 2, more.length);
    return type.cast(Proxy.newProxyInstance(TestModel.class.getClassLoader(), types, handler));
  }

  public static <T> T element(Class<T> type, Object... getters) {
    return element(type, new Class<?>[0], getters);
  }

  /** Adds the child to the parent's family of the kind. */
  public static <E> E add(Object parent, ObjectKind kind, E child) {
    TestFamily<BasicModElement> family = ((Element)Proxy.getInvocationHandler(parent)).families.computeIfAbsent(kind, k -> new TestFamily<>());
    family.add((BasicModElement)child);
    Element handler = (Element)Proxy.getInvocationHandler(child);
    handler.values.put("getParent", parent);
    handler.values.put("getParentFamily", family);
    return child;
  }
}
