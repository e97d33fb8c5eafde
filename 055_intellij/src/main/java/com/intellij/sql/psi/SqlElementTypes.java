package com.intellij.sql.psi;

/**
 * The SQL node types and tokens in one place.
 */
public interface SqlElementTypes extends SqlCompositeElementTypes, SqlTokens {
}
