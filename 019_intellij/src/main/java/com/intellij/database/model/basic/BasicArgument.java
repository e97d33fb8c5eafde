/*
 * A named, typed argument whose default-value expression text may be null.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.DasArgument;

import org.jetbrains.annotations.Nullable;

public interface BasicArgument extends BasicTypedElement, BasicNamedElement, DasArgument {
  @Nullable
  String getDefaultExpression();
}
