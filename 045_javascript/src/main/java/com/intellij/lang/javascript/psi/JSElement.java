/*
 * Base of the JavaScript PSI: a navigable element whose name defaults to null.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.psi.NavigatablePsiElement;

public interface JSElement extends NavigatablePsiElement {
  JSElement[] EMPTY_ARRAY = new JSElement[0];

  default String getName() {
    return null;
  }
}
