// Stand-in for the persistence plug-in's PSI of a schema: plain.
package com.intellij.persistence.database.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.util.Processor;

public class DbSchemaElementImpl {
  /** A processor of the schema's objects that hands each on to the scope processor. */
  public Processor<DbElement> createDeclarationProcessor(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    return element -> processor.execute(element, state);
  }
}
