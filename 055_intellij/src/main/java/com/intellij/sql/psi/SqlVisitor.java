/*
 * Gives each SQL element kind a visit method whose default passes the element on to the method for
 * a broader kind, ending in PsiElementVisitor's visitElement, or in visitFile for files. A
 * subclass overrides the kinds it handles; if an override leaves out the super call, the broader
 * methods are not reached for that element. Most chains follow the declared interfaces, but a few
 * route differently, and those are noted at their methods.
 */
package com.intellij.sql.psi;

import com.intellij.psi.PsiElementVisitor;

/**
 * Visits SQL elements; each visit goes on to the visit of the element's more general kind.
 */
public class SqlVisitor extends PsiElementVisitor {
  /**
   * The root of the SQL chain: every other visit method here ends at this one, except
   * visitSqlFile.
   */
  public void visitSqlElement(SqlElement element) {
    visitElement(element);
  }

  public void visitSqlIdentifier(SqlIdentifier identifier) {
    visitSqlElement(identifier);
  }

  /**
   * Files skip visitSqlElement and go straight to visitFile, so an override of visitSqlElement
   * does not see them.
   */
  public void visitSqlFile(SqlFile file) {
    visitFile(file);
  }

  public void visitSqlDefinition(SqlDefinition definition) {
    visitSqlElement(definition);
  }

  /**
   * A CREATE statement is visited as a definition, not through visitSqlStatement, so an override
   * of visitSqlStatement misses every create kind below.
   */
  public void visitSqlCreateStatement(SqlCreateStatement statement) {
    visitSqlDefinition(statement);
  }

  public void visitSqlCreateTableStatement(SqlCreateTableStatement statement) {
    visitSqlCreateStatement(statement);
  }

  public void visitSqlCreateProcedureStatement(SqlCreateProcedureStatement statement) {
    visitSqlCreateStatement(statement);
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
    visitSqlAlterStatement(statement);
  }

  public void visitSqlDmlInstruction(SqlDmlInstruction instruction) {
    visitSqlElement(instruction);
  }

  /**
   * DML statements go on as DML instructions, not as statements: visitSqlUpdateStatement calls
   * visitSqlDmlStatement, then visitSqlDmlInstruction, then visitSqlElement, then visitElement.
   */
  public void visitSqlDmlStatement(SqlDmlStatement statement) {
    visitSqlDmlInstruction(statement);
  }

  public void visitSqlUpdateStatement(SqlUpdateStatement statement) {
    visitSqlDmlStatement(statement);
  }

  public void visitSqlCreateViewStatement(SqlCreateViewStatement element) {
    visitSqlCreateStatement(element);
  }

  public void visitSqlCreateIndexStatement(SqlCreateIndexStatement element) {
    visitSqlCreateStatement(element);
  }

  public void visitSqlCreateDomainStatement(SqlCreateDomainStatement element) {
    visitSqlCreateStatement(element);
  }

  public void visitSqlCreateAssertionStatement(SqlCreateAssertionStatement element) {
    visitSqlCreateStatement(element);
  }

  public void visitSqlCreateCharacterSetStatement(SqlCreateCharacterSetStatement element) {
    visitSqlCreateStatement(element);
  }

  public void visitSqlCreateCollationStatement(SqlCreateCollationStatement element) {
    visitSqlCreateStatement(element);
  }

  public void visitSqlCreateTranslationStatement(SqlCreateTranslationStatement element) {
    visitSqlCreateStatement(element);
  }

  public void visitSqlCreateTriggerStatement(SqlCreateTriggerStatement element) {
    visitSqlCreateStatement(element);
  }

  /**
   * Column, constraint, synonym and variable definitions reach visitSqlDefinition, as the create
   * statements do.
   */
  public void visitSqlColumnDefinition(SqlColumnDefinition element) {
    visitSqlDefinition(element);
  }

  public void visitSqlConstraintDefinition(SqlConstraintDefinition element) {
    visitSqlDefinition(element);
  }

  public void visitSqlSynonymDefinition(SqlSynonymDefinition element) {
    visitSqlDefinition(element);
  }

  public void visitSqlVariableDefinition(SqlVariableDefinition element) {
    visitSqlDefinition(element);
  }

  /**
   * A RENAME TO clause passes through visitSqlSynonymDefinition and then visitSqlDefinition.
   */
  public void visitSqlRenameClause(SqlRenameToClause element) {
    visitSqlSynonymDefinition(element);
  }

  /**
   * Index definitions go straight to visitSqlElement and skip visitSqlDefinition.
   */
  public void visitSqlIndexDefinition(SqlIndexDefinition element) {
    visitSqlElement(element);
  }

  /**
   * Every visit method for an expression kind passes through here before visitSqlElement;
   * visitSqlExpressionList does not.
   */
  public void visitSqlExpression(SqlExpression element) {
    visitSqlElement(element);
  }

  public void visitSqlBinaryExpression(SqlBinaryExpression element) {
    visitSqlExpression(element);
  }

  public void visitSqlUnaryExpression(SqlUnaryExpression element) {
    visitSqlExpression(element);
  }

  public void visitSqlReferenceExpression(SqlReferenceExpression element) {
    visitSqlExpression(element);
  }

  public void visitSqlStringLiteralExpression(SqlStringLiteralExpression element) {
    visitSqlExpression(element);
  }

  public void visitSqlFunctionCallExpression(SqlFunctionCallExpression element) {
    visitSqlExpression(element);
  }

  public void visitSqlJoinExpression(SqlJoinExpression element) {
    visitSqlExpression(element);
  }

  public void visitSqlQueryExpression(SqlQueryExpression element) {
    visitSqlExpression(element);
  }

  public void visitSqlValuesExpression(SqlValuesExpression element) {
    visitSqlExpression(element);
  }

  public void visitSqlExpressionList(SqlExpressionList element) {
    visitSqlElement(element);
  }

  public void visitSqlTableColumnList(SqlTableColumnsList element) {
    visitSqlElement(element);
  }

  public void visitSqlReferenceList(SqlReferenceList element) {
    visitSqlElement(element);
  }

  public void visitSqlTypeElement(SqlTypeElement element) {
    visitSqlElement(element);
  }

  /**
   * Takes any SqlElement, so an element need not be a SqlClause to be passed here.
   */
  public void visitSqlClause(SqlElement element) {
    visitSqlElement(element);
  }

  public void visitSqlFromClause(SqlFromClause clause) {
    visitSqlClause(clause);
  }

  public void visitSqlAsExpression(SqlAsExpression expression) {
    visitSqlExpression(expression);
  }

  public void visitSqlParameter(SqlParameter parameter) {
    visitSqlExpression(parameter);
  }

  public void visitSqlSelectClause(SqlSelectClause element) {
    visitSqlClause(element);
  }

  public void visitSqlOrderByClause(SqlOrderByClause element) {
    visitSqlClause(element);
  }

  public void visitSqlIntoClause(SqlIntoClause element) {
    visitSqlClause(element);
  }

  public void visitSqlUsingClause(SqlUsingClause element) {
    visitSqlClause(element);
  }

  public void visitSqlUpdatabilityClause(SqlUpdatabilityClause element) {
    visitSqlClause(element);
  }

  public void visitSqlSelectStatement(SqlSelectStatement element) {
    visitSqlStatement(element);
  }

  public void visitSqlDropStatement(SqlDropStatement element) {
    visitSqlStatement(element);
  }

  public void visitSqlGrantStatement(SqlGrantStatement element) {
    visitSqlStatement(element);
  }

  public void visitSqlRevokeStatement(SqlRevokeStatement element) {
    visitSqlStatement(element);
  }

  /**
   * INSERT goes to visitSqlStatement, while DELETE and UPDATE go through the DML chain.
   */
  public void visitSqlInsertStatement(SqlInsertStatement element) {
    visitSqlStatement(element);
  }

  /**
   * DELETE, like UPDATE, reaches visitSqlDmlInstruction and never reaches visitSqlStatement.
   */
  public void visitSqlDeleteStatement(SqlDeleteStatement element) {
    visitSqlDmlStatement(element);
  }

  public void visitSqlLiteralExpression(SqlLiteralExpression element) {
    visitSqlExpression(element);
  }

  /**
   * Special, interval and time literals run through visitSqlLiteralExpression before
   * visitSqlExpression.
   */
  public void visitSqlSpecialLiteralExpression(SqlSpecialLiteralExpression element) {
    visitSqlLiteralExpression(element);
  }

  public void visitSqlIntervalLiteralExpression(SqlIntervalLiteralExpression element) {
    visitSqlLiteralExpression(element);
  }

  public void visitSqlTimeLiteralExpression(SqlTimeLiteralExpression element) {
    visitSqlLiteralExpression(element);
  }

  public void visitSqlBetweenExpression(SqlBetweenExpression element) {
    visitSqlExpression(element);
  }

  public void visitSqlCaseExpression(SqlCaseExpression element) {
    visitSqlExpression(element);
  }

  /**
   * INTERSECT is visited first as a binary expression, then as an expression.
   */
  public void visitSqlIntersectExpression(SqlIntersectExpression element) {
    visitSqlBinaryExpression(element);
  }

  /**
   * A set assignment is handled as a clause and goes through visitSqlClause.
   */
  public void visitSqlSetAssignment(SqlSetAssignment element) {
    visitSqlClause(element);
  }
}
