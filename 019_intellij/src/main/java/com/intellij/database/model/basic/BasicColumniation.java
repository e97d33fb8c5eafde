package com.intellij.database.model.basic;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * An element over columns of its table (a key, an index): the columns by name, in order.
 */
public interface BasicColumniation extends BasicNamedElement {
  @NotNull
  List<String> getColNames();

  @NotNull
  static String calculateDisplayOrderByColumns(@NotNull BasicColumniation columniation) {
    return String.join(",", columniation.getColNames());
  }
}
