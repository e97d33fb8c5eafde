/*
 * Describes the MySQL flavour of SQL to the shared SQL support: reserved keywords, operators,
 * function definitions, system variables, statement terminators and how database objects nest. The
 * larger tables live in the nested LazyData holder, so they are built on the first lookup and then
 * shared by every caller through INSTANCE. An import provider reads a catalog name out of a JDBC
 * connection URL, and isImportedAtPlace and getParentDbTypes adjust how catalogs and schemas take
 * part in name resolution.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.database.Dbms;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElementInfo;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.dialects.mysql.refactoring.MysqlExtractVariableHelper;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.sql.psi.impl.SqlTokenType;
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

import static com.intellij.sql.dialects.mysql.MysqlTokens.MYSQL_DELIMITER_TOKEN;
import static com.intellij.sql.dialects.mysql.MysqlTypes.MYSQL_AUTO_INCREMENT;
import static com.intellij.sql.psi.SqlElementTypes.*;

public class MysqlDialect extends SqlLanguageDialectEx {
  /**
   * LazyData hands this instance to its loaders, and LazyData is reached only from the instance
   * methods below, none of which the constructor calls.
   */
  public static final MysqlDialect INSTANCE = new MysqlDialect();

  @Override
  public Dbms getDbms() {
    return Dbms.MYSQL;
  }

  /**
   * The JVM initializes this holder on first access to one of its fields, so the function
   * definitions, system variables and token sets are loaded once, under class-initialization
   * locking, and only when a lookup needs them.
   */
  private static class LazyData {
    /**
     * Wrapped read-only, so callers of getSupportedFunctions and getSystemVariables cannot change
     * the shared tables.
     */
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap =
      Collections.unmodifiableMap(SqlFunctionsUtil.loadFunctionDefinition(INSTANCE));
    private static final Set<String> ourSystemVars = 
      Collections.unmodifiableSet(SqlDialectImplUtil.loadSystemVars(INSTANCE));
    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(MysqlReservedKeywords.class);
    /**
     * A statement may end at a semicolon or at the MySQL delimiter token.
     */
    private static final SqlTokenType[] ourClosingTokens = new SqlTokenType[]{SQL_SEMICOLON, MYSQL_DELIMITER_TOKEN};

    /**
     * Operators accepted by isOperatorSupported: the generic SQL operator tokens plus the MySQL
     * keyword tokens listed last.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(
      SQL_OP_PLUS,
      SQL_OP_MINUS,
      SQL_OP_MUL,
      SQL_OP_DIV,
      SQL_OP_NEQ,
      SQL_OP_LE,
      SQL_OP_LT,
      SQL_OP_GE,
      SQL_OP_EQ,
      SQL_OP_GT,
      SQL_OP_CONCAT,
      SQL_AND,
      SQL_NOT,
      SQL_OR,
      SQL_IS,
      SQL_LIKE,
      SQL_COLLATE,
      SQL_IN,
      SQL_OP_LOGICAL_AND,
      SQL_OP_BITWISE_AND,
      SQL_OP_INVERT,
      SQL_OP_BITWISE_OR,
      SQL_OP_LOGICAL_OR,
      SQL_OP_BITWISE_XOR,
      SQL_OP_NULLSAFE_EQ,
      SQL_OP_LEFT_SHIFT,
      SQL_OP_RIGHT_SHIFT,
      SQL_OP_MODULO,
      SQL_OP_NEQ2,
      SQL_OP_NOT2,
      SQL_OP_ASSIGN,
      MysqlReservedKeywords.MYSQL_REGEXP,
      MysqlReservedKeywords.MYSQL_RLIKE,
      MysqlOptionalKeywords.MYSQL_SOUNDS,
      MysqlReservedKeywords.MYSQL_DIV,
      MysqlReservedKeywords.MYSQL_MOD,
      MysqlReservedKeywords.MYSQL_XOR,
      MysqlReservedKeywords.MYSQL_BINARY
    );
  }

  /**
   * Reports the catalog named in a MySQL JDBC URL; an empty URL, or one without the jdbc:mysql:
   * prefix, yields nothing.
   */
  private static final PairConsumer<DatabaseConnectionInfo, PairConsumer<String, DbElementType>> MY_IMPORTS_PROVIDER =
    new PairConsumer<DatabaseConnectionInfo, PairConsumer<String, DbElementType>>() {
      public void consume(DatabaseConnectionInfo connectionInfo, PairConsumer<String, DbElementType> consumer) {
        String url = connectionInfo.getUrl();
        if (StringUtil.isEmpty(url) || !url.startsWith("jdbc:mysql:")) return;

        // the database name is the last path segment before the query parameters
        int paramsIdx = url.indexOf('?');
        // After the prefix check a '?' cannot be at index 0, so > 0 just means a query part
        // exists; without one the name runs to the end of the URL.
        int end = paramsIdx > 0 ? paramsIdx : url.length();

        int start = url.lastIndexOf('/', end - 1);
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
  public DatabaseDialect getDatabaseDialect() {
    return com.intellij.persistence.database.dialects.MysqlDialect.INSTANCE;
  }

  public boolean isReservedKeyword(IElementType tokenType) {
    return LazyData.ourReservedTokens.contains(tokenType);
  }

  @NotNull
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    return LazyData.ourFunctionMap;
  }

  public boolean isOperatorSupported(IElementType tokenType) {
    return LazyData.ourSupportedOperators.contains(tokenType);
  }

  @NotNull
  public Set<String> getKeywords() {
    // Built from the MysqlTokens registry on each call rather than held in LazyData.
    return SqlTokenRegistry.getTokens(MysqlTokens.class);
  }

  @NotNull
  public Set<String> getSystemVariables() {
    return LazyData.ourSystemVars;
  }

  @Override public boolean processReservedEntitiesWithType(@Nullable String name, @NotNull PsiElement element, boolean resolve, @NotNull SqlScopeProcessor processor) {
    // Entities from processReservedEntitiesWithTypeDual are offered first; if that returns false
    // the walk stops and the inherited entities are never visited.
    if (!processReservedEntitiesWithTypeDual(name, element, resolve, processor)) return false;
    return super.processReservedEntitiesWithType(name, element, resolve, processor);
  }

  public boolean isImportedAtPlace(@NotNull SqlFile sqlFile, @NotNull DbElementInfo dbElement, PsiElement place){
    DbElementType type = dbElement.getType();
    // A catalog or schema with an empty or null name counts as imported everywhere; any other
    // element is checked against the file's imports.
    if ((type == DbElementType.CATALOG || type == DbElementType.SCHEMA) &&
        StringUtil.isEmpty(dbElement.getName())) {

      return true;
    }

    return SqlDialectImplUtil.checkFileImports(sqlFile, dbElement, place);
  }

  @Nullable
  @Override
  public PairConsumer<DatabaseConnectionInfo, PairConsumer<String, DbElementType>> getImportProvider() {
    return MY_IMPORTS_PROVIDER;
  }
  
  @Override
  public <T extends Collection<DbElementType>> T getParentDbTypes(T result, DbElementType type) {
    // Example: a type whose parent is SCHEMA gets CATALOG added instead; a type with no parent
    // adds nothing, and the caller's collection is returned.
    DbElementType parentType = type.getParentType();
    ContainerUtil.addIfNotNull(parentType == DbElementType.SCHEMA ? DbElementType.CATALOG:parentType, result);
    return result;
  }

  @Override
  public SqlTokenType[] getStatementClosingTokens() {
    return LazyData.ourClosingTokens;
  }

  public boolean isAutoIncrementColumn(@NotNull final SqlColumnDefinition column) {
    // True if the column node has an AUTO_INCREMENT child or SqlImplUtil.isSerial accepts its
    // declared type.
    return column.getNode().findChildByType(MYSQL_AUTO_INCREMENT) != null ||
           SqlImplUtil.isSerial(column.getTypeElement());
  }

  @Nullable
  @Override
  public SqlExtractVariableHelper getExtractVariableHelper() {
    // A new helper is created on each call.
    return new MysqlExtractVariableHelper();
  }
}
