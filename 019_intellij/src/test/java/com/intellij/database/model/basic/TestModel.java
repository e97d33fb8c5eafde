/*
 * Builds model elements for tests as dynamic proxies over the basic model interfaces. Each proxy's
 * handler keeps three maps: getter answers, child families by object kind, and actions for named
 * calls. A call is answered by the first of these that applies: the fixed object and family
 * methods, an action, a one-argument setter, a stored value, the interface default, and finally a
 * value made up from the return type. add and attach put a child into a parent's TestFamily and
 * store getParent and getParentFamily on it, and these are what the defaults use to walk up the
 * tree. Families also make new children through element.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.families.Family;
import com.intellij.database.model.families.ModIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingleFamily;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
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
  /**
   * A family is a plain list of its elements that also serves all three family interfaces;
   * myParent owns the children, and myType is the interface each new child is made from.
   */
  public static final class TestFamily<E extends BasicModElement> extends ArrayList<E>
    implements ModIdentifyingFamily<E>, ModPositioningNamingFamily<E>, ModSingleFamily<E> {
    private final Object myParent;
    Class<?> myType = BasicModElement.class;

    TestFamily(Object parent) {
      myParent = parent;
    }

    /** Makes the family make its new children of the type. */
    public TestFamily<E> makes(Class<?> type) {
      myType = type;
      return this;
    }

    @Override
    public java.util.stream.Stream<E> stream() {
      return super.stream();
    }

    @Override
    public E get(String name) {
      // This is a linear scan by exact name, so the first match wins when names repeat.
      for (E e : this) if (name.equals(e.getName())) return e;
      return null;
    }

    @Override
    public E createNewOne() {
      // The new child is attached at once, so it already has its parent and sits in this list.
      @SuppressWarnings("unchecked") E e = (E)element(myType);
      attach(myParent, this, e);
      return e;
    }

    @Override
    public E getByObjectId(int objectId) {
      return getByObjectId((long)objectId);
    }

    @Override
    public E getByObjectId(long objectId) {
      // Ids are compared as Long with the stored getObjectId value, so a value stored as an
      // Integer never matches.
      for (E e : this) if (Long.valueOf(objectId).equals(((Element)Proxy.getInvocationHandler(e)).values.get("getObjectId"))) return e;
      return null;
    }

    @Override
    public <T extends E> T renew(int objectId, String name) {
      @SuppressWarnings("unchecked") T t = (T)renew((long)objectId, name);
      return t;
    }

    @Override
    public E createOrGet(String name) {
      E e = get(name);
      // An absent name creates a child and names it; a child that exists is returned unchanged.
      if (e == null) TestModel.set(e = createNewOne(), "getName", name);
      return e;
    }

    @Override
    public E createOrGet() {
      // Only an empty family creates a child; otherwise the first element is returned.
      return isEmpty() ? createNewOne() : get(0);
    }

    @Override
    public void sort() {
      // Elements are sorted by their display order strings.
      sort(java.util.Comparator.comparing(BasicNode::getDisplayOrder));
    }

    @Override
    public void markChildrenAsSyncPending() {
      for (E e : this) e.markSyncPending();
    }

    @Override
    public void removeSyncPendingChildren() {
      // Removes what markChildrenAsSyncPending flagged and renew has not cleared since.
      removeIf(BasicModElement::isSyncPending);
    }

    @Override
    public E renew(long objectId, String name) {
      // The lookup goes by id, then by name, then makes a new child. For example, renew(5, "t") on
      // a family that holds "t" without id 5 reuses "t", stores 5 on it and clears its pending
      // flag.
      E e = getByObjectId(objectId);
      if (e == null) e = get(name);
      if (e == null) e = createNewOne();
      Map<String, Object> values = ((Element)Proxy.getInvocationHandler(e)).values;
      // The id is stored as a long, the form that getByObjectId compares against.
      values.put("getObjectId", objectId);
      values.put("getName", name);
      e.resetSyncPending();
      return e;
    }

    @Override
    public E getByNaturalPosition(short position) {
      // Positions count from 1, so position 1 is get(0); zero, negative values and positions past
      // the size give null.
      return position >= 1 && position <= size() ? get(position - 1) : null;
    }

    @Override
    public BasicModel getModel() {
      // No model stands behind these families, so any default that asks for one gets null.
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

  /**
   * The handler behind every proxy; its families map keeps insertion order, which sets the order
   * of getFamilies and of children of all kinds.
   */
  private static final class Element implements InvocationHandler {
    final Map<String, Object> values = new HashMap<>();
    final Map<ObjectKind, TestFamily<BasicModElement>> families = new LinkedHashMap<>();
    final Map<String, java.util.function.Consumer<Object[]>> actions = new HashMap<>();

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      String name = method.getName();
      switch (name) {
        // Equality is identity of the proxy, so two elements with equal values are still different
        // elements.
        case "equals": return proxy == args[0];
        case "hashCode": return System.identityHashCode(proxy);
        // Shows the given name, or "null" if there is none.
        case "toString": return String.valueOf(values.get("getName"));
        case "getFamilies": return new ArrayList<>(families.values());
        case "getFamilyKinds": return new ArrayList<>(families.keySet());
        case "familyOf": return families.get((ObjectKind)args[0]);
        // Removes the element from its parent family; an element that was never attached throws a
        // NullPointerException here.
        case "drop": ((List<?>)values.get("getParentFamily")).remove(proxy); return null;
      }
      if (actions.containsKey(name)) {
        actions.get(name).accept(args);
        return null;
      }
      // A setter stores its argument under both the get and the is forms, so setFoo(x) answers
      // both getFoo and isFoo.
      if (name.startsWith("set") && args != null && args.length == 1) {
        values.put("get" + name.substring(3), args[0]);
        values.put("is" + name.substring(3), args[0]);
        return null;
      }
      // A stored value beats the interface default, which is how tests override computed getters
      // such as getKind.
      if (values.containsKey(name)) return values.get(name);
      // The default runs on the proxy, so any calls it makes come back through this handler.
      if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
      Class<?> type = method.getReturnType();
      if (Family.class.isAssignableFrom(type)) {
        // a family getter answers a family of its own, which makes children of its element type
        TestFamily<BasicModElement> family = new TestFamily<>(proxy);
        // The family's element type is read from the getter's generic return type, using the upper
        // bound of a wildcard; any other kind of type leaves BasicModElement.
        Type element = ((ParameterizedType)method.getGenericReturnType()).getActualTypeArguments()[0];
        if (element instanceof WildcardType) element = ((WildcardType)element).getUpperBounds()[0];
        if (element instanceof Class) family.myType = (Class<?>)element;
        // The family is cached under the getter's name, so later calls return the same family.
        values.put(name, family);
        return family;
      }
      // Unset booleans are false, ints are 0, and lists, iterables and sets are empty; anything
      // else is null.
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
    // Getters come in pairs, a name at an even index followed by its value, so an odd count throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < getters.length; i += 2) handler.values.put((String)getters[i], getters[i + 1]);
    // the extra interfaces first: a proxy runs the default of the first interface that declares a method
    Class<?>[] types = new Class<?>[more.length + 2];
    System.arraycopy(more, 0, types, 0, more.length);
    types[more.length] = type;
    // BasicModElement is always listed, so every element can join a family.
    types[more.length + 1] = BasicModElement.class;
    // When the requested type is BasicModElement itself, the last slot is dropped, because Proxy
    // rejects an interface that is listed twice.
    if (type == BasicModElement.class) types = java.util.Arrays.copyOf(types, more.length + 1);
    return type.cast(Proxy.newProxyInstance(TestModel.class.getClassLoader(), types, handler));
  }

  public static <T> T element(Class<T> type, Object... getters) {
    return element(type, new Class<?>[0], getters);
  }

  /** What the element answers the getter with (set by the test or by the element's setter). */
  public static Object value(Object element, String getter) {
    // A getter that was never set gives null, not the interface's default.
    return ((Element)Proxy.getInvocationHandler(element)).values.get(getter);
  }

  /** Makes the element run the action (given the arguments) when the method is called. */
  public static <T> T withAction(T element, String method, java.util.function.Consumer<Object[]> action) {
    ((Element)Proxy.getInvocationHandler(element)).actions.put(method, action);
    return element;
  }

  /** Makes the element answer the getter with the value. */
  public static void set(Object element, String getter, Object value) {
    ((Element)Proxy.getInvocationHandler(element)).values.put(getter, value);
  }

  /** The parent's family of the kind, which makes new children of the type. */
  public static TestFamily<BasicModElement> family(Object parent, ObjectKind kind, Class<?> type) {
    // Reuses the parent's family of this kind or creates it, and in both cases sets the type of
    // the children it will make.
    TestFamily<BasicModElement> family = ((Element)Proxy.getInvocationHandler(parent)).families.computeIfAbsent(kind, k -> new TestFamily<>(parent));
    family.myType = type;
    return family;
  }

  /** Adds the child to the parent's family of the kind. */
  public static <E> E add(Object parent, ObjectKind kind, E child) {
    // The family is looked up the same way as in family, but its child type is left unchanged.
    attach(parent, ((Element)Proxy.getInvocationHandler(parent)).families.computeIfAbsent(kind, k -> new TestFamily<>(parent)), child);
    return child;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static void attach(Object parent, TestFamily family, Object child) {
    // Both the list entry and the two stored links are needed: defaults find the parent through
    // getParent, and drop works through getParentFamily.
    family.add((BasicModElement)child);
    Element handler = (Element)Proxy.getInvocationHandler(child);
    handler.values.put("getParent", parent);
    handler.values.put("getParentFamily", family);
  }
}
