/*
 * The PSI element of an ES6 import statement. Its from clause is the child of type FROM_CLAUSE,
 * cast to ES6FromClause, or null when the statement has none.
 */
package com.intellij.lang.ecmascript6.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ecmascript6.ES6ElementTypes;
import com.intellij.lang.ecmascript6.psi.ES6FromClause;
import com.intellij.lang.ecmascript6.psi.ES6ImportDeclaration;
import com.intellij.lang.javascript.psi.impl.JSStatementImpl;

public class ES6ImportDeclarationImpl extends JSStatementImpl implements ES6ImportDeclaration {
  public ES6ImportDeclarationImpl(ASTNode node) {
    super(node);
  }

  @Override
  public ES6FromClause getFromClause() {
    return (ES6FromClause)findChildByType(ES6ElementTypes.FROM_CLAUSE);
  }
}
