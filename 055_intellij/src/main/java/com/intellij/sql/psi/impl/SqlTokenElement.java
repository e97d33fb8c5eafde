/*
 * A leaf token node of the SQL PSI tree: visitors treat it as a plain SQL element, and
 * acceptChildren does nothing because a leaf has no children.
 */
package com.intellij.sql.psi.impl;

import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlVisitor;

public class SqlTokenElement extends LeafPsiElement implements SqlElement {
    public SqlTokenElement(IElementType elementType, CharSequence text) {
        super(elementType, text);
    }

    @Override
    public void accept(SqlVisitor visitor) {
        visitor.visitSqlElement(this);
    }

    public void acceptChildren(SqlVisitor visitor) {}
}
