/*
 * Models a type parameter list. By default it holds no parameters and builds a new empty array on
 * each call. Its processDeclarations returns true, so resolution carries on past it.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

public interface TypeScriptTypeParameterList extends JSElement {
  default TypeScriptTypeParameter[] getTypeParameters() {
    return new TypeScriptTypeParameter[0];
  }

  default boolean processDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    return true;
  }
}
