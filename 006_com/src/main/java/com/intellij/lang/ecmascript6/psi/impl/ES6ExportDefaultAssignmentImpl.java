/*
 * PSI element for a default-export statement; it passes its AST node to the JavaScript statement
 * base and adds no behavior of its own.
 */
package com.intellij.lang.ecmascript6.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ecmascript6.psi.ES6ExportDefaultAssignment;
import com.intellij.lang.javascript.psi.impl.JSStatementImpl;

public class ES6ExportDefaultAssignmentImpl extends JSStatementImpl implements ES6ExportDefaultAssignment {
  public ES6ExportDefaultAssignmentImpl(ASTNode node) {
    super(node);
  }
}
