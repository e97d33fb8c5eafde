package com.intellij.database.psi;

import com.intellij.database.model.DasRoutine;

/** A routine of the database PSI. */
public interface DbRoutine extends DbElement, DasRoutine {
}
