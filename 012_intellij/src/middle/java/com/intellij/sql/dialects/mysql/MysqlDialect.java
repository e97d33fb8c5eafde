/*
 * Describes the MySQL flavour of SQL: it answers questions about keywords, operators, functions,
 * system variables and statement separators from tables held in the nested LazyData holder. Those
 * tables are built on the first call that reads one of them. A shared import provider reads the
 * database name from a MySQL JDBC URL and reports it as an implicitly imported catalog. In the
 * parent mapping, schema is treated as catalog, and a catalog or schema with an empty name counts
 * as imported everywhere.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.model.info.DatabaseConnectionInfo;
import com.intellij.database.psi.DbElementInfo;
import com.intellij.database.psi.DbElementType;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.dialects.mysql.refactoring.MysqlExtractVariableHelper;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.sql.refactoring.SqlExtractVariableHelper;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.PairConsumer;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MysqlDialect extends SqlLanguageDialectEx {
  /**
   * LazyData passes this instance to its loaders, so it must be assigned before LazyData is first
   * touched.
   */
  public static final MysqlDialect INSTANCE = new MysqlDialect();
  private static final PairConsumer<DatabaseConnectionInfo, PairConsumer<String, DbElementType>> MY_IMPORTS_PROVIDER = new PairConsumer<DatabaseConnectionInfo, PairConsumer<String, DbElementType>>() {
    @Override
    public void consume(DatabaseConnectionInfo connectionInfo, PairConsumer<String, DbElementType> consumer) {
      String url = connectionInfo.getUrl();
      if (StringUtil.isEmpty(url)) return;
      if (!url.startsWith("jdbc:mysql:")) return;
      int paramsIdx = url.indexOf('?');
      int end = paramsIdx > 0 ? paramsIdx : url.length();
      // The search starts at end - 1, so any '/' inside the query parameters is ignored.
      int start = url.lastIndexOf('/', end - 1);
      // A result of -1 means there is no '/' before the parameters, so there is no database
      // segment and nothing is reported.
      if (start > -1) {
        String databaseName = url.substring(start + 1, end);
        consumer.consume(databaseName, DbElementType.CATALOG);
      }
    }
  };

  public MysqlDialect() {
    super("MySQL");
  }

  @NotNull
  @Override
  public DatabaseDialectEx getDatabaseDialect() {
    return com.intellij.database.dialects.MysqlDialect.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    // The first call to any LazyData-backed getter loads every table in LazyData at once.
    return LazyData.ourReservedTokens.contains(tokenType);
  }

  @NotNull
  @Override
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    return LazyData.ourFunctionMap;
  }

  @Override
  public boolean isOperatorSupported(IElementType tokenType) {
    return LazyData.ourSupportedOperators.contains(tokenType);
  }

  @NotNull
  @Override
  public Set<String> getKeywords() {
    // The keyword set is taken from the token registry on each call rather than from LazyData.
    return SqlTokenRegistry.getTokens(MysqlTokens.class);
  }

  @NotNull
  @Override
  public Set<String> getSystemVariables() {
    return LazyData.ourSystemVars;
  }

  @Override
  public boolean processReservedEntitiesWithType(@Nullable String name,
                                                 @NotNull PsiElement element,
                                                 boolean resolve,
                                                 @NotNull SqlScopeProcessor processor) {
    // The dual-table pass runs first; if it returns false, processing stops and the inherited
    // lookup is skipped.
    if (!processReservedEntitiesWithTypeDual(name, element, resolve, processor)) return false;
    return super.processReservedEntitiesWithType(name, element, resolve, processor);
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile root, @NotNull DbElementInfo info, PsiElement at) {
    DbElementType type = info.getType();
    // A catalog or schema whose name is null or empty counts as imported anywhere. Every other
    // case is checked against the file's own imports.
    if ((type == DbElementType.CATALOG || type == DbElementType.SCHEMA) && StringUtil.isEmpty(info.getName())) {
      return true;
    }
    return SqlDialectImplUtil.checkFileImports(root, info, at);
  }

  @Nullable
  @Override
  public PairConsumer<DatabaseConnectionInfo, PairConsumer<String, DbElementType>> getImportProvider() {
    return MY_IMPORTS_PROVIDER;
  }

  @Override
  public <T extends Collection<DbElementType>> T getParentDbTypes(T result, DbElementType elementType) {
    DbElementType parent = elementType.getParentType();
    // A parent of SCHEMA is reported as CATALOG. For example, a type whose parent is SCHEMA adds
    // CATALOG. A null parent adds nothing, and the same collection is returned.
    ContainerUtil.addIfNotNull(parent == DbElementType.SCHEMA ? DbElementType.CATALOG : parent, result);
    return result;
  }

  @Override
  public TokenSet getStatementSeparators() {
    // These are the standard statement separators plus the MySQL delimiter token.
    return LazyData.ourClosingTokens;
  }

  @Override
  public boolean isAutoIncrementColumn(@NotNull SqlColumnDefinition column) {
    // A column counts as auto-increment if its node has a generated clause child or its type
    // element is serial.
    return column.getNode().findChildByType(MysqlTypes.MYSQL_COLUMN_GENERATED_CLAUSE) != null || SqlImplUtil.isSerial(column.getTypeElement());
  }

  @Nullable
  @Override
  public SqlExtractVariableHelper getExtractVariableHelper() {
    return new MysqlExtractVariableHelper();
  }

  /**
   * The JVM initializes this holder on first access, so the function definitions and system
   * variables are loaded only when a getter first needs them.
   */
  private static class LazyData {
    /**
     * The maps and sets here are wrapped unmodifiable because every caller receives the same
     * shared instance.
     */
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap =
      Collections.unmodifiableMap(SqlFunctionsUtil.loadFunctionDefinition(INSTANCE));
    private static final Set<String> ourSystemVars =
      Collections.unmodifiableSet(SqlDialectImplUtil.loadSystemVars(INSTANCE));
    private static final TokenSet ourReservedTokens =
      SqlTokenRegistry.getTokenSet(MysqlReservedKeywords.class);
    private static final TokenSet ourClosingTokens = TokenSet.orSet(
      SqlTokens.STATEMENT_SEPARATORS, TokenSet.create(SqlTokens.MYSQL_DELIMITER_TOKEN));
    /**
     * These are the common SQL operators plus MySQL keyword operators such as REGEXP, RLIKE,
     * SOUNDS, DIV, MOD, XOR and BINARY. Any token missing from this set makes isOperatorSupported
     * return false.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(
      SqlElementTypes.SQL_OP_PLUS, SqlElementTypes.SQL_OP_MINUS, SqlElementTypes.SQL_OP_MUL, SqlElementTypes.SQL_OP_DIV,
      SqlElementTypes.SQL_OP_NEQ, SqlElementTypes.SQL_OP_LE, SqlElementTypes.SQL_OP_LT, SqlElementTypes.SQL_OP_GE,
      SqlElementTypes.SQL_OP_EQ, SqlElementTypes.SQL_OP_GT,
      SqlElementTypes.SQL_OP_CONCAT, SqlElementTypes.SQL_AND, SqlElementTypes.SQL_NOT, SqlElementTypes.SQL_OR,
      SqlElementTypes.SQL_IS, SqlElementTypes.SQL_LIKE, SqlElementTypes.SQL_COLLATE, SqlElementTypes.SQL_IN,
      SqlElementTypes.SQL_OP_LOGICAL_AND, SqlElementTypes.SQL_OP_BITWISE_AND, SqlElementTypes.SQL_OP_INVERT, SqlElementTypes.SQL_OP_BITWISE_OR,
      SqlElementTypes.SQL_OP_LOGICAL_OR, SqlElementTypes.SQL_OP_BITWISE_XOR, SqlElementTypes.SQL_OP_NULLSAFE_EQ,
      SqlElementTypes.SQL_OP_LEFT_SHIFT, SqlElementTypes.SQL_OP_RIGHT_SHIFT, SqlElementTypes.SQL_OP_MODULO,
      SqlElementTypes.SQL_OP_NEQ2, SqlElementTypes.SQL_OP_NOT2, SqlElementTypes.SQL_OP_ASSIGN,
      MysqlReservedKeywords.MYSQL_REGEXP, MysqlReservedKeywords.MYSQL_RLIKE, MysqlOptionalKeywords.MYSQL_SOUNDS, MysqlReservedKeywords.MYSQL_DIV, MysqlReservedKeywords.MYSQL_MOD,
      MysqlReservedKeywords.MYSQL_XOR, MysqlReservedKeywords.MYSQL_BINARY
    );
  }
}
