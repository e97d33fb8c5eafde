/*
 * Describes the H2 flavour of SQL to the shared SQL support: which tokens are reserved keywords or
 * usable operators, which functions and system variables exist, and how names resolve. The
 * singleton INSTANCE is the object the parser and file type refer to, and the function and
 * variable tables are loaded from it on first use through the LazyData holder. Name resolution
 * first offers the DUAL pseudo-table and then the base dialect's entities. Any table named public
 * counts as imported everywhere.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.database.Dbms;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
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
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class H2Dialect extends SqlLanguageDialectEx {
  public static final H2Dialect INSTANCE = new H2Dialect();

  @Override
  public Dbms getDbms() {
    return Dbms.H2;
  }

  /**
   * Java initializes this holder only when one of its fields is first read, so loading function
   * definitions and system variables waits until a dialect query needs them. By then INSTANCE has
   * been assigned. The map and sets are wrapped unmodifiable, so callers cannot change the shared
   * tables.
   */
  private static class LazyData {
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap =
      Collections.unmodifiableMap(SqlFunctionsUtil.loadFunctionDefinition(INSTANCE));
    private static final Set<String> ourSystemVars =
      Collections.unmodifiableSet(SqlDialectImplUtil.loadSystemVars(INSTANCE));

    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(H2ReservedKeywords.class);
    /**
     * Only operator tokens in this set pass isOperatorSupported. H2_REGEXP is included because the
     * parser reports a REGEXP match operator as that token.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(
      SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_OP_MUL, SqlTokens.SQL_OP_DIV, SqlTokens.SQL_OP_NEQ,
      SqlTokens.SQL_OP_LE, SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GE, SqlTokens.SQL_OP_EQ, SqlTokens.SQL_OP_GT,
      SqlTokens.SQL_OP_CONCAT, SqlTokens.SQL_AND, SqlTokens.SQL_NOT, SqlTokens.SQL_OR, SqlTokens.SQL_IS,
      SqlTokens.SQL_LIKE, SqlTokens.SQL_COLLATE, SqlTokens.SQL_IN, SqlTokens.SQL_OP_NEQ2, SqlTokens.SQL_OP_MODULO,
      H2OptionalKeywords.H2_REGEXP);
  }

  public H2Dialect() {
    super("H2");
  }

  @Override
  @NotNull
  public DatabaseDialect getDatabaseDialect() {
    return com.intellij.persistence.database.dialects.H2Dialect.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType type) {
    return LazyData.ourReservedTokens.contains(type);
  }

  @NotNull
  @Override
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    return LazyData.ourFunctionMap;
  }

  @Override
  public boolean isOperatorSupported(IElementType type) {
    return LazyData.ourSupportedOperators.contains(type);
  }

  @NotNull
  @Override
  public Set<String> getKeywords() {
    // Unlike the other lookups, this set is fetched from the registry on every call rather than
    // held in LazyData.
    return SqlTokenRegistry.getTokens(H2Tokens.class);
  }

  @NotNull
  @Override
  public Set<String> getSystemVariables() {
    return LazyData.ourSystemVars;
  }

  @Override
  public boolean processReservedEntitiesWithType(@Nullable String type,
                                                 @NotNull PsiElement place,
                                                 boolean isReferenceOfType,
                                                 @NotNull SqlScopeProcessor processor) {
    // A false result from the DUAL pass means the processor asked to stop, so the base dialect's
    // entities are not offered at all.
    if (!processReservedEntitiesWithTypeDual(type, place, isReferenceOfType, processor)) {
      return false;
    }
    return super.processReservedEntitiesWithType(type, place, isReferenceOfType, processor);
  }

  @Nullable
  @Override
  public ProblemDescriptor checkIdentifierText(SqlIdentifier element, InspectionManager manager, boolean onTheFly) {
    return super.checkIdentifierText(element, manager, onTheFly);
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile file, @NotNull DbElementInfo table, PsiElement place) {
    if (super.isImportedAtPlace(file, table, place)) return true;
    // Besides whatever the base dialect imports, a table named public, matched ignoring case, is
    // treated as visible at any place.
    if (Comparing.strEqual(table.getName(), "public", false)) return true;
    return false;
  }

  @Override
  public boolean isAutoIncrementColumn(@NotNull SqlColumnDefinition def) {
    // Only direct children of the column definition node are checked, so an auto-increment marker
    // nested deeper is not counted.
    return def.getNode().findChildByType(H2Types.H2_AUTO_INCREMENT) != null;
  }

}
