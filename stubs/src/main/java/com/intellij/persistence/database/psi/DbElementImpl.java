// Stand-in for the persistence plug-in's PSI of a database object: plain.
package com.intellij.persistence.database.psi;

import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.ResolveState;
import com.intellij.util.Processor;

public class DbElementImpl {
  /** A processor of database objects that hands each on to the scope processor. */
  public static Processor<DbElement> newDeclarationProcessor(PsiScopeProcessor processor, ResolveState state, Object place) {
    return element -> processor.execute(element, state);
  }
}
