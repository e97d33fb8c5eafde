package com.intellij.database.model.basic;

import org.jetbrains.annotations.Nullable;

/**
 * A modifiable element with a source text.
 */
public interface BasicModSourceAware extends BasicSourceAware, BasicModElement {
  void setSourceText(@Nullable String text);
}
