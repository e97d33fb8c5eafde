/*
 * Marks declarations that can carry an attribute list; the default returns null.
 */
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSElement;

public interface JSAttributeListOwner extends JSElement {
  default JSAttributeList getAttributeList() {
    return null;
  }
}
