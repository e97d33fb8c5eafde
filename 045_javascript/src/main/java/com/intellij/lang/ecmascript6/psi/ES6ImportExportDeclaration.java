package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSStatement;

/**
 * An import or export statement, with the from clause naming its module where it has one.
 */
public interface ES6ImportExportDeclaration extends JSStatement {
  default ES6FromClause getFromClause() {
    return null;
  }
}
