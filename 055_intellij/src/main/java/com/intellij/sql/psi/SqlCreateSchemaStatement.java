/*
 * A CREATE SCHEMA statement seen as schema info, with a reference as its name element.
 */
package com.intellij.sql.psi;

public interface SqlCreateSchemaStatement extends SqlCreateStatement, com.intellij.persistence.database.DatabaseSchemaInfo {
  @Override
  String getName();

  @Override
  SqlReferenceExpression getNameElement();
}
