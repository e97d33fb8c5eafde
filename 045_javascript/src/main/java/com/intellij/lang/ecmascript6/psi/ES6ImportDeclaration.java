/*
 * An import statement; its from clause getter returns null until an implementation supplies the
 * clause.
 */
package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSStatement;

public interface ES6ImportDeclaration extends ES6ImportExportDeclaration {
  default ES6FromClause getFromClause() {
    return null;
  }
}
