package com.intellij.sql.psi;

/** A COMMIT or ROLLBACK statement. */
public interface SqlCommitRollbackStatement extends SqlStatement {
}
