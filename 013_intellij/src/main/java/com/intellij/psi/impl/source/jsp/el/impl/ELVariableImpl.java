/*
 * A named EL variable node. Naming, renaming and use scope come from ELParserUtil, and resolution
 * goes through a single ELReference.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.jsp.el.ELParserUtil;
import com.intellij.psi.jsp.el.ELVariable;
import com.intellij.psi.search.SearchScope;

public class ELVariableImpl extends ELExpressionBase implements ELVariable {
  public ELVariableImpl(ASTNode node) {
    super(node);
  }

  @Override
  public String getName() {
    return ELParserUtil.getName(this);
  }

  @Override
  public PsiNamedElement setName(String name) {
    // Renaming is delegated to ELParserUtil, which returns the element to use afterwards.
    return ELParserUtil.setName(this, name);
  }

  @Override
  public PsiReference[] getReferences() {
    // A fresh reference is created on each call. ELResolveUtil's resolve reads only the first
    // reference, which here is this one.
    return new PsiReference[]{new ELReference(this)};
  }

  @Override
  public SearchScope getUseScope() {
    return ELParserUtil.getUseScope(this);
  }
}
