/*
 * The Oracle SQL dialect answers keyword, operator, function, system-variable and exception-name
 * queries from tables built once on first use, and adds Oracle-specific names to name resolution.
 * Reserved-entity resolution runs the inherited Dual step, then the base dialect, then offers
 * pseudo-columns, collection attributes and SELF to the scope processor, stopping at the first
 * false it gets back. It also narrows which resolve targets are accepted, flags identifiers that
 * do not start with a letter, adds MODULE as a parent type of callables, and gives semicolon and
 * slash as statement closers.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.database.Dbms;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElementInfo;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.dialects.oracle.psi.OraModelClauseImpl;
import com.intellij.sql.dialects.oracle.refactoring.OracleExtractVariableHelper;
import com.intellij.sql.highlighting.QuoteIdentifierQuickFix;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlUnaryExpression;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.sql.psi.impl.SqlTableTypeBase;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.refactoring.SqlExtractVariableHelper;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OracleDialect extends SqlLanguageDialectEx {
  public static final OracleDialect INSTANCE = new OracleDialect();

  @Override
  public Dbms getDbms() {
    return Dbms.ORACLE;
  }

  /**
   * Holder class: its tables are built when one of its fields is first read, by which time
   * INSTANCE is already assigned, so the loaders receive a real dialect.
   */
  private static class LazyData {
    /**
     * These loaders are passed INSTANCE, not the current object, so a subclass created with
     * another id shares these Oracle tables.
     */
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(INSTANCE);
    private static final Set<String> ourSystemVars = Collections.unmodifiableSet(SqlDialectImplUtil.loadSystemVars(INSTANCE));
    private static final Set<String> ourExceptionNames = Collections.unmodifiableSet(SqlDialectImplUtil.loadTokens(INSTANCE, "exceptions.txt"));

    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(OracleReservedKeywords.class);
    private static final TokenSet ourPlReservedTokens = SqlTokenRegistry.getTokenSet(OraclePlReservedKeywords.class);
    /**
     * Returned as-is by getStatementClosingTokens, so every caller sees this same array.
     */
    private static final SqlTokenType[] ourClosingTokens = {SqlTokens.SQL_SEMICOLON, SqlTokens.SQL_OP_DIV};
    /**
     * Membership test used by isOperatorSupported; besides symbols it holds word tokens such as
     * PRIOR, MEMBER, SUBMULTISET, MULTISET and CURSOR.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(
      SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_OP_MUL, SqlTokens.SQL_OP_DIV, SqlTokens.SQL_OP_NEQ, SqlTokens.SQL_OP_NEQ2,
      SqlTokens.SQL_OP_LE, SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GE, SqlTokens.SQL_OP_EQ, SqlTokens.ORA_POWER, SqlTokens.SQL_OP_GT,
      SqlTokens.SQL_OP_CONCAT, SqlTokens.SQL_AND, SqlTokens.SQL_NOT, SqlTokens.SQL_OR, SqlTokens.SQL_IS, SqlTokens.SQL_LIKE,
      SqlTokens.SQL_COLLATE, SqlTokens.SQL_IN, SqlTokens.ORA_OP_JOIN, OracleReservedKeywords.ORA_PRIOR,
      OracleOptionalKeywords.ORA_LIKEC, OracleOptionalKeywords.ORA_LIKE2, OracleOptionalKeywords.ORA_LIKE4,
      OraTypes.ORA_AT, SqlTokens.SQL_OP_NEQ3, SqlTokens.SQL_OP_NEQ_WS, SqlTokens.SQL_OP_NEQ2_WS, SqlTokens.SQL_OP_NEQ3_WS,
      SqlTokens.SQL_YEAR, SqlTokens.SQL_DAY, SqlTokens.SQL_OP_ASSIGN, OraTypes.ORA_MEMBER, OraTypes.ORA_SUBMULTISET, OraTypes.ORA_CURSOR,
      OracleOptionalKeywords.ORA_MULTISET);
    /**
     * Each name is offered with type INTEGER, whatever the column really holds.
     */
    private static final String[] PSEUDO_COLUMNS = new String[]{
      "BINARY_DOUBLE_INFINITY", "BINARY_DOUBLE_NAN", "BINARY_FLOAT_INFINITY", "BINARY_FLOAT_NAN", "COLUMN_VALUE", "CONNECT_BY_ISCYCLE",
      "CONNECT_BY_ISLEAF", "OBJECT_ID", "OBJECT_VALUE", "ORA_ROWSCN", "VERSIONS_STARTTIME", "VERSIONS_STARTSCN", "VERSIONS_ENDTIME",
      "VERSIONS_ENDSCN", "VERSIONS_XID", "VERSIONS_OPERATION", "XMLDATA", "LEVEL", "ROWID", "ROWNUM"
    };
    /**
     * Offered after a collection-typed qualifier or in the bulk-exceptions case, also typed
     * INTEGER.
     */
    private static final String[] PL_TABLE_ATTRIBUTES = new String[]{"EXISTS", "COUNT", "FIRST", "LAST", "PRIOR", "NEXT", "DELETE"};

    public static final String SELF = "SELF";
  }

  public OracleDialect() {
    super("Oracle");
  }

  /**
   * Lets a derived dialect register under its own id while reusing all the tables above.
   */
  protected OracleDialect(@NonNls @NotNull String id) {
    super(id);
  }

  @Override
  @NotNull
  public DatabaseDialect getDatabaseDialect() {
    return com.intellij.persistence.database.dialects.OracleDialect.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType o) {
    return LazyData.ourReservedTokens.contains(o);
  }

  @Override
  public boolean isReservedKeywordPL(IElementType o) {
    return LazyData.ourPlReservedTokens.contains(o);
  }

  @Override
  @NotNull
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    return LazyData.ourFunctionMap;
  }

  @Override
  public boolean isOperatorSupported(IElementType tokenType) {
    return LazyData.ourSupportedOperators.contains(tokenType);
  }

  @Override
  public boolean processReservedEntitiesWithType(@Nullable String entityName,
                                                 @NotNull PsiElement element,
                                                 boolean forResolve,
                                                 @NotNull SqlScopeProcessor sqlScopeProcessor) {
    // Each stage returns false when the processor wants no more candidates; returning at once
    // keeps later names from being offered.
    if (!processReservedEntitiesWithTypeDual(entityName, element, forResolve, sqlScopeProcessor)) return false;
    if (!super.processReservedEntitiesWithType(entityName, element, forResolve, sqlScopeProcessor)) return false;

    // Matching is case-sensitive unless SqlImplUtil reports a simple identifier for the element
    // under the Oracle database dialect.
    boolean caseSensitive = !SqlImplUtil.hasSimpleIdentifier(element, getDatabaseDialect());

    // Pseudo-columns and collection attributes are offered only when a column is expected; SELF is
    // tried in every case.
    if (sqlScopeProcessor.getExpectedTypes().contains(DbElementType.COLUMN)) {
      for (String name : LazyData.PSEUDO_COLUMNS) {
        if (!sqlScopeProcessor.executeTarget(name, element, SqlType.INTEGER, caseSensitive)) return false;
      }

      if (!processPlTableAttributes(element, sqlScopeProcessor, caseSensitive)) return false;
    }

    if (!processSelf(element, sqlScopeProcessor, caseSensitive)) return false;

    return true;
  }

  private static boolean processSelf(PsiElement element, SqlScopeProcessor sqlScopeProcessor, boolean caseSensitive) {
    // Only an unqualified reference can be SELF, so a reference with a qualifier skips this step.
    if (element instanceof SqlReferenceExpression && ((SqlReferenceExpression)element).getQualifierExpression() == null) {
      OraConstructorDefinitionImpl constructorDefinition =
        PsiTreeUtil.getParentOfType(element, OraConstructorDefinitionImpl.class);

      if (constructorDefinition != null) {
        SqlTypeElement typeElement = constructorDefinition.getTypeElement();
        // The type comes from the first reference child of the constructor's type element; if
        // there is none, or its type is UNKNOWN, EMPTY_TABLE is used so SELF still resolves.
        SqlReferenceExpression referenceExpression = PsiTreeUtil.getChildOfType(typeElement, SqlReferenceExpression.class);
        SqlType type = referenceExpression != null ? referenceExpression.getSqlType() : SqlType.UNKNOWN;
        if (type == SqlType.UNKNOWN) type = SqlTableTypeBase.EMPTY_TABLE;

        if (!sqlScopeProcessor.executeTarget(LazyData.SELF, element, type, caseSensitive)) return false;
      }
    }
    return true;
  }

  private static boolean processPlTableAttributes(PsiElement element, SqlScopeProcessor sqlScopeProcessor, boolean caseSensitive) {
    // A non-reference element has no qualifier, leaving only the bulk-exceptions case open.
    SqlExpression qualifierExpression =
      element instanceof SqlReferenceExpression ? ((SqlReferenceExpression)element).getQualifierExpression() : null;

    SqlType type = qualifierExpression == null ? null : qualifierExpression.getSqlType();

    // For v.COUNT where v has type COLLECTION, all seven attribute names are offered; a missing
    // qualifier gives a null type, which never equals COLLECTION.
    if (type == SqlType.COLLECTION || isBulkUpdateAttribute(element)) {
      for (String s : LazyData.PL_TABLE_ATTRIBUTES) {
        if (!sqlScopeProcessor.executeTarget(s, element, SqlType.INTEGER, caseSensitive)) return false;
      }
    }

    return true;
  }

  private static boolean isBulkUpdateAttribute(PsiElement element) {
    // True only when the parent is a binary expression and the nearest earlier unary-expression
    // sibling has ORA_BULK_EXCEPTIONS among its node's direct children.
    PsiElement parent = element.getParent();
    if (!(parent instanceof SqlBinaryExpression)) return false;

    SqlUnaryExpression unaryExpression =
      PsiTreeUtil.getPrevSiblingOfType(element, SqlUnaryExpression.class);
    ASTNode node = unaryExpression == null ? null : unaryExpression.getNode();
    ASTNode astNode = node == null ? null : node.findChildByType(OraTypes.ORA_BULK_EXCEPTIONS);

    return astNode != null;
  }

  @Override
  @NotNull
  public Set<String> getKeywords() {
    // Built from the token registry on every call rather than kept in LazyData.
    return SqlTokenRegistry.getTokens(OracleTokens.class);
  }

  @Override
  @NotNull
  public Set<String> getSystemVariables() {
    return LazyData.ourSystemVars;
  }

  @Override
  @NotNull
  public Set<String> getExceptionNames() {
    return LazyData.ourExceptionNames;
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile file, @NotNull DbElementInfo importableElement, PsiElement place) {
    // The base rule is checked first; the file's own imports are consulted only when it says no.
    if (super.isImportedAtPlace(file, importableElement, place)) return true;

    return SqlDialectImplUtil.checkFileImports(file, importableElement, place);
  }

  @Override
  public boolean isResolveTargetAccepted(@NotNull PsiElement element, DbElementType elementType, @NotNull Set<DbElementType> expectedTypes) {
    // A local alias is accepted as a column only directly inside a model clause; in any other
    // place it is rejected without asking the base dialect.
    if (elementType == SqlDbElementType.LOCAL_ALIAS && expectedTypes.contains(DbElementType.COLUMN)) {
      return element.getParent() instanceof OraModelClauseImpl;
    }

    // When any callable is expected, every target is accepted.
    if (expectedTypes.contains(SqlDbElementType.ANY_CALLABLE)) return true;

    return super.isResolveTargetAccepted(element, elementType, expectedTypes);
  }

  @Override
  @Nullable
  public ProblemDescriptor checkIdentifierText(SqlIdentifier o, InspectionManager inspectionManager, boolean isOnTheFly) {
    ASTNode node = o.getNode();
    assert node != null;
    // The raw node text is checked, so a leading quote character would also fail the letter test.
    String nodeText = node.getText();
    // Empty text skips the check. For example "1abc" or "_x" starts with a non-letter and gets an
    // error with a quick fix that quotes the identifier; "abc" passes through to the base check.
    // Character.isLetter also accepts non-ASCII letters.
    if (nodeText.length() > 0) {
      char firstChar = nodeText.charAt(0);
      if (!Character.isLetter(firstChar)) {
        return inspectionManager.createProblemDescriptor(
          o, SqlMessages.message("identifier.should.start.with.letter"), new QuoteIdentifierQuickFix(this),
          ProblemHighlightType.GENERIC_ERROR, isOnTheFly);
      }
    }
    return super.checkIdentifierText(o, inspectionManager, isOnTheFly);
  }

  @Override
  public <T extends Collection<DbElementType>> T getParentDbTypes(T types, DbElementType elementType) {
    // The base dialect fills the collection first; MODULE is then added for callables, and the
    // same collection is returned so the call can be used inline.
    super.getParentDbTypes(types, elementType);

    if (elementType == SqlDbElementType.ANY_CALLABLE) {
      types.add(DbElementType.MODULE);
    }

    return types;
  }

  @Override
  public SqlTokenType[] getStatementClosingTokens() {
    return LazyData.ourClosingTokens;
  }

  @Override
  @Nullable
  public SqlExtractVariableHelper getExtractVariableHelper() {
    // A new helper is created on each call.
    return new OracleExtractVariableHelper();
  }
}
