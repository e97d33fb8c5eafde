// Stand-in for the host's JAM converter whose values are reference targets: the variants offered are plain (none), lookup elements plain.
package com.intellij.jam;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.Collections;

public abstract class JamSimpleReferenceConverter<T> extends JamConverter<T> {
  public Collection<T> getVariants(JamStringAttributeElement<T> context) {
    return Collections.emptyList();
  }

  protected PsiElement getPsiElementFor(T target) {
    return null;
  }

  protected LookupElement createLookupElementFor(T target) {
    return null;
  }
}
