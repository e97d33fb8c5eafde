/*
 * Defines the Sybase SQL language dialect, which answers editor queries about keywords, functions,
 * operators, system variables and statement separators. Those answers come from tables in a nested
 * holder class whose static fields are built only when one of them is first read. Resolving
 * reserved entities is handed to the T-SQL dialect. Identifier quoting and auto-increment
 * detection read the PSI tree around the element they are given.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.psi.DbElementInfo;
import com.intellij.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.dialects.tsql.TsqlDialect;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SybaseDialect extends SqlLanguageDialectEx {
  /**
   * Shared instance; LazyData's loaders receive this object, so it must exist before the holder
   * class is initialized.
   */
  public static final SybaseDialect INSTANCE = new SybaseDialect();

  public SybaseDialect() {
    super("Sybase");
  }

  @NotNull
  @Override
  public String getDisplayName() {
    return  "Sybase";
  }

  @NotNull
  @Override
  public DatabaseDialectEx getDatabaseDialect() {
    // Fully qualified because the database-side dialect shares this class's simple name.
    return com.intellij.database.dialects.SybaseDialect.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    return LazyData.ourReservedTokens.contains(tokenType);
  }

  @NotNull
  @Override
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    return LazyData.ourFunctionMap;
  }

  @Override
  public boolean isOperatorSupported(IElementType elementType) {
    return LazyData.ourSupportedOperators.contains(elementType);
  }

  @NotNull
  @Override
  public Set<String> getKeywords() {
    // Unlike the other lookups, this is not cached in LazyData and is asked of the registry on
    // each call.
    return SqlTokenRegistry.getTokens(SybaseTokens.class);
  }

  @NotNull
  @Override
  public Set<String> getSystemVariables() {
    return LazyData.ourSystemVars;
  }

  @Override
  public boolean processReservedEntitiesWithType(@Nullable String elementType,
                                              @NotNull PsiElement place,
                                              boolean withDbInformation,
                                              @NotNull SqlScopeProcessor scopeProcessor) {
    // Delegates entirely, so Sybase resolves the same reserved entities as T-SQL and returns that
    // dialect's result.
    return TsqlDialect.INSTANCE.processReservedEntitiesWithType(elementType, place, withDbInformation, scopeProcessor);
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile topLevel, @NotNull DbElementInfo info, PsiElement place) {
    // Short-circuits: file-level imports are only checked when the base check fails.
    if (super.isImportedAtPlace(topLevel, info, place)) return true;
    return SqlDialectImplUtil.checkFileImports(topLevel, info, place);
  }

  @Override
  public TokenSet getStatementSeparators() {
    // The standard separators plus the GO keyword, so a GO line also ends a statement.
    return LazyData.ourClosingTokens;
  }

  @Override
  public String quoteIdentifier(SqlIdentifier identifier, String identifierText) {
    // The element type comes from the parent: a reference's target type or a definition's own
    // type.
    PsiElement parent = identifier.getParent();
    DbElementType elementType;
    if (parent instanceof SqlReferenceExpression) {
      elementType = ((SqlReferenceExpression)parent).getReferenceElementType().getTargetType();
    }
    else if (parent instanceof SqlDefinition) {
      elementType = ((SqlDefinition)parent).getDefinitionType();
    }
    else {
      // Any other parent gives null, which never equals VARIABLE, so default quoting applies.
      elementType = null;
    }
    if (elementType == SqlDbElementType.VARIABLE) {
      // Variables are not quoted; spaces become underscores instead, e.g. "my var" becomes
      // "my_var".
      return identifierText.replace(' ', '_');
    }
    return super.quoteIdentifier(identifier, identifierText);
  }

  @Override
  public boolean isAutoIncrementColumn(@NotNull SqlColumnDefinition def) {
    // Looks only at the column node's direct children; any generated clause there marks the column
    // auto-increment.
    return def.getNode().findChildByType(SqlCompositeElementTypes.SQL_COLUMN_GENERATED_CLAUSE) != null;
  }

  /**
   * Holder class: the JVM runs these initializers only when a field here is first used, deferring
   * the loads until a lookup needs them.
   */
  private static class LazyData {
    /**
     * Wrapped read-only so callers cannot alter the map shared by every lookup.
     */
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap = Collections.unmodifiableMap(SqlFunctionsUtil.loadFunctionDefinition(SybaseDialect.INSTANCE));
    private static final Set<String> ourSystemVars = Collections.unmodifiableSet(SqlDialectImplUtil.loadSystemVars(SybaseDialect.INSTANCE));
    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(SybaseReservedKeywords.class);
    /**
     * Merges the common separator tokens with GO into one set.
     */
    private static final TokenSet ourClosingTokens = TokenSet.orSet(
      SqlTokens.STATEMENT_SEPARATORS, TokenSet.create(SybaseOptionalKeywords.ASE_GO));
    /**
     * Operators absent from this set are reported unsupported; it includes the compound assignment
     * forms and one dialect keyword.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(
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
      SqlElementTypes.SQL_OP_BITWISE_XOR_EQ,
      SybaseReservedKeywords.ASE_XMLTEST
      );
  }
}
