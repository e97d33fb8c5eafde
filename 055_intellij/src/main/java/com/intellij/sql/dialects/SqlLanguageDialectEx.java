/*
 * Supplies the default behaviour that concrete SQL dialects inherit. It offers implicit names to a
 * SqlScopeProcessor: nextval/currval on sequences, new/old inside triggers and the dual table. It
 * also flags and quotes identifiers that are reserved keywords, and maps native type text to
 * SqlType. The resolution helpers pass each candidate to the processor and return false as soon as
 * the processor does, so the caller stops searching. Quoting and type mapping ask
 * getDatabaseDialect() first and use local rules only as a fallback.
 */
package com.intellij.sql.dialects;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings;
import com.intellij.sql.highlighting.QuoteIdentifierQuickFix;
import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasRoutine;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlHavingClause;
import com.intellij.sql.psi.SqlOrderByClause;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.util.containers.JBIterable;
import com.intellij.sql.psi.SqlCreateTriggerStatement;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypedDefinition;
import com.intellij.sql.psi.SqlVariableDefinition;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.sql.psi.impl.SqlTableTypeBase;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.refactoring.SqlExtractVariableHelper;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.PairConsumer;
import com.intellij.util.containers.ContainerUtil;

import java.sql.Types;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SqlLanguageDialectEx extends SqlLanguageDialect {
  /**
   * The id is handed unchanged to SqlLanguageDialect; subclasses override the hooks below, many of
   * which default to null, false or UNKNOWN.
   */
  public SqlLanguageDialectEx(@NonNls @NotNull String id) {
    super(id);
  }

  /**
   * Null tells callers that this dialect offers no extract-variable helper.
   */
  @Nullable
  public SqlExtractVariableHelper getExtractVariableHelper() {
    return null;
  }

  /**
   * The default is the shared USER_NAME_SCHEMA_PROVIDER; because the result is nullable, callers
   * must handle a dialect that returns null.
   */
  @Nullable
  public PairConsumer<DatabaseConnectionInfo, PairConsumer<String, DbElementType>> getImportProvider() {
    return SqlDialectImplUtil.USER_NAME_SCHEMA_PROVIDER;
  }

  /** The routine's parameters a call passes: its arguments but the returned one. */
  public List<? extends DasArgument> getSignatureParameters(@NotNull DasRoutine routine) {
    // The return argument is excluded by identity (!=), not equals; when getReturnArgument() is
    // null, every argument is kept.
    return JBIterable.from(routine.getArguments()).filter(argument -> argument != routine.getReturnArgument()).toList();
  }

  @Nullable
  public SqlFunctionCallExpression getCallByCalleeExpression(@NotNull PsiElement element) {
    PsiElement parent = SqlImplUtil.sqlParent(element);
    // Yields the call only when the element is exactly the call's name element, so an argument or
    // other child of the call gives null.
    return parent instanceof SqlFunctionCallExpression && ((SqlFunctionCallExpression)parent).getNameElement() == element ?
           (SqlFunctionCallExpression)parent : null;
  }

  /**
   * Among function calls, only unnest (any case) allows aggregates. A call with no resolved
   * definition never does. (PIVOT, QUALIFY and MATCH_RECOGNIZE clauses are made by no built parser.)
   */
  public boolean allowsAggregateCalls(@NotNull PsiElement e) {
    if (e instanceof SqlFunctionCallExpression) {
      SqlFunctionDefinition function = ((SqlFunctionCallExpression)e).getFunctionDefinition();
      if (function == null) return false;
      return function.getName().equalsIgnoreCase("unnest");
    }

    // For anything other than a function call, only select, having and order-by clauses and whole
    // statements allow aggregates; every other element type gets false.
    return e instanceof SqlSelectClause ||
           e instanceof SqlHavingClause ||
           e instanceof SqlOrderByClause ||
           e instanceof SqlStatement;
  }

  /**
   * With localReference false every candidate is offered whatever the name; with it true, a
   * candidate is offered only when its name matches, ignoring case. Returns false as soon as the
   * processor asks to stop.
   */
  public boolean processReservedEntitiesWithType(@Nullable String name, @NotNull PsiElement element, boolean localReference,
                                                 @NotNull SqlScopeProcessor processor) {
    // The names are compared case-insensitively, so a local reference spelled NEXTVAL still
    // reaches the sequence check.
    if (!localReference || Comparing.strEqual(name, "nextval", false) || Comparing.equal(name, "currval", false)) {
      SqlExpression qualifier = element instanceof SqlReferenceExpression ? ((SqlReferenceExpression)element).getQualifierExpression(): null;
      PsiElement target = qualifier instanceof SqlReferenceExpression ? ((SqlReferenceExpression)qualifier).resolve(): null;

      // Both pseudo-columns are offered only when the qualifier resolves to a table info of type
      // SEQUENCE, and both are typed INTEGER; an unresolved qualifier offers neither.
      if (target instanceof DatabaseTableInfo && ((DatabaseTableInfo)target).getTableType() == TableType.SEQUENCE) {
        if (!processor.executeTarget("nextval", element, SqlType.INTEGER, false)) return false;
        if (!processor.executeTarget("currval", element, SqlType.INTEGER, false)) return false;
      }
    }

    SqlCreateTriggerStatement triggerStatement = null;
    // Only new/old (or a non-local lookup) justify searching upward for an enclosing trigger
    // statement.
    if (!localReference || Comparing.strEqual(name, "new", false) || Comparing.strEqual(name, "old", false)) {
      triggerStatement = PsiTreeUtil.getParentOfType(element, SqlCreateTriggerStatement.class);
    }

    // Fallback for a variable definition that sits directly under the trigger statement: the text
    // of its first leaf decides whether it is named new or old.
    if (triggerStatement == null && element instanceof SqlVariableDefinition && element.getParent() instanceof SqlCreateTriggerStatement) {
      String realName = PsiTreeUtil.getDeepestFirst(element).getText();
      triggerStatement = Comparing.strEqual(realName, "new", false) || Comparing.strEqual(realName, "old", false) ?
                        (SqlCreateTriggerStatement)element.getParent() : null;
    }

    if (triggerStatement != null) {

      SqlReferenceExpression expression = triggerStatement.getTargetContextExpression();
      // new and old both take the type of the trigger's target expression, or UNKNOWN when the
      // trigger has no such expression.
      SqlType type = expression == null ? SqlType.UNKNOWN: expression.getSqlType();

      if (!processor.executeTarget("new", element, type, false)) {
        return false;
      }
      if (!processor.executeTarget("old", element, type, false)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Empty hook: by default no reserved-entity targets are added to the collection.
   */
  public void addReservedEntityTargets(String text, Collection<PsiElement> collection, SqlElement context) {

  }

  @Nullable
  public ProblemDescriptor checkIdentifierText(SqlIdentifier identifier, InspectionManager manager, boolean isOnTheFly) {
    // Returns a problem only when the identifier's first token is a keyword this dialect reserves,
    // offering QuoteIdentifierQuickFix; any other identifier gets null. The assert runs only with
    // assertions enabled.
    ASTNode tokenNode = identifier.getNode();
    assert tokenNode != null;
    IElementType type = tokenNode.getFirstChildNode().getElementType();
    if (type instanceof SqlKeywordTokenType && isReservedKeyword(type)) {
      return manager.createProblemDescriptor(identifier, SqlMessages.message("identifier.1.should.be.quoted", identifier.getName()),
                                             new QuoteIdentifierQuickFix(this),
                                             ProblemHighlightType.GENERIC_ERROR_OR_WARNING, isOnTheFly);
    }
    return null;
  }

  protected static boolean processReservedEntitiesWithTypeDual(@Nullable String name,
                                                               @NotNull PsiElement element,
                                                               boolean localReference,
                                                               @NotNull SqlScopeProcessor processor) {
    // The dual table is skipped when columns are expected, when no FROM clause lies between the
    // element and its statement (the search stops at SqlStatement), or when the reference is
    // qualified.
    if (processor.getExpectedTypes().contains(DbElementType.COLUMN)) return true;
    if (PsiTreeUtil.getParentOfType(element, SqlFromClause.class, true, SqlStatement.class) == null) return true;
    if (element instanceof SqlReferenceExpression && ((SqlReferenceExpression)element).getQualifierExpression() != null) return true;
    // Otherwise dual is offered as a TABLE whose SqlType is the empty table type.
    return processReservedEntitiesWithTypeSimple("dual", DbElementType.TABLE, SqlTableTypeBase.EMPTY_TABLE, name, element, localReference,
                                                 processor);
  }

  protected static boolean processReservedEntitiesWithTypeSimple(String name,
                                                                 DbElementType type,
                                                                 SqlType sqlType,
                                                                 @Nullable String referenceName,
                                                                 @NotNull PsiElement element,
                                                                 boolean localReference,
                                                                 @NotNull SqlScopeProcessor processor) {
    // Returns false only when the name is eligible (non-local, or a case-insensitive match), its
    // kind is expected (or type is null) and executeTarget asks to stop; in every other case it
    // returns true.
    if ((!localReference || Comparing.strEqual(referenceName, name, false)) &&
        (type == null || processor.getExpectedTypes().contains(type)) &&
        !processor.executeTarget(name, element, sqlType, false)) {
      return false;
    }
    return true;
  }

  /**
   * One shared array is returned on every call, so by default only a semicolon closes a statement.
   */
  private final static SqlTokenType[] ourClosingTokens = {SqlTokens.SQL_SEMICOLON};

  @Override
  public SqlTokenType[] getStatementClosingTokens() {
    return ourClosingTokens;
  }

  public boolean isAutoIncrementColumn(@NotNull SqlColumnDefinition column) {
    return false;
  }

  public <T extends Collection<DbElementType>> T getParentDbTypes(T list, DbElementType type) {
    // The parent kind is added only when non-null; USER also adds USER itself, so a user may sit
    // under another user.
    ContainerUtil.addIfNotNull(type.getParentType(), list);
    if (type == SqlDbElementType.USER) {
      list.add(SqlDbElementType.USER);
    }
    return list;
  }

  @NotNull
  public SqlType getSqlType(@NotNull String text) {
    // A code other than Types.OTHER means the database dialect recognised the text, and the JDBC
    // code is mapped directly.
    int code = getDatabaseDialect().getJavaTypeForNativeType(text);

    if (code != Types.OTHER) {
      return SqlType.findByJdbcType(code);
    }

    if (StringUtil.isEmpty(text)) return SqlType.UNKNOWN;

    // The substring checks run in order, so order decides the result: VARBINARY gives BYTES,
    // DATETIME gives DATE_TIME, and "timestamp with time zone" misses the exact TIMESTAMP match
    // but contains TIME, giving DATE_TIME.
    text = text.toUpperCase();
    if (text.contains("BINARY")) return SqlType.BYTES;
    if (text.contains("BOOL")) return SqlType.BOOLEAN;

    if (text.equals("DATE")) return SqlType.DATE;
    if (text.equals("TIME")) return SqlType.TIME;
    if (text.equals("TIMESTAMP")) return SqlType.TIMESTAMP;
    if (text.contains("DATE") || text.contains("TIME")) return SqlType.DATE_TIME;
    if (text.contains("REAL") || text.contains("DOUBLE") || text.contains("FLOAT") || text.contains("NUMBER")) return SqlType.REAL;
    // INTERVAL is tested before INT because it contains INT; BIGINT then gives INTEGER and
    // VARCHAR, reaching the CHAR test, gives STRING.
    if (text.contains("INTERVAL")) return SqlType.INTERVAL;
    if (text.contains("INT")) return SqlType.INTEGER;
    if (text.contains("CHAR")) return SqlType.STRING;
    if (text.contains("REFERENCE")) return SqlType.REFERENCE;

    return SqlType.UNKNOWN;
  }

  public boolean canBeCalledWithoutParens(SqlFunctionDefinition definition, SqlFunctionDefinition.Prototype prototype) {
    // True only for a prototype with zero parameters whose definition does not mark the "parens"
    // attribute as "required".
    return prototype.getParams().length == 0 && !"required".equals(definition.getDialectAttribute("parens"));
  }

  @NotNull
  public SqlType getDefinitionType(SqlTypedDefinition definition, int offset) {
    // The default cannot derive a type from a definition and offset, so it always gives UNKNOWN.
    return SqlType.UNKNOWN;
  }

  @NotNull
  public Pair<SqlExpression, SqlType> expressionAndTypeForSubqueryElement(@NotNull SqlExpression expression) {
    // The default keeps the expression itself and pairs it with its own SqlType.
    return Pair.create(expression, expression.getSqlType());
  }

  @Nullable
  public String getActualName(Object owner, @Nullable String name, boolean topLevel, @NotNull List<DbDataSourceElement> dataSources) {
    // A null name passes through; a schema owner with an empty name yields the owner's qualified
    // name instead of the given name.
    if (name == null) return null;
    if (owner instanceof DbSchemaElement && StringUtil.isEmpty(((DbSchemaElement)owner).getName())) return DbUtil.getQualifiedName((DbElement)owner);

    // Otherwise the dialect's identifier-case rule for this level and these data sources is
    // applied to the name.
    return SqlImplUtil.getIdentifierCase(getDatabaseDialect(), topLevel, dataSources).apply(name);
  }

  /** The name quoted where the dialect needs it (a reserved word), for an object of the kind. */
  public String quoteIdentifier(com.intellij.openapi.project.Project project, String name, com.intellij.database.model.ObjectKind kind) {
    // A name whose token is a reserved keyword is forced into quotes; for any other name the final
    // flag is true instead, and the database dialect decides.
    boolean mustBeQuoted = isReservedKeyword(SqlTokenRegistry.findType(name));
    return getDatabaseDialect().quoteIdentifier(name, mustBeQuoted, !mustBeQuoted);
  }

  public String quoteIdentifier(SqlIdentifier identifier, String name) {
    // The settings come from the code style of the identifier's own project, so projects can
    // differ in how they quote.
    SqlCodeStyleSettings settings = CodeStyleSettingsManager.getSettings(identifier.getProject())
      .getCustomSettings(SqlCodeStyleSettings.class);
    // QUOTE_IDENTIFIER value 0 forces quoting
    boolean mustBeQuoted = settings.QUOTE_IDENTIFIER == 0 ||
                           isReservedKeyword(SqlTokenRegistry.findType(name));
    return getDatabaseDialect().quoteIdentifier(name, mustBeQuoted, !mustBeQuoted);
  }
}
