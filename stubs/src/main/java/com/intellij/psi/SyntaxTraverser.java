// Stand-in for the host's PSI tree traverser: only the walk up the parents of an element.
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

  public static final class Api {
    /** The element and its parents up to the file, innermost first. */
    public Elements parents(PsiElement element) {
      List<PsiElement> result = new ArrayList<>();
      for (PsiElement e = element; e != null; e = e instanceof PsiFile ? null : e.getParent()) result.add(e);
      return new Elements(result);
    }
  }

  public static final class Elements {
    private final List<PsiElement> myElements;

    Elements(List<PsiElement> elements) {
      myElements = elements;
    }

    public Elements filter(Condition<? super PsiElement> condition) {
      List<PsiElement> result = new ArrayList<>();
      for (PsiElement e : myElements) if (condition.value(e)) result.add(e);
      return new Elements(result);
    }

    public List<PsiElement> toList() {
      return new ArrayList<>(myElements);
    }
  }
}
