package com.intellij.database.model.basic;

import org.jetbrains.annotations.Nullable;

/**
 * A column of a table or anything like one.
 */
public interface BasicLikeColumn extends BasicTypedElement, BasicNamedElement {
  boolean isNotNull();

  @Nullable
  String getDefaultExpression();
}
