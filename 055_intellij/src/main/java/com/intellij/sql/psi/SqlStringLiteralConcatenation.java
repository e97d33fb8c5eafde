package com.intellij.sql.psi;

/** String literals written one after another, read as one string. */
public interface SqlStringLiteralConcatenation extends SqlExpression {
}
