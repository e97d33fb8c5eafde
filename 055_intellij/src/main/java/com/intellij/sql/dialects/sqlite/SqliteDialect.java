/*
 * Provides the SQLite flavour of the SQL language dialect: it names the DBMS, links to the
 * matching database-level dialect, and answers keyword, operator, function and system-variable
 * queries from tables held in a lazily loaded holder class. During name resolution it first offers
 * SQLite's built-in names (the sqlite_master table, the row-id column aliases and the collation
 * names) and then hands over to the base class. The holder's loaders receive INSTANCE, so nothing
 * run while the singleton is being constructed may touch the holder.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.database.Dbms;
import com.intellij.openapi.util.Comparing;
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
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableKeyDefinition;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.sql.psi.impl.SqlTableTypeBase;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.PairConsumer;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqliteDialect extends SqlLanguageDialectEx {
  /**
   * Shared singleton that the SQLite parser and the holder's loaders both pass around as the
   * dialect.
   */
  public static final SqliteDialect INSTANCE = new SqliteDialect();

  @Override
  public Dbms getDbms() {
    return Dbms.SQLITE;
  }

  /**
   * The JVM initialises this class on the first read of any of its fields, so function definitions
   * and system variables load only when first asked for, after INSTANCE has been assigned.
   */
  private static class LazyData {
    /**
     * The getters hand out these wrapped maps and sets directly, so callers cannot modify the
     * shared tables.
     */
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap = Collections.unmodifiableMap(SqlFunctionsUtil.loadFunctionDefinition(INSTANCE));
    private static final Set<String> ourSystemVars = Collections.unmodifiableSet(SqlDialectImplUtil.loadSystemVars(INSTANCE));
    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(SqliteReservedKeywords.class);
    /**
     * Tokens missing from this set make isOperatorSupported return false; besides the common
     * operators it holds SQLite's MATCH, REGEXP, GLOB, ISNULL and NOTNULL.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_OP_MUL, SqlTokens.SQL_OP_DIV, SqlTokens.SQL_OP_NEQ,
                                                                          SqlTokens.SQL_OP_LE, SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GE, SqlTokens.SQL_OP_EQ, SqlTokens.SQL_OP_GT, SqlTokens.SQL_OP_CONCAT,
                                                                          SqlTokens.SQL_AND, SqlTokens.SQL_NOT, SqlTokens.SQL_OR,
                                                                          SqlTokens.SQL_IS, SqlTokens.SQL_LIKE, SqlTokens.SQL_COLLATE, SqlTokens.SQL_IN,
                                                                          SqlTokens.SQL_OP_INVERT, SqlTokens.SQL_OP_BITWISE_AND, SqlTokens.SQL_OP_BITWISE_OR,
                                                                          SqlTokens.SQL_OP_LEFT_SHIFT, SqlTokens.SQL_OP_RIGHT_SHIFT, SqlTokens.SQL_OP_MODULO,
                                                                          SqlTokens.SQL_OP_NEQ2,
                                                                          SqliteTypes.SQLITE_MATCH, SqliteTypes.SQLITE_REGEXP, SqliteTypes.SQLITE_GLOB,
                                                                          SqlTokens.SQL_OP_EQEQ, SqliteTypes.SQLITE_ISNULL, SqliteTypes.SQLITE_NOTNULL);
    /**
     * Collation names, offered as reference targets when any element kind is expected.
     */
    private static final Set<String> COLLATE_FUNCTIONS= ContainerUtil.newHashSet("nocase","rtrim","binary");
  }

  public SqliteDialect() {
    super("SQLite");
  }

  @NotNull
  @Override
  public DatabaseDialect getDatabaseDialect() {
    return com.intellij.persistence.database.dialects.SqliteDialect.INSTANCE;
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
    // Keywords come from SqliteTokens, while reserved words are judged by the separate
    // SqliteReservedKeywords set.
    return SqlTokenRegistry.getTokens(SqliteTokens.class);
  }

  @NotNull
  @Override
  public Set<String> getSystemVariables() {
    return LazyData.ourSystemVars;
  }

  @Override
  public boolean processReservedEntitiesWithType(@Nullable String name, @NotNull PsiElement element, boolean isType, @NotNull SqlScopeProcessor processor) {
    // The name is compared without regard to case, so "SQLITE_MASTER" also matches. The branches
    // are exclusive: that name never gets the row-id aliases even if columns are expected.
    if (name != null && Comparing.strEqual(name, "sqlite_master", false)) {
      // A false result from the processor means it wants no more targets, so the method stops at
      // once and returns false.
      if (!processor.executeTarget(name, element, SqlTableTypeBase.EMPTY_TABLE, false)) return false;
    } else if (processor.getExpectedTypes().contains(DbElementType.COLUMN)) {
      // SQLite's three row-id aliases are offered as INTEGER columns, in this order, and the
      // method stops on the first refusal.
      if (!processReservedEntitiesWithTypeSimple("ROWID", null, SqlType.INTEGER, name, element, isType, processor)) return false;
      if (!processReservedEntitiesWithTypeSimple("OID", null, SqlType.INTEGER, name, element, isType, processor)) return false;
      if (!processReservedEntitiesWithTypeSimple("_ROWID_", null, SqlType.INTEGER, name, element, isType, processor)) return false;
    }
    else if(processor.getExpectedTypes().contains(SqlDbElementType.ANY) && element instanceof SqlReferenceExpression){
      for (String function : LazyData.COLLATE_FUNCTIONS) {
        if(!processor.executeTarget(function, element, SqlType.REFERENCE,false)){
          return false;
        }
      }
    }

    // Each path that was not stopped falls through here, so the base dialect's reserved entities
    // are always processed afterwards.
    return super.processReservedEntitiesWithType(name, element, isType, processor);
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile sqlFile, @NotNull DbElementInfo dbElement, PsiElement place) {
    // The base rule is tried first, and only then the file-level import check.
    if (super.isImportedAtPlace(sqlFile, dbElement, place)) return true;
    return SqlDialectImplUtil.checkFileImports(sqlFile, dbElement, place);
  }

  @Nullable
  @Override
  public PairConsumer<DatabaseConnectionInfo, PairConsumer<String, DbElementType>> getImportProvider() {
    // Null signals that this dialect supplies no import provider.
    return null;
  }

  @Override
  public boolean isAutoIncrementColumn(@NotNull SqlColumnDefinition column) {
    // A column counts as auto-increment only if its primary key holds an AUTOINCREMENT node: "id
    // INTEGER PRIMARY KEY AUTOINCREMENT" gives true, while "id INTEGER PRIMARY KEY" or a column
    // with no key gives false.
    SqlTableKeyDefinition key = column.getPrimaryKey();
    if (key == null) return false;

    return key.getNode().findChildByType(SqliteTypes.SQLITE_AUTOINCREMENT) != null;
  }
}
