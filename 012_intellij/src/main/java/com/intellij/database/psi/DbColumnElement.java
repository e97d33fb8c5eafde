package com.intellij.database.psi;

/** A table column in the database PSI. */
public interface DbColumnElement extends DbElement {
}
