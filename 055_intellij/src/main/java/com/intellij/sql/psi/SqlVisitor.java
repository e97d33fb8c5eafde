package com.intellij.sql.psi;

import com.intellij.psi.PsiElementVisitor;

/**
 * Visits SQL elements; each visit goes on to the visit of the element's more general kind.
 */
public class SqlVisitor extends PsiElementVisitor {
  public void visitSqlElement(SqlElement element) {
    visitElement(element);
  }

  public void visitSqlIdentifier(SqlIdentifier identifier) {
    visitSqlElement(identifier);
  }

  public void visitSqlFile(SqlFile file) {
    visitFile(file);
  }

  public void visitSqlDefinition(SqlDefinition definition) {
    visitSqlElement(definition);
  }

  public void visitSqlCreateTableStatement(SqlCreateTableStatement statement) {
    visitSqlDefinition(statement);
  }

  public void visitSqlCreateProcedureStatement(SqlCreateProcedureStatement statement) {
    visitSqlDefinition(statement);
  }

  public void visitSqlAlterTableInstruction(SqlAlterTableInstruction instruction) {
    visitSqlElement(instruction);
  }

  public void visitSqlStatement(SqlStatement statement) {
    visitSqlElement(statement);
  }

  public void visitSqlAlterStatement(SqlAlterStatement statement) {
    visitSqlStatement(statement);
  }

  public void visitSqlAlterTableStatement(SqlAlterTableStatement statement) {
    visitSqlStatement(statement);
  }

  public void visitSqlDmlInstruction(SqlDmlInstruction instruction) {
    visitSqlElement(instruction);
  }

  public void visitSqlDmlStatement(SqlDmlStatement statement) {
    visitSqlDmlInstruction(statement);
  }

  public void visitSqlUpdateStatement(SqlUpdateStatement statement) {
    visitSqlDmlStatement(statement);
  }
}
