package com.intellij.database.model.basic;

import org.jetbrains.annotations.Nullable;

/**
 * A modifiable element with a name.
 */
public interface BasicModNamedElement extends BasicNamedElement, BasicModElement {
  void setRealName(@Nullable String name);
}
