package com.intellij.database.psi;

/** A table key (primary, unique or foreign) in the database PSI. */
public interface DbTableKey extends DbElement {
}
