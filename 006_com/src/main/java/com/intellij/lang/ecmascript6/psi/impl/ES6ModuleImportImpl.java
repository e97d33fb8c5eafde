/*
 * The PSI element of an ES6 module import. Its from clause is the child of type FROM_CLAUSE, or
 * null when absent.
 */
package com.intellij.lang.ecmascript6.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ecmascript6.ES6ElementTypes;
import com.intellij.lang.ecmascript6.psi.ES6FromClause;
import com.intellij.lang.ecmascript6.psi.ES6ModuleImport;
import com.intellij.lang.javascript.psi.impl.JSStatementImpl;

public class ES6ModuleImportImpl extends JSStatementImpl implements ES6ModuleImport {
  public ES6ModuleImportImpl(ASTNode node) {
    super(node);
  }

  @Override
  public ES6FromClause getFromClause() {
    return (ES6FromClause)findChildByType(ES6ElementTypes.FROM_CLAUSE);
  }
}
