/*
 * A dialect named "GenericSQL", displayed as "<Generic>", that maps to the persistence layer's
 * generic database dialect. Its keywords, reserved words, operators, functions, system variables
 * and identifier checks all come from the shared SQL-92 dialect instance.
 */
package com.intellij.sql.dialects.generic;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.sql92.Sql92Dialect;
import com.intellij.sql.psi.SqlIdentifier;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class GenericDialect extends SqlLanguageDialectEx {
  /**
   * Shared instance that GenericDialectErrorFilter compares by identity and
   * GenericParserDefinition binds its file type to.
   */
  public static final GenericDialect INSTANCE = new GenericDialect();

  public GenericDialect() {
    super("GenericSQL");
  }

  @Override
  public String getDisplayName() {
    return "<Generic>";
  }

  @NotNull
  @Override
  public DatabaseDialect getDatabaseDialect() {
    // Fully qualified because the simple name GenericDialect refers to this class.
    return com.intellij.persistence.database.dialects.GenericDialect.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    return Sql92Dialect.INSTANCE.isReservedKeyword(tokenType);
  }

  @NotNull
  @Override
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // The same map the SQL-92 dialect returns, so both dialects see identical function
    // definitions.
    return Sql92Dialect.INSTANCE.getSupportedFunctions();
  }

  @Override
  public boolean isOperatorSupported(IElementType tokenType) {
    return Sql92Dialect.INSTANCE.isOperatorSupported(tokenType);
  }

  @NotNull
  @Override
  public Set<String> getKeywords() {
    return Sql92Dialect.INSTANCE.getKeywords();
  }

  @NotNull
  @Override
  public Set<String> getSystemVariables() {
    return Sql92Dialect.INSTANCE.getSystemVariables();
  }

  @Override
  public ProblemDescriptor checkIdentifierText(SqlIdentifier identifier, InspectionManager manager, boolean onTheFly) {
    // Identifier text is judged exactly as the SQL-92 dialect would judge it, with the same
    // inspection manager and on-the-fly flag.
    return Sql92Dialect.INSTANCE.checkIdentifierText(identifier, manager, onTheFly);
  }
}
