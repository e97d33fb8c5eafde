package com.intellij.sql.psi;

public interface SqlSelectClause extends SqlCompositeElement {
}
