/*
 * Describes the Derby SQL dialect for the editor: which tokens are keywords, reserved words or
 * supported operators, which functions and system variables exist, and a few Derby rules for
 * identifiers, name resolution, imports and auto-increment columns. The lookup tables live in a
 * nested holder class whose static fields are built on first use, after INSTANCE is set, and are
 * handed out as shared collections. Several overrides add a Derby-specific check and otherwise
 * fall back to the base dialect.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.database.Dbms;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Comparing;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElementInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.highlighting.QuoteIdentifierQuickFix;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DerbyDialect extends SqlLanguageDialectEx {
  /**
   * The holder's loaders are passed this instance, so it must exist before any lookup method first
   * touches LazyData; static initialization order guarantees that.
   */
  public static final DerbyDialect INSTANCE = new DerbyDialect();

  @Override
  public Dbms getDbms() {
    return Dbms.DERBY;
  }

  public DerbyDialect() {
    super("Derby");
  }

  @NotNull
  @Override
  public DatabaseDialect getDatabaseDialect() {
    // The database-side Derby dialect has the same simple name as this class, so it is written
    // fully qualified.
    return com.intellij.persistence.database.dialects.DerbyDialect.INSTANCE;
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
    return SqlTokenRegistry.getTokens(DerbyTokens.class);
  }

  @NotNull
  @Override
  public Set<String> getSystemVariables() {
    return LazyData.ourSystemVars;
  }

  @Override
  public boolean processReservedEntitiesWithType(@Nullable String name, @NotNull PsiElement root, boolean firstContainedDefinition, @NotNull SqlScopeProcessor processor) {
    // "session" is offered as a reserved reference before the default processing
    if (name != null && Comparing.strEqual(name, "session", false)) {
      // A false result from executeTarget means the processor wants to stop, so the walk ends here
      // and the superclass entities are never offered. The match ignores case, so "SESSION" or
      // "Session" is handled the same as "session". A null name skips this step.
      if (!processor.executeTarget(name, root, SqlType.REFERENCE, false)) return false;
    }

    return super.processReservedEntitiesWithType(name, root, firstContainedDefinition, processor);
  }

  @Nullable
  @Override
  public ProblemDescriptor checkIdentifierText(SqlIdentifier identifier, InspectionManager manager, boolean onTheFly) {
    ASTNode node = identifier.getNode();
    // The check reads the node text directly, so it relies on the identifier having an AST node.
    assert node != null;
    String text = node.getText();
    // Empty text is not flagged. For "1col" or "_col" the first character is not a letter, so a
    // GENERIC_ERROR with a quote quick fix is returned and the superclass checks are skipped for
    // that identifier.
    if (text.length() > 0 && !Character.isLetter(text.charAt(0))) {
      return manager.createProblemDescriptor(identifier, SqlMessages.message("identifier.should.start.with.letter"), new QuoteIdentifierQuickFix(this), ProblemHighlightType.GENERIC_ERROR, onTheFly);
    }

    return super.checkIdentifierText(identifier, manager, onTheFly);
  }


  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile sqlFile, @NotNull DbElementInfo dbElement, PsiElement place) {
    // The base dialect's rule is tried first, and the file's own imports are consulted only when
    // it answers false.
    if (super.isImportedAtPlace(sqlFile, dbElement, place)) return true;
    return SqlDialectImplUtil.checkFileImports(sqlFile, dbElement, place);
  }

  @Override
  public boolean isAutoIncrementColumn(@NotNull SqlColumnDefinition column) {
    // Only the structure is checked: any direct child node of the generated-clause type makes the
    // column count as auto-increment.
    return column.getNode().findChildByType(SqlCompositeElementTypes.SQL_COLUMN_GENERATED_CLAUSE) != null;
  }

  /**
   * A nested holder class is initialized by the JVM on the first access to one of its fields. The
   * loading below therefore runs once, only when a lookup is first needed, under the
   * class-initialization lock.
   */
  private static class LazyData {
    /**
     * The unmodifiable wrapper keeps callers of getSupportedFunctions from changing the map that
     * every caller shares.
     */
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap = Collections.unmodifiableMap(
      SqlFunctionsUtil.loadFunctionDefinition(DerbyDialect.INSTANCE)
    );

    private static final Set<String> ourSystemVars = Collections.unmodifiableSet(SqlDialectImplUtil.loadSystemVars(DerbyDialect.INSTANCE));
    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(DerbyReservedKeywords.class);

    /**
     * isOperatorSupported answers true only for tokens listed here, and any other operator token
     * is reported as unsupported for Derby.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(
      SqlTokens.SQL_OP_PLUS,
      SqlTokens.SQL_OP_MINUS,
      SqlTokens.SQL_OP_MUL,
      SqlTokens.SQL_OP_DIV,
      SqlTokens.SQL_OP_NEQ,
      SqlTokens.SQL_OP_LE,
      SqlTokens.SQL_OP_LT,
      SqlTokens.SQL_OP_GE,
      SqlTokens.SQL_OP_EQ,
      SqlTokens.SQL_OP_GT,
      SqlTokens.SQL_OP_CONCAT,
      SqlTokens.SQL_AND,
      SqlTokens.SQL_NOT,
      SqlTokens.SQL_OR,
      SqlTokens.SQL_IS,
      SqlTokens.SQL_LIKE,
      SqlTokens.SQL_COLLATE,
      SqlTokens.SQL_IN,
      SqlTokens.SQL_OP_INVERT,
      SqlTokens.SQL_OP_BITWISE_AND,
      SqlTokens.SQL_OP_BITWISE_OR,
      SqlTokens.SQL_OP_LEFT_SHIFT,
      SqlTokens.SQL_OP_RIGHT_SHIFT,
      SqlTokens.SQL_OP_MODULO,
      SqlTokens.SQL_OP_NEQ2,
      SqlTokens.SQL_OP_EQEQ
    );
  }
}
