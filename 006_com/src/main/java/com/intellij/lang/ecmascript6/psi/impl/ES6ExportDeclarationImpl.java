/*
 * PSI element for an export statement over its AST node. getFromClause looks among the node's
 * direct children for a FROM_CLAUSE and returns that child's PSI, or null when the export has no
 * source-module clause.
 */
package com.intellij.lang.ecmascript6.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ecmascript6.ES6ElementTypes;
import com.intellij.lang.ecmascript6.psi.ES6ExportDeclaration;
import com.intellij.lang.ecmascript6.psi.ES6FromClause;
import com.intellij.lang.javascript.psi.impl.JSStatementImpl;

public class ES6ExportDeclarationImpl extends JSStatementImpl implements ES6ExportDeclaration {
  public ES6ExportDeclarationImpl(ASTNode node) {
    super(node);
  }

  public ES6FromClause getFromClause() {
    ASTNode node = getNode().findChildByType(ES6ElementTypes.FROM_CLAUSE);
    return node != null ? (ES6FromClause) node.getPsi() : null;
  }
}
