package com.intellij.sql.psi;

/** RENAME TO: the new name of what the statement alters. */
public interface SqlRenameToClause extends SqlSynonymDefinition {
}
