/*
 * Models an import statement whose import text defaults to null.
 */
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSStatement;

public interface JSImportStatement extends JSStatement {
  default String getImportText() {
    return null;
  }
}
