package com.intellij.sql.dialects;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A function whose arguments are all string literals, named in order.
 */
public interface SqlStringLiteralArgumentsFunction {
  @NotNull
  List<String> getStringArgumentNames();
}
