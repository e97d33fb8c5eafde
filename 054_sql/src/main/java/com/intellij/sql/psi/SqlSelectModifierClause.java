package com.intellij.sql.psi;

/**
 * A clause after SELECT * that changes its columns: EXCEPT, REPLACE, RENAME, APPLY or a LIKE filter.
 */
public interface SqlSelectModifierClause extends SqlClause {
}
