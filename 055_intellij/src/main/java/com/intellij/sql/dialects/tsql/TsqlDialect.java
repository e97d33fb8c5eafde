/*
 * Describes the SQL Server dialect for the SQL language support. It names the DBMS and display
 * name, links to the database-level dialect, and answers keyword, operator, function and
 * system-variable queries from static tables in a nested holder class. The holder's fields are
 * built on the first query that reads one of them, and they load function definitions and system
 * variables through the shared INSTANCE. Name resolution adds the trigger pseudo-tables and three
 * dollar-prefixed names, identifier quoting handles variables separately, and a column with a
 * generated clause counts as auto-increment.
 */
package com.intellij.sql.dialects.tsql;

import com.intellij.database.Dbms;
import com.intellij.openapi.util.Comparing;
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
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.sql.psi.impl.SqlTableTypeBase;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TsqlDialect extends SqlLanguageDialectEx {
  /**
   * Shared singleton, also passed to the function and system-variable loaders when the holder
   * class is initialized.
   */
  public static final TsqlDialect INSTANCE = new TsqlDialect();

  @Override
  public Dbms getDbms() {
    return Dbms.MSSQL;
  }

  public TsqlDialect() {
    super("TSQL");
  }

  @Override
  public String getDisplayName() {
    return "SQL Server";
  }

  @NotNull
  @Override
  public DatabaseDialect getDatabaseDialect() {
    return com.intellij.persistence.database.dialects.TsqlDialect.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    // The first read of a LazyData field initializes the whole holder, so this call can trigger
    // loading of the function map and system variables as well.
    return LazyData.ourReservedTokens.contains(tokenType);
  }

  @NotNull
  @Override
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // Callers get a read-only view and cannot change the shared map.
    return Collections.unmodifiableMap(LazyData.ourFunctionMap);
  }

  @Override
  public boolean isOperatorSupported(IElementType tokenType) {
    return LazyData.ourSupportedOperators.contains(tokenType);
  }

  @NotNull
  @Override
  public Set<String> getKeywords() {
    return SqlTokenRegistry.getTokens(TsqlTokens.class);
  }

  @NotNull
  @Override
  public Set<String> getSystemVariables() {
    return LazyData.ourSystemVars;
  }

  @Override
  public boolean processReservedEntitiesWithType(@Nullable String name, @NotNull PsiElement element, boolean resolve, @NotNull SqlScopeProcessor processor) {
    if (name != null) {
      // The third argument of strEqual is case sensitivity. INSERTED and DELETED match in any
      // case, so "inserted" resolves as well, and they are typed as an empty table. The three
      // dollar names must match their exact case, so "$Action" does not match, and each is typed
      // as a string.
      if (Comparing.strEqual(name, "INSERTED", false) || Comparing.strEqual(name, "DELETED", false)) {
        if (!processor.executeTarget(name, element, SqlTableTypeBase.EMPTY_TABLE, false)) return false;
      } else if (Comparing.strEqual(name, "$action", true)) {
        if (!processor.executeTarget(name, element, SqlType.STRING, false)) return false;
      } else if (Comparing.strEqual(name, "$IDENTITY", true)) {
        if (!processor.executeTarget(name, element, SqlType.STRING, false)) return false;
      } else if (Comparing.strEqual(name, "$ROWGUID", true)) {
        if (!processor.executeTarget(name, element, SqlType.STRING, false)) return false;
      }
    }
    // A false from the processor stops resolution above. Otherwise the base dialect still runs, so
    // it can offer further targets for the same name.
    return super.processReservedEntitiesWithType(name, element, resolve, processor);
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile file, @NotNull DbElementInfo element, PsiElement place) {
    // The base check runs first, and the file-level imports are only consulted when it fails.
    if (super.isImportedAtPlace(file, element, place)) return true;

    return SqlDialectImplUtil.checkFileImports(file, element, place);
  }

  @Override
  public SqlTokenType[] getStatementClosingTokens() {
    return LazyData.ourClosingTokens;
  }

  @Override
  public String quoteIdentifier(SqlIdentifier identifier, String name) {
    final PsiElement parent = identifier.getParent();
    // For a reference, the type comes from its reference element's target type; for a definition,
    // from its definition type. Any other parent gives null and falls through to default quoting.
    final DbElementType type = parent instanceof SqlReferenceExpression ? ((SqlReferenceExpression)parent).getReferenceElementType().getTargetType() :
                               parent instanceof SqlDefinition ? ((SqlDefinition)parent).getDefinitionType() : null;
    // Variable names are returned unquoted with spaces turned into underscores; for example "my
    // var" becomes my_var.
    if (type == SqlDbElementType.VARIABLE) {
      return name.replace(' ', '_');
    }
    return super.quoteIdentifier(identifier, name);
  }

  /**
   * Holder class: the JVM initializes it only on first access, which defers loading these tables
   * until a query needs them.
   */
  private static class LazyData {
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap =
      Collections.unmodifiableMap(SqlFunctionsUtil.loadFunctionDefinition(TsqlDialect.INSTANCE));

    private static final Set<String> ourSystemVars = Collections.unmodifiableSet(SqlDialectImplUtil.loadSystemVars(TsqlDialect.INSTANCE));

    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(TsqlReservedKeywords.class);

    /**
     * Statements can end at a semicolon or at the GO keyword.
     */
    private static final SqlTokenType[] ourClosingTokens = new SqlTokenType[] {SqlElementTypes.SQL_SEMICOLON, TsqlOptionalKeywords.TSQL_GO};

    /**
     * Operators that isOperatorSupported accepts, including compound assignments such as += and
     * ^=.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(new IElementType[]{
        SqlElementTypes.SQL_OP_PLUS,
        SqlElementTypes.SQL_OP_MINUS,
        SqlElementTypes.SQL_OP_MUL,
        SqlElementTypes.SQL_OP_DIV,
        SqlElementTypes.SQL_OP_NEQ,
        SqlElementTypes.SQL_OP_LE,
        SqlElementTypes.SQL_OP_LT,
        SqlElementTypes.SQL_OP_GE,
        SqlElementTypes.SQL_OP_EQ,
        SqlElementTypes.SQL_OP_GT,
        SqlElementTypes.SQL_OP_CONCAT,
        SqlElementTypes.SQL_AND,
        SqlElementTypes.SQL_NOT,
        SqlElementTypes.SQL_OR,
        SqlElementTypes.SQL_IS,
        SqlElementTypes.SQL_LIKE,
        SqlElementTypes.SQL_COLLATE,
        SqlElementTypes.SQL_IN,
        SqlElementTypes.SQL_OP_LOGICAL_AND,
        SqlElementTypes.SQL_OP_BITWISE_AND,
        SqlElementTypes.SQL_OP_BITWISE_NOT,
        SqlElementTypes.SQL_OP_BITWISE_OR,
        SqlElementTypes.SQL_OP_LOGICAL_OR,
        SqlElementTypes.SQL_OP_BITWISE_XOR,
        SqlElementTypes.SQL_OP_MODULO,
        SqlElementTypes.SQL_OP_NEQ2,
        SqlElementTypes.SQL_OP_NOT_LT,
        SqlElementTypes.SQL_OP_NOT_GT,
        SqlElementTypes.SQL_OP_PLUS_EQ,
        SqlElementTypes.SQL_OP_MINUS_EQ,
        SqlElementTypes.SQL_OP_MUL_EQ,
        SqlElementTypes.SQL_OP_DIV_EQ,
        SqlElementTypes.SQL_OP_MODULO_EQ,
        SqlElementTypes.SQL_OP_BITWISE_AND_EQ,
        SqlElementTypes.SQL_OP_BITWISE_OR_EQ,
        SqlElementTypes.SQL_OP_BITWISE_XOR_EQ
    });
  }

  @Override
  public boolean isAutoIncrementColumn(@NotNull SqlColumnDefinition column) {
    // Only direct children of the column node are searched for the generated clause.
    return column.getNode().findChildByType(SqlCompositeElementTypes.SQL_COLUMN_GENERATED_CLAUSE) != null;
  }
}
