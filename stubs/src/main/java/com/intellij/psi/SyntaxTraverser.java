// Stand-in for the host's syntax tree traverser: the walk up the parents of an element, the children of an element, and a traverser of a tree in pre-order from its root, going into the nodes its expand condition accepts, giving those its filter accepts and leaving out the nodes (with what is under them) it is told to ignore; user data kept on it.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.Function;
import com.intellij.util.containers.JBIterable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

public final class SyntaxTraverser<T> extends UserDataHolderBase implements Iterable<T> {
  public final Api<T> api;
  private final T myRoot;
  private final Condition<? super T> myExpand;
  private final Condition<? super T> myFilter;
  private final Condition<? super T> myIgnore;

  private SyntaxTraverser(Api<T> api, T root, Condition<? super T> expand, Condition<? super T> filter, Condition<? super T> ignore) {
    this.api = api;
    myRoot = root;
    myExpand = expand;
    myFilter = filter;
    myIgnore = ignore;
  }

  public static PsiApi psiApi() {
    return PsiApi.INSTANCE;
  }

  /** A traverser of the PSI tree: the children of an element. */
  public static Traverser psiTraverser() {
    return new Traverser();
  }

  /** A traverser of the PSI tree under the root (the root and every element under it). */
  public static SyntaxTraverser<PsiElement> psiTraverser(PsiElement root) {
    return new SyntaxTraverser<PsiElement>(PsiApi.INSTANCE, null, Conditions.alwaysTrue(), Conditions.alwaysTrue(), Conditions.alwaysFalse()).withRoot(root);
  }

  public SyntaxTraverser<T> withRoot(T root) {
    return new SyntaxTraverser<>(api, root, myExpand, myFilter, myIgnore);
  }

  /** Goes only into the nodes the condition accepts. */
  public SyntaxTraverser<T> expand(Condition<? super T> condition) {
    return new SyntaxTraverser<>(api, myRoot, condition, myFilter, myIgnore);
  }

  /** Gives only the nodes this and the earlier filters accept. */
  public SyntaxTraverser<T> filter(Condition<? super T> condition) {
    Condition<? super T> filter = myFilter;
    return new SyntaxTraverser<>(api, myRoot, myExpand, (T t) -> filter.value(t) && condition.value(t), myIgnore);
  }

  /** The nodes of the tree of the class, in walk order. */
  public <C> JBIterable<C> filter(Class<C> aClass) {
    return traverse().filter(aClass);
  }

  public SyntaxTraverser<T> filterTypes(Condition<? super IElementType> condition) {
    return filter((T t) -> condition.value(api.typeOf(t)));
  }

  /** Leaves out the nodes the condition accepts, with everything under them. */
  public SyntaxTraverser<T> forceIgnore(Condition<? super T> condition) {
    Condition<? super T> ignore = myIgnore;
    return new SyntaxTraverser<>(api, myRoot, myExpand, myFilter, (T t) -> ignore.value(t) || condition.value(t));
  }

  /** The same root with no expand, filter or ignore conditions. */
  public SyntaxTraverser<T> reset() {
    return new SyntaxTraverser<>(api, myRoot, Conditions.alwaysTrue(), Conditions.alwaysTrue(), Conditions.alwaysFalse());
  }

  /** The nodes in pre-order. */
  public JBIterable<T> traverse() {
    List<T> result = new ArrayList<>();
    Deque<T> stack = new ArrayDeque<>();
    if (myRoot != null) stack.push(myRoot);
    while (!stack.isEmpty()) {
      T node = stack.pop();
      if (myIgnore.value(node)) continue;
      if (myFilter.value(node)) result.add(node);
      if (!myExpand.value(node)) continue;
      List<T> children = new ArrayList<>();
      for (T child : api.children(node)) children.add(child);
      for (int i = children.size() - 1; i >= 0; i--) stack.push(children.get(i));
    }
    return JBIterable.from(result);
  }

  @Override
  public Iterator<T> iterator() {
    return traverse().iterator();
  }

  /** What the traverser asks of a node of its tree. */
  public abstract static class Api<T> {
    public final Function<T, IElementType> TO_TYPE = this::typeOf;

    public abstract IElementType typeOf(T node);

    public abstract TextRange rangeOf(T node);

    public abstract Iterable<? extends T> children(T node);
  }

  /** An Api that also walks up a tree. */
  public abstract static class ApiEx<T> extends Api<T> {
  }

  public static final class PsiApi extends ApiEx<PsiElement> {
    static final PsiApi INSTANCE = new PsiApi();

    @Override
    public IElementType typeOf(PsiElement node) {
      ASTNode astNode = node.getNode();
      return astNode == null ? null : astNode.getElementType();
    }

    @Override
    public TextRange rangeOf(PsiElement node) {
      return node.getTextRange();
    }

    @Override
    public Iterable<PsiElement> children(PsiElement node) {
      return psiTraverser().children(node);
    }

    /** The element and its parents up to the file, innermost first. */
    public Elements parents(PsiElement element) {
      List<PsiElement> result = new ArrayList<>();
      for (PsiElement e = element; e != null; e = e instanceof PsiFile ? null : e.getParent()) result.add(e);
      return new Elements(result);
    }
  }

  public static final class Traverser {
    public Elements children(PsiElement element) {
      List<PsiElement> result = new ArrayList<>();
      for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) result.add(child);
      return new Elements(result);
    }
  }

  public static final class Elements implements Iterable<PsiElement> {
    private final List<PsiElement> myElements;

    Elements(List<PsiElement> elements) {
      myElements = elements;
    }

    public Elements filter(Condition<? super PsiElement> condition) {
      List<PsiElement> result = new ArrayList<>();
      for (PsiElement e : myElements) if (condition.value(e)) result.add(e);
      return new Elements(result);
    }

    /** The elements of the class. */
    public <T> List<T> filter(Class<T> aClass) {
      List<T> result = new ArrayList<>();
      for (PsiElement e : myElements) if (aClass.isInstance(e)) result.add(aClass.cast(e));
      return result;
    }

    @Override
    public Iterator<PsiElement> iterator() {
      return myElements.iterator();
    }

    public List<PsiElement> toList() {
      return new ArrayList<>(myElements);
    }

    public Elements skip(int count) {
      return new Elements(myElements.subList(Math.min(count, myElements.size()), myElements.size()));
    }

    public PsiElement first() {
      return myElements.isEmpty() ? null : myElements.get(0);
    }
  }
}
