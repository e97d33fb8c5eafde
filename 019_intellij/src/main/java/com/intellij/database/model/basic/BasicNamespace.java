package com.intellij.database.model.basic;

/**
 * A named element that holds other elements by name (a database, a schema).
 */
public interface BasicNamespace extends BasicNamedElement, com.intellij.database.model.DasNamespace {
  /** Whether the namespace is shown (and its content read). */
  default boolean isVisible() {
    return true;
  }
}
