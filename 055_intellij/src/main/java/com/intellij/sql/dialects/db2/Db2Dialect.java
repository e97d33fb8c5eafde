/*
 * Describes the DB2 SQL dialect: it ties the language to Dbms.DB2_LUW and to the persistence-layer
 * DB2 database dialect. Keyword, operator, function and system-variable queries are answered from
 * static tables in LazyData, which are built on first use. Import resolution first tries the base
 * rules, then falls back to the file's own imports. A column counts as auto-increment when it has
 * a generated clause.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.database.Dbms;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElementInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class Db2Dialect extends SqlLanguageDialectEx {
  /**
   * Shared instance, which the LazyData loaders pass in when they build the function map and
   * system variables.
   */
  public static final Db2Dialect INSTANCE = new Db2Dialect();

  @Override
  public Dbms getDbms() {
    return Dbms.DB2_LUW;
  }

  public Db2Dialect() {
    super("DB2");
  }

  @NotNull
  @Override
  public String getDisplayName() {
    return "DB2";
  }

  @NotNull
  @Override
  public DatabaseDialect getDatabaseDialect() {
    // Fully qualified because that class has the same simple name as this one.
    return com.intellij.persistence.database.dialects.Db2Dialect.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    // Membership is a lookup in the token set built from the tokens declared in
    // Db2ReservedKeywords.
    return LazyData.ourReservedTokens.contains(tokenType);
  }

  @NotNull
  @Override
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // Returns the unmodifiable cached map, so callers cannot change the shared function table.
    return LazyData.ourFunctionMap;
  }

  @Override
  public boolean isOperatorSupported(IElementType tokenType) {
    return LazyData.ourSupportedOperators.contains(tokenType);
  }

  @NotNull
  @Override
  public Set<String> getKeywords() {
    // Unlike the other lookups this is not cached in LazyData; it is obtained from the registry
    // for Db2Tokens on each call.
    return SqlTokenRegistry.getTokens(Db2Tokens.class);
  }

  @NotNull
  @Override
  public Set<String> getSystemVariables() {
    return LazyData.ourSystemVars;
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile sqlFile, @NotNull DbElementInfo dbElement, PsiElement place) {
    // The base rules decide first, and only a negative answer leads to the file-import check.
    if (super.isImportedAtPlace(sqlFile, dbElement, place)) return true;

    return SqlDialectImplUtil.checkFileImports(sqlFile, dbElement, place);
  }

  @Override
  public boolean isAutoIncrementColumn(@NotNull SqlColumnDefinition column) {
    // Any generated clause child of the column node counts, whatever form the clause takes.
    return column.getNode().findChildByType(SqlCompositeElementTypes.SQL_COLUMN_GENERATED_CLAUSE) != null;
  }

  /**
   * Holder class: its fields are initialized only when one is first read, which happens after
   * Db2Dialect is initialized, so INSTANCE is already set when the loaders run.
   */
  private static class LazyData {
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap = Collections.unmodifiableMap(SqlFunctionsUtil.loadFunctionDefinition(INSTANCE));
    private static final Set<String> ourSystemVars = Collections.unmodifiableSet(SqlDialectImplUtil.loadSystemVars(INSTANCE));
    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(Db2ReservedKeywords.class);
    /**
     * Along with the common arithmetic, comparison, logical, bitwise and compound-assignment
     * operators, the set includes the DB2 concat keyword and the left bracket.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(
      SqlElementTypes.SQL_OP_PLUS, SqlElementTypes.SQL_OP_MINUS, SqlElementTypes.SQL_OP_MUL, SqlElementTypes.SQL_OP_DIV,
      SqlElementTypes.SQL_OP_NEQ, SqlElementTypes.SQL_OP_LE, SqlElementTypes.SQL_OP_LT, SqlElementTypes.SQL_OP_GE,
      SqlElementTypes.SQL_OP_EQ, SqlElementTypes.SQL_OP_GT, SqlElementTypes.SQL_OP_CONCAT, SqlElementTypes.SQL_AND,
      SqlElementTypes.SQL_NOT, SqlElementTypes.SQL_OR, SqlElementTypes.SQL_IS, SqlElementTypes.SQL_LIKE,
      SqlElementTypes.SQL_COLLATE, SqlElementTypes.SQL_IN, SqlElementTypes.SQL_OP_LOGICAL_AND, SqlElementTypes.SQL_OP_BITWISE_AND,
      SqlElementTypes.SQL_OP_BITWISE_NOT, SqlElementTypes.SQL_OP_BITWISE_OR, SqlElementTypes.SQL_OP_LOGICAL_OR,
      SqlElementTypes.SQL_OP_BITWISE_XOR, SqlElementTypes.SQL_OP_MODULO, SqlElementTypes.SQL_OP_NEQ2, SqlElementTypes.SQL_OP_NOT_LT,
      SqlElementTypes.SQL_OP_NOT_GT, SqlElementTypes.SQL_OP_PLUS_EQ, SqlElementTypes.SQL_OP_MINUS_EQ, SqlElementTypes.SQL_OP_MUL_EQ,
      SqlElementTypes.SQL_OP_DIV_EQ, SqlElementTypes.SQL_OP_MODULO_EQ, SqlElementTypes.SQL_OP_BITWISE_AND_EQ,
      SqlElementTypes.SQL_OP_BITWISE_OR_EQ, SqlElementTypes.SQL_OP_BITWISE_XOR_EQ, Db2OptionalKeywords.DB2_CONCAT,
      SqlElementTypes.SQL_LEFT_BRACKET
    );
  }
}
