/*
 * Builds small PSI trees for tests out of dynamic proxies. Each proxy is backed by a Node handler
 * that keeps its text, children, parent, user data and canned answers per method name. node
 * creates the proxy and links each child's handler back to it as parent, so trees are built
 * bottom-up, children before the node holding them. answer overrides a method by name afterwards.
 * The handler falls back to tree navigation, identity equality and default values for everything
 * else.
 */
package com.intellij.lang.aspectj;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Small PSI trees for the tests, as the missing AspectJ parser would build them: each element is a proxy of PSI
 * interfaces with a text, children and a parent; other answers are given per method name.
 */
public final class PsiTrees {
  private PsiTrees() {
  }

  /**
   * Handler behind every proxy. Other code reaches it through Proxy.getInvocationHandler, so any
   * element passed in as a child or to answer must itself come from this class.
   */
  private static final class Node implements InvocationHandler {
    final String text;
    final List<PsiElement> children = new ArrayList<>();
    final Map<String, Function<Object[], Object>> answers = new HashMap<>();
    final Map<Object, Object> userData = new HashMap<>();
    PsiElement parent;

    Node(String text) {
      this.text = text;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      // Canned answers are looked up first, so answer can override even getParent, getText or
      // equals.
      Function<Object[], Object> answer = answers.get(method.getName());
      if (answer != null) return answer.apply(args);
      switch (method.getName()) {
        case "getParent": return parent;
        case "getChildren": return children.toArray(PsiElement.EMPTY_ARRAY);
        case "getFirstChild": return children.isEmpty() ? null : children.get(0);
        case "getLastChild": return children.isEmpty() ? null : children.get(children.size() - 1);
        case "getPrevSibling": return sibling(proxy, -1);
        case "getNextSibling": return sibling(proxy, 1);
        // A node with no leaf text reports its children's texts joined, so a node over leaves "a"
        // and "b" reads "ab".
        case "getText": return text != null ? text : String.join("", children.stream().map(PsiElement::getText).toList());
        case "getContainingFile":
          // Walks up through the parents, starting with the element itself, and returns the first
          // element that is a PsiFile.
          for (PsiElement e = (PsiElement)proxy; e != null; e = e.getParent()) if (e instanceof PsiFile) return e;
          return null;
        case "getUserData": return userData.get(args[0]);
        case "putUserData": userData.put(args[0], args[1]); return null;
        // Equality and hash go by proxy identity, so two nodes with the same text stay distinct in
        // maps and lists.
        case "equals": return proxy == args[0];
        case "hashCode": return System.identityHashCode(proxy);
        case "toString": return method.getDeclaringClass().getSimpleName() + "(" + text + ")";
      }
      // Anything else goes to the interface's default body if it has one, and otherwise to false,
      // 0 or null by return type.
      if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
      Class<?> r = method.getReturnType();
      return r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : null;
    }

    private Object sibling(Object proxy, int delta) {
      if (parent == null) return null;
      List<PsiElement> siblings = ((Node)Proxy.getInvocationHandler(parent)).children;
      int i = siblings.indexOf(proxy) + delta;
      return i >= 0 && i < siblings.size() ? siblings.get(i) : null;
    }
  }

  /** An element of the first interface (and the others), with a leaf text or children. */
  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> T node(Class<T> type, List<Class<?>> more, String text, PsiElement... children) {
    List<Class<?>> types = new ArrayList<>(List.of(type));
    types.addAll(more);
    Node node = new Node(text);
    T proxy = (T)Proxy.newProxyInstance(PsiTrees.class.getClassLoader(), types.toArray(new Class[0]), node);
    node.children.addAll(Arrays.asList(children));
    // The proxy exists only after newProxyInstance, so parents are set here. A child reused in a
    // second node takes that later node as its parent.
    for (PsiElement child : children) ((Node)Proxy.getInvocationHandler(child)).parent = proxy;
    return proxy;
  }

  public static <T extends PsiElement> T node(Class<T> type, PsiElement... children) {
    return node(type, List.of(), null, children);
  }

  public static <T extends PsiElement> T leaf(Class<T> type, String text) {
    return node(type, List.of(), text);
  }

  /** Makes the element answer the method (any arguments) with the value. */
  public static <T extends PsiElement> T answer(T element, String method, Object value) {
    ((Node)Proxy.getInvocationHandler(element)).answers.put(method, args -> value);
    // Returns the same element so calls can be chained or nested inside a node(...) call.
    return element;
  }
}
