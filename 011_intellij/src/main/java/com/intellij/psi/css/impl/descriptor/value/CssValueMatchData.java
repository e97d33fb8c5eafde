package com.intellij.psi.css.impl.descriptor.value;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.descriptor.value.CssValueDescriptor;

/** The outcome of mapping a value onto a grammar node: whether it matched, the last element it took, and where it failed furthest. */
public class CssValueMatchData {
  private final CssValueDescriptor myDescriptor;
  private final boolean myMatched;
  private final PsiElement myLastMatchedElement;
  private final CssValueMatchData myDeepestNotMatched;

  public CssValueMatchData(CssValueDescriptor descriptor, boolean matched, PsiElement lastMatchedElement, CssValueMatchData deepestNotMatched) {
    myDescriptor = descriptor;
    myMatched = matched;
    myLastMatchedElement = lastMatchedElement;
    myDeepestNotMatched = deepestNotMatched;
  }

  public CssValueDescriptor getDescriptor() {
    return myDescriptor;
  }

  public boolean isMatched() {
    return myMatched;
  }

  /** The last value element the match took, or null where it took none. */
  public PsiElement getLastMatchedElement() {
    return myLastMatchedElement;
  }

  /** The grammar node that failed at the furthest element; this data where nothing deeper failed. */
  public CssValueMatchData findDeepestNotMatchedData() {
    return myDeepestNotMatched != null ? myDeepestNotMatched : myMatched ? null : this;
  }
}
