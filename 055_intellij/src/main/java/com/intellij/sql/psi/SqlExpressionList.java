package com.intellij.sql.psi;

public interface SqlExpressionList extends SqlCompositeElement {
}
