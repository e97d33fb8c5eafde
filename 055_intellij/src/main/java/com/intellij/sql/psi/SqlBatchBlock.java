package com.intellij.sql.psi;

/** A batch of statements that its variables live in (a T-SQL batch, a block). */
public interface SqlBatchBlock extends SqlElement {
}
