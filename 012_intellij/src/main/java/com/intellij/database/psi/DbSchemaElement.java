package com.intellij.database.psi;

/** A schema in the database PSI. */
public interface DbSchemaElement extends DbElement {
}
