/*
 * Provides Sybase-specific behaviour for the SQL language layer. It links to the matching database
 * dialect and answers keyword, reserved-word, operator, function and system-variable lookups. It
 * also resolves a few built-in names and adjusts import checks and identifier quoting. Function
 * definitions, system variables, reserved tokens and operators live in the nested LazyData holder,
 * which is built in one go the first time any of its fields is read. Keywords are fetched from the
 * token registry on every call instead.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElementInfo;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.sql.util.SqlTokenRegistry;

import gnu.trove.THashMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.openapi.util.Comparing.strEqual;
import static com.intellij.sql.dialects.SqlDialectImplUtil.USER_NAME_SCHEMA_PROVIDER;
import static com.intellij.sql.dialects.SqlDialectImplUtil.checkFileImports;
import static com.intellij.sql.dialects.SqlDialectImplUtil.loadSystemVars;
import static com.intellij.sql.dialects.functions.SqlFunctionsUtil.loadFunctionDefinition;
import static com.intellij.sql.psi.SqlElementTypes.*;

public class SybaseDialect extends SqlLanguageDialect {
  /**
   * Shared instance that LazyData passes to the function and system-variable loaders.
   */
  public static final SybaseDialect INSTANCE = new SybaseDialect();

  public SybaseDialect() {
    super("Sybase");
  }

  public String getDisplayName() {
    return "Sybase";
  }

  @NotNull
  public DatabaseDialect getDatabaseDialect() {
    return com.intellij.persistence.database.dialects.SybaseDialect.INSTANCE;
  }

  /**
   * The first call to this or any other LazyData-backed getter initializes the whole holder, so
   * functions and system variables get loaded too.
   */
  public boolean isReservedKeyword(final IElementType type) {
    return LazyData.ourReservedTokens.contains(type);
  }

  @NotNull
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // The map is already wrapped read-only in LazyData, so callers get the same shared,
    // unmodifiable object each time.
    return LazyData.ourFunctionMap;
  }

  public boolean isOperatorSupported(final IElementType type) {
    return LazyData.ourSupportedOperators.contains(type);
  }

  @NotNull
  public Set<String> getKeywords() {
    // Not cached here; each call asks the registry for the token names collected from
    // SybaseTokens.
    return SqlTokenRegistry.getTokens(SybaseTokens.class);
  }

  @NotNull
  public Set<String> getSystemVariables() {
    return LazyData.ourSystemVars;
  }

  /**
   *
   * @param referenceName type name to search for
   * @param context user context
   * @param processor resolve processor
   * @return true to continue search, false to stop
   */
  public boolean processReservedEntitiesWithType(@Nullable String referenceName,
                                                 @NotNull PsiElement context,
                                                 boolean ddl,
                                                 @NotNull SqlScopeProcessor processor) {
    // A null name skips the built-in checks and goes straight to the superclass.
    if (referenceName != null) {
      // The third strEqual argument is case sensitivity, so "inserted" matches here, but "$Action"
      // would not match the case-sensitive checks below.
      if (strEqual(referenceName, "INSERTED", false) || strEqual(referenceName, "DELETED", false)) {
        // A false from the processor means stop searching, so the method returns at once without
        // consulting the superclass.
        if (!processor.executeTarget(referenceName, context, SqlTableType.EMPTY_TABLE, false)) return false;
      } else if (strEqual(referenceName, "$action", true)) {
        if (!processor.executeTarget(referenceName, context, SqlType.STRING, false)) return false;
      } else if (strEqual(referenceName, "$IDENTITY", true)) {
        if (!processor.executeTarget(referenceName, context, SqlType.STRING, false)) return false;
      } else if (strEqual(referenceName, "$ROWGUID", true)) {
        if (!processor.executeTarget(referenceName, context, SqlType.STRING, false)) return false;
      }
    }

    // Reached when no built-in name matched or the processor asked to continue.
    return super.processReservedEntitiesWithType(referenceName, context, ddl, processor);
  }

  /**
   * Holder idiom: the JVM initializes this class, and so all four fields, on first access to any
   * of its fields.
   */
  private static class LazyData {
    /**
     * Definitions are loaded into a fresh THashMap and then wrapped read-only.
     */
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap = Collections.unmodifiableMap(loadFunctionDefinition(INSTANCE, new THashMap<String, SqlFunctionDefinition>()));
    private static final Set<String> ourSystemVars = Collections.unmodifiableSet(loadSystemVars(INSTANCE));
    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(SybaseReservedKeywords.class);

    /**
     * Besides the common SQL operator tokens, this set also includes the Sybase keyword token
     * ASE_XMLTEST.
     */
    private final static TokenSet ourSupportedOperators = TokenSet.create(
        SQL_OP_PLUS, SQL_OP_MINUS, SQL_OP_MUL, SQL_OP_DIV, SQL_OP_NEQ, SQL_OP_LE, SQL_OP_LT, SQL_OP_GE, SQL_OP_EQ, SQL_OP_GT, SQL_OP_CONCAT,
        SQL_AND, SQL_NOT, SQL_OR, SQL_IS, SQL_LIKE, SQL_COLLATE, SQL_IN, SQL_OP_LOGICAL_AND, SQL_OP_BITWISE_AND, SQL_OP_BITWISE_NOT,
        SQL_OP_BITWISE_OR, SQL_OP_LOGICAL_OR, SQL_OP_BITWISE_XOR, SQL_OP_MODULO, SQL_OP_NEQ2, SQL_OP_NOT_LT, SQL_OP_NOT_GT, SQL_OP_PLUS_EQ,
        SQL_OP_MINUS_EQ, SQL_OP_MUL_EQ, SQL_OP_DIV_EQ, SQL_OP_MODULO_EQ, SQL_OP_BITWISE_AND_EQ, SQL_OP_BITWISE_OR_EQ,
        SQL_OP_BITWISE_XOR_EQ, SybaseReservedKeywords.ASE_XMLTEST);
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile file, @NotNull DbElementInfo definitionType, PsiElement place) {
    // If the superclass already treats the definition as imported, that is enough; otherwise
    // checkFileImports decides, using the user-name schema provider.
    if (super.isImportedAtPlace(file, definitionType, place)) return true;
    return checkFileImports(file, definitionType, place, USER_NAME_SCHEMA_PROVIDER);
  }

  @Override
  public String quoteIdentifier(SqlIdentifier source, String target) {
    // The element kind comes from the parent: the target type for a reference, the definition type
    // for a definition; any other parent leaves it null.
    PsiElement parent = source.getParent();
    DbElementType type = null;

    if (parent instanceof SqlReferenceExpression) type = ((SqlReferenceExpression)parent).getReferenceElementType().getTargetType();
    else if (parent instanceof SqlDefinition) type = ((SqlDefinition)parent).getDefinitionType();

    // Variable names are not quoted; spaces become underscores instead, so "my var" becomes
    // "my_var". Every other kind uses the superclass quoting.
    if (type == SqlDbElementType.VARIABLE) return target.replace(' ', '_');
    return super.quoteIdentifier(source, target);
  }
}
