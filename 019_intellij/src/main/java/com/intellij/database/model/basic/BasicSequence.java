/*
 * A named schema object whose sequence identity may be null.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.SequenceIdentity;

import org.jetbrains.annotations.Nullable;

public interface BasicSequence extends BasicSchemaObject, BasicNamedElement {
  @Nullable
  SequenceIdentity getSequenceIdentity();
}
