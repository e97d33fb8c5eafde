/*
 * A column-like element that tells whether it is computed and gives a sequence identity that may
 * be null.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.SequenceIdentity;

import org.jetbrains.annotations.Nullable;

public interface BasicColumn extends BasicLikeColumn {
  boolean isComputed();

  @Nullable
  SequenceIdentity getSequenceIdentity();
}
