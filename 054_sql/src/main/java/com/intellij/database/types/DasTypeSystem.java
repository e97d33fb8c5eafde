package com.intellij.database.types;

/**
 * The types of a server's dialect, as the data-flow facts read them.
 */
public interface DasTypeSystem {
  /** The name a type is known under, as the server writes it: trimmed, in lower case, spaces single. */
  default String getNormalizedTypeName(String typeName) {
    return typeName.trim().replaceAll("\\s+", " ").toLowerCase(java.util.Locale.ROOT);
  }
}
