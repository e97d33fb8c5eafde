/*
 * Models one doc comment tag, whose value defaults to null.
 */
package com.intellij.lang.javascript.psi.jsdoc;

import com.intellij.lang.javascript.psi.JSElement;

public interface JSDocTag extends JSElement {
  default JSDocTagValue getValue() {
    return null;
  }
}
