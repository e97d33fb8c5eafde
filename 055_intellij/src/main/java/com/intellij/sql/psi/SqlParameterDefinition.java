/*
 * A typed definition that is also database parameter info, redeclaring getName for both.
 */
package com.intellij.sql.psi;

public interface SqlParameterDefinition extends SqlTypedDefinition, com.intellij.persistence.database.DatabaseParameterInfo {
  @Override
  String getName();

}
