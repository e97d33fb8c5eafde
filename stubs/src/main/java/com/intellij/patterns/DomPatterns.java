// Stand-in for the host's DOM pattern entry points: DOM elements by class, and XML elements by their DOM element.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomUtil;

public class DomPatterns {
  public static <T extends DomElement> DomElementPattern.Capture<T> domElement(Class<T> aClass) {
    return new DomElementPattern.Capture<>(aClass);
  }

  /** A tag, attribute or attribute value whose DOM element matches. */
  public static PsiElementPattern.Capture<PsiElement> withDom(ElementPattern<? extends DomElement> pattern) {
    return PlatformPatterns.psiElement().with(e -> pattern.accepts(DomUtil.getDomElement(e)));
  }
}
