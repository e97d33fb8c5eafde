// Stand-in for the host's PSI tree helpers.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class PsiTreeUtil {
  /** The deepest first child under the element (the element itself when it has none). */
  public static PsiElement firstChild(PsiElement element) {
    PsiElement result = element;
    while (result.getFirstChild() != null) result = result.getFirstChild();
    return result;
  }

  /** The nearest parent of the class (the element itself too, unless strict). */
  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass, boolean strict) {
    if (element == null) return null;
    PsiElement e = strict ? element.getParent() : element;
    while (e != null && !aClass.isInstance(e)) {
      if (e instanceof PsiFile) return null;
      e = e.getParent();
    }
    return aClass.cast(e);
  }

  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass) {
    return getParentOfType(element, aClass, true);
  }

  /** The nearest parent of the class (the element itself too, unless strict); null when one of the stop classes comes first. */
  @SafeVarargs
  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass, boolean strict, Class<? extends PsiElement>... stopAt) {
    if (element == null) return null;
    for (PsiElement e = strict ? element.getParent() : element; e != null && !(e instanceof PsiFile && !aClass.isInstance(e)); e = e.getParent()) {
      if (aClass.isInstance(e)) return aClass.cast(e);
      for (Class<? extends PsiElement> stop : stopAt) {
        if (stop.isInstance(e)) return null;
      }
    }
    return null;
  }

  /** The nearest strict parent of one of the classes. */
  @SafeVarargs
  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<? extends T>... classes) {
    if (element == null) return null;
    for (PsiElement e = element.getParent(); e != null; e = e.getParent()) {
      for (Class<? extends T> c : classes) {
        if (c.isInstance(e)) return (T)e;
      }
      if (e instanceof PsiFile) return null;
    }
    return null;
  }

  /** The outermost parent of the class. */
  public static <T extends PsiElement> T getTopmostParentOfType(PsiElement element, Class<T> aClass) {
    T result = null;
    for (T e = getParentOfType(element, aClass, true); e != null; e = getParentOfType(e, aClass, true)) result = e;
    return result;
  }

  public static <T extends PsiElement> T getChildOfType(PsiElement element, Class<T> aClass) {
    if (element == null) return null;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) return aClass.cast(child);
    }
    return null;
  }

  public static <T extends PsiElement> java.util.List<T> getChildrenOfTypeAsList(PsiElement element, Class<T> aClass) {
    java.util.List<T> result = new java.util.ArrayList<>();
    if (element == null) return result;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
    }
    return result;
  }

  /** The nearest sibling after the element that is of the class. */
  public static <T extends PsiElement> T getNextSiblingOfType(PsiElement element, Class<T> aClass) {
    if (element == null) return null;
    for (PsiElement e = element.getNextSibling(); e != null; e = e.getNextSibling()) {
      if (aClass.isInstance(e)) return aClass.cast(e);
    }
    return null;
  }

  /** The nearest sibling before the element that is of the class. */
  /** The first sibling after the element that is no whitespace. */
  public static PsiElement skipWhitespacesForward(PsiElement element) {
    PsiElement next = element == null ? null : element.getNextSibling();
    while (next instanceof com.intellij.psi.PsiWhiteSpace) next = next.getNextSibling();
    return next;
  }

  /** The first sibling before the element that is of none of the classes. */
  @SafeVarargs
  public static PsiElement skipSiblingsBackward(PsiElement element, Class<? extends PsiElement>... classes) {
    for (PsiElement prev = element == null ? null : element.getPrevSibling(); prev != null; prev = prev.getPrevSibling()) {
      boolean skipped = false;
      for (Class<? extends PsiElement> c : classes) skipped |= c.isInstance(prev);
      if (!skipped) return prev;
    }
    return null;
  }

  public static <T extends PsiElement> T getPrevSiblingOfType(PsiElement element, Class<T> aClass) {
    if (element == null) return null;
    for (PsiElement e = element.getPrevSibling(); e != null; e = e.getPrevSibling()) {
      if (aClass.isInstance(e)) return aClass.cast(e);
    }
    return null;
  }

  /** The nearest element of the class going out through contexts (the element itself too, unless strict). */
  public static <T extends PsiElement> T getContextOfType(PsiElement element, Class<T> aClass, boolean strict) {
    if (element == null) return null;
    for (PsiElement e = strict ? element.getContext() : element; e != null; e = e.getContext()) {
      if (aClass.isInstance(e)) return aClass.cast(e);
      if (e instanceof PsiFile) return null;
    }
    return null;
  }

  public static PsiElement getDeepestFirst(PsiElement element) {
    return firstChild(element);
  }

  public static PsiElement getDeepestLast(PsiElement element) {
    PsiElement result = element;
    while (result.getLastChild() != null) result = result.getLastChild();
    return result;
  }

  /** Whether the ancestor holds the element (or, unless strict, is it). */
  /** The innermost element that holds both (either one itself), or null. */
  public static PsiElement findCommonParent(PsiElement element1, PsiElement element2) {
    for (PsiElement e = element1; e != null; e = e.getParent()) {
      if (isAncestor(e, element2, false)) return e;
    }
    return null;
  }

  public static boolean isAncestor(PsiElement ancestor, PsiElement element, boolean strict) {
    if (ancestor == null || element == null) return false;
    for (PsiElement e = strict ? element.getParent() : element; e != null; e = e.getParent()) {
      if (e == ancestor) return true;
      if (e instanceof PsiFile) return false;
    }
    return false;
  }

  /** As isAncestor, going up through each element's context (an injected or copied element's place) rather than its parent. */
  public static boolean isContextAncestor(PsiElement ancestor, PsiElement element, boolean strict) {
    if (ancestor == null || element == null) return false;
    for (PsiElement e = strict ? element.getContext() : element; e != null; e = e.getContext()) {
      if (e == ancestor) return true;
      if (e instanceof PsiFile) return false;
    }
    return false;
  }

  /** Hands the declarations of each element from the entrance up to the max scope to the processor; false when it stopped. */
  public static boolean treeWalkUp(com.intellij.psi.scope.PsiScopeProcessor processor, PsiElement entrance, PsiElement maxScope,
                                   com.intellij.psi.ResolveState state) {
    PsiElement lastParent = null;
    for (PsiElement scope = entrance; scope != null; lastParent = scope, scope = scope.getContext()) {
      if (!scope.processDeclarations(processor, state, lastParent, entrance)) return false;
      if (scope == maxScope) break;
    }
    return true;
  }
  @SafeVarargs
  public static <T extends PsiElement> T getNonStrictParentOfType(PsiElement element, Class<? extends T>... classes) {
    for (PsiElement e = element; e != null; e = e.getParent()) {
      for (Class<? extends T> c : classes) {
        if (c.isInstance(e)) return c.cast(e);
      }
      if (e instanceof com.intellij.psi.PsiFile) return null;
    }
    return null;
  }

  public static <T extends PsiElement> T findChildOfType(PsiElement element, Class<T> aClass) {
    return findChildOfType(element, aClass, true, null);
  }

  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> T[] getChildrenOfType(PsiElement element, Class<T> aClass) {
    if (element == null) return null;
    java.util.List<T> result = getChildrenOfTypeAsList(element, aClass);
    return result.isEmpty() ? null : result.toArray((T[])java.lang.reflect.Array.newInstance(aClass, result.size()));
  }

  public static PsiElement findFirstParent(PsiElement element, boolean strict, com.intellij.openapi.util.Condition<PsiElement> condition) {
    for (PsiElement e = strict && element != null ? element.getParent() : element; e != null; e = e.getParent()) {
      if (condition.value(e)) return e;
    }
    return null;
  }

  public static PsiElement lastChild(PsiElement element) {
    PsiElement last = element;
    while (last != null && last.getLastChild() != null) last = last.getLastChild();
    return last;
  }

  /** The first element of the class below the element (or the element itself, unless strict), depth first. */
  public static <T extends PsiElement> T findChildOfType(PsiElement element, Class<T> aClass, boolean strict) {
    return findChildOfType(element, aClass, strict, null);
  }

  /** The first element of the class below the element (or itself, unless strict), depth first, not looking into one of the stop class (if any). */
  public static <T extends PsiElement> T findChildOfType(PsiElement element, Class<T> aClass, boolean strict, Class<? extends PsiElement> stopAt) {
    if (element == null) return null;
    if (!strict && aClass.isInstance(element)) return aClass.cast(element);
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) return aClass.cast(child);
      if (stopAt != null && stopAt.isInstance(child)) continue;
      T found = findChildOfType(child, aClass, true, stopAt);
      if (found != null) return found;
    }
    return null;
  }

  /** Every element of the class below the element, depth first. */
  public static <T extends PsiElement> java.util.List<T> findChildrenOfType(PsiElement element, Class<T> aClass) {
    java.util.List<T> result = new java.util.ArrayList<>();
    if (element == null) return result;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
      result.addAll(findChildrenOfType(child, aClass));
    }
    return result;
  }

  public static boolean hasErrorElements(PsiElement element) {
    return element instanceof com.intellij.psi.PsiErrorElement || findChildOfType(element, com.intellij.psi.PsiErrorElement.class) != null;
  }

  /** Gives the element and everything below it to the processor, depth first, until it says false. */
  @SuppressWarnings("unchecked")
  public static boolean processElements(PsiElement element, com.intellij.psi.search.PsiElementProcessor processor) {
    if (element == null) return true;
    if (!processor.execute(element)) return false;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (!processElements(child, processor)) return false;
    }
    return true;
  }

  /** The leaf after the element in the file, or null. */
  public static PsiElement nextLeaf(PsiElement element) {
    PsiElement e = element;
    while (e != null && e.getNextSibling() == null) {
      if (e instanceof com.intellij.psi.PsiFile) return null;
      e = e.getParent();
    }
    if (e == null || e instanceof com.intellij.psi.PsiFile) return null;
    PsiElement leaf = e.getNextSibling();
    while (leaf.getFirstChild() != null) leaf = leaf.getFirstChild();
    return leaf;
  }

  /** The leaf before the element in the file, or null. */
  public static PsiElement prevLeaf(PsiElement element) {
    PsiElement e = element;
    while (e != null && e.getPrevSibling() == null) {
      if (e instanceof com.intellij.psi.PsiFile) return null;
      e = e.getParent();
    }
    if (e == null || e instanceof com.intellij.psi.PsiFile) return null;
    PsiElement leaf = e.getPrevSibling();
    while (leaf.getLastChild() != null) leaf = leaf.getLastChild();
    return leaf;
  }

  private static boolean isVisible(PsiElement leaf) {
    return !(leaf instanceof com.intellij.psi.PsiWhiteSpace) && leaf.getTextLength() > 0;
  }

  /** The next leaf that is not whitespace (nor empty), or null. */
  public static PsiElement nextVisibleLeaf(PsiElement element) {
    PsiElement leaf = nextLeaf(element);
    while (leaf != null && !isVisible(leaf)) leaf = nextLeaf(leaf);
    return leaf;
  }

  public static PsiElement prevVisibleLeaf(PsiElement element) {
    PsiElement leaf = prevLeaf(element);
    while (leaf != null && !isVisible(leaf)) leaf = prevLeaf(leaf);
    return leaf;
  }

  public static PsiElement findFirstParent(PsiElement element, com.intellij.openapi.util.Condition<PsiElement> condition) {
    return findFirstParent(element, false, condition);
  }
  /** The first of the element and the siblings after it (the element itself too, unless strict) of the type; each passed is given to the consumer. */
  public static PsiElement findSiblingForward(PsiElement element, com.intellij.psi.tree.IElementType type, boolean strict,
                                              com.intellij.util.Consumer<? super PsiElement> consumer) {
    for (PsiElement e = element == null || !strict ? element : element.getNextSibling(); e != null; e = e.getNextSibling()) {
      if (PsiUtilCore.getElementType(e) == type) return e;
      if (consumer != null) consumer.consume(e);
    }
    return null;
  }

  public static PsiElement findSiblingForward(PsiElement element, com.intellij.psi.tree.IElementType type,
                                              com.intellij.util.Consumer<? super PsiElement> consumer) {
    return findSiblingForward(element, type, true, consumer);
  }
}
