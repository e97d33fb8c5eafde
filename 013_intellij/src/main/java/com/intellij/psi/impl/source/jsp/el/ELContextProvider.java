package com.intellij.psi.impl.source.jsp.el;

import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiVariable;

import java.util.Iterator;

import org.jetbrains.annotations.Nullable;

/**
 * What an EL expression placed outside JSP (injected into other files) may refer to; the host element keeps it under
 * ourContextProviderKey.
 */
public interface ELContextProvider {
  Key<ELContextProvider> ourContextProviderKey = Key.create("EL context provider");

  /** The variables visible at the top level, all of them when nameHint is null. */
  Iterator<? extends PsiVariable> getTopLevelElVariables(@Nullable String nameHint);

  boolean acceptsGetMethodForLastReference(PsiMethod getter);

  boolean acceptsSetMethodForLastReference(PsiMethod setter);

  boolean acceptsNonPropertyMethodForLastReference(PsiMethod method);
}
