/*
 * Describes the Sybase SQL dialect to the editor: its keywords, reserved words, functions, system
 * variables, supported operators and statement terminators. The heavy tables sit in the LazyData
 * holder, so they are built on first use rather than when the dialect loads. Name resolution adds
 * the trigger pseudo-tables and a few special names before deferring to the base dialect.
 * Identifier renaming and auto-increment detection look at the surrounding syntax tree. The same
 * INSTANCE is passed to the loaders, the file element type and the parser.
 */
package com.intellij.sql.dialects.sybase;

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

import static com.intellij.psi.tree.TokenSet.create;
import static com.intellij.sql.psi.SqlElementTypes.*;

public class SybaseDialect extends SqlLanguageDialectEx {
  public static final SybaseDialect INSTANCE = new SybaseDialect();

  @Override
  public Dbms getDbms() {
    return Dbms.SYBASE;
  }

  public SybaseDialect() {
    super("Sybase");
  }

  @Override
  public String getDisplayName() {
    return "Sybase";
  }

  @NotNull
  @Override
  public DatabaseDialect getDatabaseDialect() {
    // Fully qualified because the persistence-layer dialect class has the same simple name as this
    // class.
    return com.intellij.persistence.database.dialects.SybaseDialect.INSTANCE;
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
  public boolean isOperatorSupported(IElementType tokenType) {
    return LazyData.ourSupportedOperators.contains(tokenType);
  }

  @NotNull
  @Override
  public Set<String> getKeywords() {
    // Built from SybaseTokens, while reserved words come from SybaseReservedKeywords, so a keyword
    // is not necessarily reserved.
    return SqlTokenRegistry.getTokens(SybaseTokens.class);
  }

  @NotNull
  @Override
  public Set<String> getSystemVariables() {
    return LazyData.ourSystemVars;
  }

  @Override
  public boolean processReservedEntitiesWithType(@Nullable String referenceName, @NotNull PsiElement place, boolean asColumn, @NotNull SqlScopeProcessor processor) {
    // A null name skips every special case and goes straight to the base dialect.
    if (referenceName != null) {
      // The third argument to strEqual is the case-sensitivity flag, so "inserted" matches here,
      // while the three $-names below must match case exactly; for example, "$identity" does not
      // match "$IDENTITY".
      if (Comparing.strEqual(referenceName, "INSERTED", false) ||
          Comparing.strEqual(referenceName, "DELETED", false)) {
        // trigger pseudo-tables with the new and the affected rows
        if (!processor.executeTarget(referenceName, place, SqlTableTypeBase.EMPTY_TABLE, false)) {
          // A false result from the processor means it wants no more targets, so the search stops
          // without consulting the base dialect.
          return false;
        }
      }
      else if (Comparing.strEqual(referenceName, "$action", true)) {
        if (!processor.executeTarget(referenceName, place, SqlType.STRING, false)) return false;
      }
      else if (Comparing.strEqual(referenceName, "$IDENTITY", true)) {
        if (!processor.executeTarget(referenceName, place, SqlType.STRING, false)) return false;
      }
      else if (Comparing.strEqual(referenceName, "$ROWGUID", true)) {
        if (!processor.executeTarget(referenceName, place, SqlType.STRING, false)) return false;
      }
    }
    // Reached for matched names too, so the base dialect still offers its own candidates after the
    // special target.
    return super.processReservedEntitiesWithType(referenceName, place, asColumn, processor);
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile sqlFile, @NotNull DbElementInfo dbElement, PsiElement place) {
    // The base check runs first; the file's own import statements are consulted only when it says
    // no.
    if (super.isImportedAtPlace(sqlFile, dbElement, place)) {
      return true;
    }

    return SqlDialectImplUtil.checkFileImports(sqlFile, dbElement, place);
  }

  @Override
  public SqlTokenType[] getStatementClosingTokens() {
    // A statement may end either with a semicolon or with GO; this is the same pair that
    // SybaseParser stops at, plus END.
    return LazyData.ourClosingTokens;
  }

  @Override
  public String quoteIdentifier(SqlIdentifier identifier, String newElementName) {
    // The element kind comes from the parent: a reference gives its target type, a definition
    // gives its own type, and anything else gives null, which falls through to normal quoting.
    PsiElement parent = identifier.getParent();
    DbElementType type;
    if (parent instanceof SqlReferenceExpression) {
      type = ((SqlReferenceExpression)parent).getReferenceElementType().getTargetType();
    } else if (parent instanceof SqlDefinition) {
      type = ((SqlDefinition)parent).getDefinitionType();
    } else {
      type = null;
    }
    if (type == SqlDbElementType.VARIABLE) {
      // Variables are never quoted; spaces are turned into underscores instead, so renaming to "my
      // var" yields "my_var".
      return newElementName.replace(' ', '_');
    }
    return super.quoteIdentifier(identifier, newElementName);
  }

  @Override
  public boolean isAutoIncrementColumn(@NotNull SqlColumnDefinition column) {
    //noinspection ConstantConditions
    return column.getNode().findChildByType(AseTypes.ASE_IDENTITY) != null;
  }

  /**
   * A nested holder class is initialised on first access, so the function definitions and system
   * variables are loaded only when a caller first asks for them.
   */
  private static class LazyData {
    @NotNull
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap = Collections.unmodifiableMap(SqlFunctionsUtil.loadFunctionDefinition(INSTANCE));

    @NotNull
    private static final Set<String> ourSystemVars = Collections.unmodifiableSet(SqlDialectImplUtil.loadSystemVars(INSTANCE));

    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(SybaseReservedKeywords.class);
    private static final SqlTokenType[] ourClosingTokens = {SqlElementTypes.SQL_SEMICOLON, SybaseOptionalKeywords.ASE_GO};
    /**
     * Includes the compound assignment operators, the NOT_LT and NOT_GT forms that SybaseParser
     * also accepts, and ASE_XMLTEST as a keyword operator.
     */
    private static final TokenSet ourSupportedOperators =
      create(SQL_OP_PLUS,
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
             SQL_OP_BITWISE_NOT,
             SQL_OP_BITWISE_OR,
             SQL_OP_LOGICAL_OR,
             SQL_OP_BITWISE_XOR,
             SQL_OP_MODULO,
             SQL_OP_NEQ2,
             SQL_OP_NOT_LT,
             SQL_OP_NOT_GT,
             SQL_OP_PLUS_EQ,
             SQL_OP_MINUS_EQ,
             SQL_OP_MUL_EQ,
             SQL_OP_DIV_EQ,
             SQL_OP_MODULO_EQ,
             SQL_OP_BITWISE_AND_EQ,
             SQL_OP_BITWISE_OR_EQ,
             SQL_OP_BITWISE_XOR_EQ,
             SybaseReservedKeywords.ASE_XMLTEST);
  }
}
