package com.intellij.sql.psi;

import com.intellij.psi.ResolveResult;

/**
 * A target an SQL reference resolves to.
 */
public interface SqlResolveResult extends ResolveResult {
}
