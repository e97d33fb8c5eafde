// Stand-in for the host's PSI tree traverser: the walk up the parents of an element and the children of an element.
package com.intellij.psi;

import com.intellij.openapi.util.Condition;

import java.util.ArrayList;
import java.util.List;

public final class SyntaxTraverser {
  private SyntaxTraverser() {
  }

  public static Api psiApi() {
    return new Api();
  }

  /** A traverser of the PSI tree: the children of an element. */
  public static Traverser psiTraverser() {
    return new Traverser();
  }

  public static final class Traverser {
    public Elements children(PsiElement element) {
      List<PsiElement> result = new ArrayList<>();
      for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) result.add(child);
      return new Elements(result);
    }
  }

  public static final class Api {
    /** The element and its parents up to the file, innermost first. */
    public Elements parents(PsiElement element) {
      List<PsiElement> result = new ArrayList<>();
      for (PsiElement e = element; e != null; e = e instanceof PsiFile ? null : e.getParent()) result.add(e);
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
    public java.util.Iterator<PsiElement> iterator() {
      return myElements.iterator();
    }

    public List<PsiElement> toList() {
      return new ArrayList<>(myElements);
    }
  }
}
