package com.intellij.database.serialization;

import org.jetbrains.annotations.Nullable;

/**
 * Text of model files.
 */
public final class ModelSerializationFun {
  /** The text with its line ends made \n and its ends trimmed; null for none or blank. */
  @Nullable
  public static String normalize(@Nullable String text) {
    if (text == null) return null;
    String normalized = text.replace("\r\n", "\n").replace('\r', '\n').trim();
    return normalized.isEmpty() ? null : normalized;
  }
}
