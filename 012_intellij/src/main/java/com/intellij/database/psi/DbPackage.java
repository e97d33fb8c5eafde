package com.intellij.database.psi;

/** A package of routines of the database PSI. */
public interface DbPackage extends DbElement {
}
