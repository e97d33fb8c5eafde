package com.intellij.lang.javascript.psi;

/**
 * An element that can declare its type, such as a variable.
 */
public interface JSTypeDeclarationOwner extends JSElement {
  /** The declared type, or null where none is declared. */
  default JSType getType() {
    return null;
  }
}
