/*
 * Describes HSQLDB to the SQL support: its DBMS, keywords, reserved keywords, built-in functions,
 * system variables, supported operators and which names count as implicitly imported. HsqlParser
 * passes the singleton INSTANCE to its base class. Function definitions, system variables and
 * reserved tokens are loaded together in a holder class the first time any of them is read. Their
 * loaders receive INSTANCE, so that field must already be set when LazyData first runs.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.database.Dbms;
import com.intellij.openapi.util.Comparing;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElementInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class HsqldbDialect extends SqlLanguageDialectEx {
  @SuppressWarnings("NullableProblems")
  public static final HsqldbDialect INSTANCE = new HsqldbDialect();

  @Override
  public Dbms getDbms() {
    return Dbms.HSQLDB;
  }

  private static class LazyData {
    /**
     * Wrapped as unmodifiable views, so callers of getSupportedFunctions and getSystemVariables
     * cannot change the shared data.
     */
    private static final Map<String,SqlFunctionDefinition> ourFunctionMap = Collections.unmodifiableMap(SqlFunctionsUtil.loadFunctionDefinition(INSTANCE));
    private static final Set<String> ourSystemVars = Collections.unmodifiableSet(SqlDialectImplUtil.loadSystemVars(INSTANCE));
    /**
     * Built from the constants declared in HsqlReservedKeywords; isReservedKeyword checks only
     * this set, not the wider set from getKeywords.
     */
    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(HsqlReservedKeywords.class);

    /**
     * Besides arithmetic, comparison, logical, bitwise and shift operators, the date-part keywords
     * SECOND through YEAR and the left bracket count as operators. For example,
     * isOperatorSupported(SQL_DAY) returns true.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_OP_MUL, SqlTokens.SQL_OP_DIV, SqlTokens.SQL_OP_NEQ,
                                                                          SqlTokens.SQL_OP_LE, SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GE, SqlTokens.SQL_OP_EQ, SqlTokens.SQL_OP_GT,
                                                                          SqlTokens.SQL_OP_CONCAT, SqlTokens.SQL_AND, SqlTokens.SQL_NOT, SqlTokens.SQL_OR, SqlTokens.SQL_IS, SqlTokens.SQL_LIKE, SqlTokens.SQL_COLLATE,
                                                                          SqlTokens.SQL_IN, SqlTokens.SQL_OP_LOGICAL_AND, SqlTokens.SQL_OP_BITWISE_AND, SqlTokens.SQL_OP_INVERT,
                                                                          SqlTokens.SQL_OP_BITWISE_OR, SqlTokens.SQL_OP_LOGICAL_OR, SqlTokens.SQL_OP_BITWISE_XOR,
                                                                          SqlTokens.SQL_OP_NULLSAFE_EQ, SqlTokens.SQL_OP_LEFT_SHIFT, SqlTokens.SQL_OP_RIGHT_SHIFT,
                                                                          SqlTokens.SQL_OP_MODULO, SqlTokens.SQL_OP_NEQ2, SqlTokens.SQL_OP_NOT2, SqlTokens.SQL_OP_ASSIGN,
                                                                          SqlTokens.SQL_AT,
                                                                          SqlTokens.SQL_SECOND, SqlTokens.SQL_MINUTE, SqlTokens.SQL_HOUR, SqlTokens.SQL_DAY, SqlTokens.SQL_MONTH,
                                                                          SqlTokens.SQL_YEAR,

                                                                          SqlTokens.SQL_LEFT_BRACKET);
  }

  public HsqldbDialect() {
    // Passes "HSQLDB" as the dialect's name to the base class.
    super("HSQLDB");
  }


  @Override
  @NotNull
  public DatabaseDialect getDatabaseDialect() {
    // The fully qualified name is needed because the database-layer dialect class has the same
    // simple name as this class.
    DatabaseDialect instance = com.intellij.persistence.database.dialects.HsqldbDialect.INSTANCE;
    if (instance == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "com/intellij/sql/dialects/hsqldb/HsqldbDialect", "getDatabaseDialect"));
    }
    return instance;
  }

  @Override
  public boolean isReservedKeyword(IElementType type) {
    return LazyData.ourReservedTokens.contains(type);
  }

  @NotNull
  @Override
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    Map<String, SqlFunctionDefinition> map = LazyData.ourFunctionMap;
    if (map == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "com/intellij/sql/dialects/hsqldb/HsqldbDialect", "getSupportedFunctions"));
    }
    return map;
  }

  @Override
  public boolean isOperatorSupported(IElementType ttype) {
    return LazyData.ourSupportedOperators.contains(ttype);
  }

  @Override
  @NotNull
  public Set<String> getKeywords() {
    // Unlike the other lookups, this set is not kept in LazyData; it is fetched from the registry
    // for HsqlTokens on each call.
    Set<String> tokens = SqlTokenRegistry.getTokens(HsqlTokens.class);
    if (tokens == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "com/intellij/sql/dialects/hsqldb/HsqldbDialect", "getKeywords"));
    }
    return tokens;
  }

  @Override
  @NotNull
  public Set<String> getSystemVariables() {
    Set<String> set = LazyData.ourSystemVars;
    if (set == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "com/intellij/sql/dialects/hsqldb/HsqldbDialect", "getSystemVariables"));
    }
    return set;
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile file, @NotNull DbElementInfo element, PsiElement place) {
    // Explicit argument checks throw IllegalArgumentException naming the bad argument's index, 0
    // for file and 1 for element.
    if (file == null) {
      throw new IllegalArgumentException(
        String.format("Argument %s for @NotNull parameter of %s.%s must not be null", "0", "com/intellij/sql/dialects/hsqldb/HsqldbDialect",
                      "isImportedAtPlace"));
    }
    if (element == null) {
      throw new IllegalArgumentException(
        String.format("Argument %s for @NotNull parameter of %s.%s must not be null", "1", "com/intellij/sql/dialects/hsqldb/HsqldbDialect",
                      "isImportedAtPlace"));
    }
    // The base rule is applied first. Failing that, an element whose name equals "public" in any
    // letter case, such as "PUBLIC", counts as imported at every place.
    if (super.isImportedAtPlace(file, element, place)) return true;
    if (Comparing.strEqual(element.getName(), "public", false)) return true;
    return false;
  }
}
