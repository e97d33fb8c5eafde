/*
 * PSI element for one instruction inside an ALTER TABLE statement, which can be built from a tree
 * node or from a stub. Both the instruction's kind and its definitions are read from the stub when
 * one is present, and otherwise from the element's children. The kind is the element type of the
 * first child, and the definitions are those children that implement SqlDefinition.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlAlterTableInstruction;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlAlterTableInstructionElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlAlterTableInstructionImpl extends SqlStubbedElement<SqlAlterTableInstructionElementStub>
    implements SqlAlterTableInstruction, StubBasedPsiElement<SqlAlterTableInstructionElementStub> {
  public SqlAlterTableInstructionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlAlterTableInstructionImpl(SqlAlterTableInstructionElementStub stub) {
    super(stub, stub.getStubType());
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlAlterTableInstruction(this);
  }

  /**
   * Returns the stored kind when backed by a stub; otherwise it returns the element type of the
   * first child, or null when the instruction has no children.
   */
  public IElementType getInstructionType() {
    SqlAlterTableInstructionElementStub stub = getStub();

    if (stub != null) {
      return stub.getInstructionType();
    }

    PsiElement firstChild = getFirstChild();

    if (firstChild != null) {
      ASTNode node = firstChild.getNode();
      // A child PSI element in this tree is expected to have an AST node; with assertions
      // disabled, a null node would fail on the next line instead.
      assert node != null;
      return node.getElementType();
    }

    return null;
  }

  /**
   * Builds a new list on each call and returns it empty when nothing matches. Only direct children
   * are examined, in order, whether through child stubs or through sibling links in the tree.
   */
  public List<SqlDefinition> getDefinitions() {
    ArrayList<SqlDefinition> result = new ArrayList<SqlDefinition>();
    SqlAlterTableInstructionElementStub stub = getStub();
    if (stub != null) {
      // Each child stub is turned into its PSI element, and only those that are SqlDefinition are
      // kept.
      for (StubElement e : stub.getChildrenStubs()) {
        PsiElement psi = e.getPsi();
        if (psi instanceof SqlDefinition) {
          result.add((SqlDefinition)psi);
        }
      }
    }
    else {
      PsiElement e = getFirstChild();
      while (e != null) {
        if (e instanceof SqlDefinition) result.add((SqlDefinition)e);
        e = e.getNextSibling();
      }
    }
    return result;
  }
}
