/*
 * Builds the code-completion items offered in SQL editors and related helpers. addLookupElement
 * looks at what a resolved symbol wraps and hands it to one of several builders: an inline
 * reference, an alias, a string-literal-argument function, a built-in function, a routine, or, for
 * anything else, a generic symbol builder. Each builder sets the insert handlers, presentation and
 * priority, then passes the item to the caller's consumer. addReferenceCompletionVariants runs the
 * whole process for one reference through a scope processor. Other helpers compute display names
 * from case and quoting settings, suggest boolean and enum values, build keyword and all-columns
 * items, and recover the target symbol and qualifier from a chosen item.
 */
package com.intellij.sql.completion;

import com.google.common.collect.Iterables;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.PrefixMatcher;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.completion.impl.CamelHumpMatcher;
import com.intellij.codeInsight.completion.ml.MLRankingIgnorable;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.codeInsight.lookup.LookupElementRenderer;
import com.intellij.database.Dbms;
import com.intellij.database.SqlUiService;
import com.intellij.database.console.JdbcConsoleCore;
import com.intellij.database.console.JdbcConsoleProviderCore;
import com.intellij.database.dataSource.CrossDatabaseQueryService;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasColumn;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DasTable;
import com.intellij.database.model.DasTypedObject;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbElement;
import com.intellij.database.psi.DbPresentationCore;
import com.intellij.database.script.generator.NamingService;
import com.intellij.database.script.generator.NamingServices;
import com.intellij.database.symbols.DasPsiSymbol;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.database.types.DasType;
import com.intellij.database.types.DasTypeCategory;
import com.intellij.database.types.DasTypeSystemBase;
import com.intellij.database.types.DasTypeUtilsKt;
import com.intellij.database.util.Case;
import com.intellij.database.util.Casing;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.DbSqlUtilCore;
import com.intellij.database.util.DdlBuilder;
import com.intellij.database.util.JdbcUtil;
import com.intellij.database.util.ObjectPath;
import com.intellij.database.util.ObjectPaths;
import com.intellij.database.util.QNameUtil;
import com.intellij.database.util.SearchPath;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.SyntaxTraverser;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.SqlNamesGenerator;
import com.intellij.sql.completion.options.SqlCodeCompletionSettings;
import com.intellij.sql.dialects.BuiltinFunction;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.SqlStringLiteralArgumentsFunction;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.formatter.SqlPreFormatHelper;
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings;
import com.intellij.sql.formatter.settings.SqlCodeStyles;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateTriggerStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlPrefixedElement;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReference;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlStringLiteralExpression;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlColumnSymbol;
import com.intellij.sql.psi.impl.SqlFileImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlPsiMiscUtil;
import com.intellij.sql.psi.impl.SqlReferenceExpressionImpl;
import com.intellij.sql.psi.impl.SqlReferenceImpl;
import com.intellij.sql.psi.impl.SqlScopeProcessorBase;
import com.intellij.sql.symbols.DasInlineSymbol;
import com.intellij.sql.symbols.DasSymbolUtil;
import com.intellij.sql.symbols.virtual.DasVirtualSymbol;
import com.intellij.ui.LayeredIcon;
import com.intellij.util.Consumer;
import com.intellij.util.Function;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import icons.DatabaseIcons;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SqlCompletionUtil {

  /**
   * Matches integer and float tokens; isCompletionAllowed uses it to keep the auto-popup from
   * opening right after a number.
   */
  private static final ElementPattern<PsiElement> NUMERIC_LITERAL = PlatformPatterns.psiElement().withElementType(PlatformPatterns.elementType().
    oneOf(SqlTokens.SQL_INTEGER_TOKEN, SqlTokens.SQL_FLOAT_TOKEN));
  /**
   * Compared case-insensitively with the name of an Oracle routine's first argument; on a match
   * that argument is dropped from displayed signatures.
   */
  private static final String SELF = "SELF";

  /**
   * Convenience overload with no forced context, no context element and no expected types. Note
   * that dbms comes last here but second in the overload it delegates to.
   */
  public static boolean addLookupElement(@NotNull SqlLanguageDialectEx dialect,
                                         @NotNull DasSymbol symbol,
                                         @Nullable PsiElement place,
                                         @NotNull Project project,
                                         @NotNull Consumer<? super LookupElement> resultSet,
                                         boolean addDot, double forcePriority,
                                         @NotNull Dbms dbms) {
    return addLookupElement(dialect, dbms, symbol, place, null, project, resultSet, addDot, forcePriority, null);
  }

  /**
   * Same as the full overload, with an empty expected-type collection, so isTypeMatch can never
   * grant the type-match boost.
   */
  public static boolean addLookupElement(@NotNull SqlLanguageDialectEx dialect,
                                         @NotNull Dbms dbms,
                                         @NotNull DasSymbol symbol,
                                         @Nullable PsiElement place,
                                         @Nullable PsiElement forcedContext,
                                         @NotNull Project project,
                                         @NotNull Consumer<? super LookupElement> resultSet,
                                         boolean addDot,
                                         double forcePriority,
                                         @Nullable PsiElement context) {
    return addLookupElement(dialect, dbms, symbol, place, forcedContext, project, resultSet, addDot, forcePriority, context, ContainerUtil.emptyList());
  }

  /**
   * Main dispatcher. The checks run in order and the first match wins, so an object that fits
   * several of the tested types goes to the earliest branch. Inline symbols are handled before
   * getDasObject is consulted at all. The return value is whatever the chosen builder returns:
   * usually true when an item was passed to resultSet, and false when a name or prototype was
   * missing.
   */
  public static boolean addLookupElement(@NotNull SqlLanguageDialectEx dialect,
                                         @NotNull Dbms dbms,
                                         @NotNull DasSymbol symbol,
                                         @Nullable PsiElement place,
                                         @Nullable PsiElement forcedContext,
                                         @NotNull Project project,
                                         @NotNull Consumer<? super LookupElement> resultSet,
                                         boolean addDot,
                                         double forcePriority,
                                         @Nullable PsiElement context,
                                         @NotNull Collection<DasType> expectedTypes) {
    // The naming service is chosen per DBMS and passed on to the insert handlers, which use it for
    // quoting and qualification.
    NamingService namingService = NamingServices.getNamingService(dbms);
    if (symbol instanceof DasInlineSymbol) {
      PsiElement psi = ((DasInlineSymbol)symbol).getDeclaringElement();
      // Only inline symbols declared by a reference expression produce an item; any other
      // declaring element yields false.
      return psi instanceof SqlReferenceExpression && forSqlReference((SqlReferenceExpression)psi, resultSet, namingService, context);
    }

    DasObject dasObject = symbol.getDasObject();

    if (dasObject instanceof SqlAsExpression) {
      return forAlias((SqlAsExpression)dasObject, forcedContext, resultSet, namingService, context, forcePriority);
    }
    if (dasObject instanceof SqlStringLiteralArgumentsFunction) {
      return forStringLiteralArgsFunction(symbol, ((SqlStringLiteralArgumentsFunction)dasObject), resultSet);
    }
    if (dasObject instanceof BuiltinFunction) {
      return forSqlFunction(dialect, (BuiltinFunction)dasObject, place, project, resultSet);
    }
    if (dasObject instanceof DasRoutine) {
      return forProcedureInfo(symbol, forcedContext, resultSet, dialect, namingService, context, project);
    }

    // The context element is passed twice: once as the element used for casing, dialect and
    // quoting decisions, and once as the context that selects dialect-specific lookups.
    return forSymbol(symbol, project, forcedContext, resultSet, addDot, forcePriority, namingService, context, expectedTypes, context, dialect);
  }

  /**
   * The main lookup string is the full symbol name. A second lookup string drops the
   * cross-database sugar prefix, so typing the bare name also matches. The tail lists the argument
   * names, for example "(a, b)" for two arguments, and the insert handler is told how many
   * arguments to lay out. Priority 1 is applied and the item is wrapped so ML ranking ignores it.
   */
  private static boolean forStringLiteralArgsFunction(@NotNull DasSymbol symbol,
                                                      @NotNull SqlStringLiteralArgumentsFunction f,
                                                      @NotNull Consumer<? super LookupElement> resultSet) {
    List<String> args = f.getStringArgumentNames();
    String name = symbol.getName();
    LookupElementBuilder builder = LookupElementBuilder.create(name)
      .withLookupString(StringUtil.trimStart(name, String.valueOf(CrossDatabaseQueryService.Companion.getSugarPrefix())))
      .withIcon(DatabaseIcons.Function)
      .withTailText("(" + String.join(", ", args) + ")", true)
      .withInsertHandler(SqlInsertHandlers.stringLiteralArgsHandler(args.size()));
    resultSet.consume(MLRankingIgnorable.wrap(PrioritizedLookupElement.withPriority(builder, 1)));
    return true;
  }

  /**
   * Builds an item for a name that appears inline in the query. With a name prefix, the lookup
   * string is prefix plus name, the displayed text uses the naming service's script form of the
   * name, and a prefix handler inserts it. Without a prefix, the quote handler is chosen by
   * whether the caret already sits inside a quoted identifier, so quotes are not doubled.
   */
  private static boolean forSqlReference(@NotNull SqlReferenceExpression r, @NotNull Consumer<? super LookupElement> resultSet, NamingService namingService, PsiElement context) {
    SqlIdentifier identifier = r.getIdentifier();
    String prefix = identifier == null ? null : identifier.getNamePrefix();

    SqlCodeStyleSettings settings = SqlPsiMiscUtil.settings(r);

    String name = r.getName();
    LookupElementBuilder builder;
    if (prefix != null) {
      ObjectKind kind = r.getKind();
      builder = LookupElementBuilder.create(prefix + name)
        .withPresentableText(prefix + namingService.catToScript(name, kind, settings.getQuotesPriority()))
        .withInsertHandler(SqlInsertHandlers.createPrefixHandler(name, kind, prefix, namingService));
    }
    else {
      builder = LookupElementBuilder.create(name)
        .withInsertHandler(isQuotedPlace(context) ? SqlInsertHandlers.INSIDE_QUOT_INSERT_HANDLER : SqlInsertHandlers.QUOT_INSERT_HANDLER);
    }

    // Short references cannot take a qualifier, so the qualifier handler is chained only for other
    // contexts.
    if (canQualify(context)) {
      builder = builder.withInsertHandler(SqlInsertHandlers.chainHandlers(builder.getInsertHandler(), SqlInsertHandlers.createQualifierHandler(namingService)));
    }

    // The dialect decides the priority; a value of 0 leaves the item unprioritised rather than
    // wrapping it with priority 0.
    double priority = SqlImplUtil.getSqlDialectSafe(r).getReferenceCompletionPriority(r);
    resultSet.consume(priority == 0 ? builder : PrioritizedLookupElement.withPriority(builder, priority));

    return true;
  }

  /**
   * False only for the two short-reference element types; any other type, including null, allows
   * qualification.
   */
  public static boolean canQualify(@Nullable IElementType elementType) {
    return elementType != SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE && elementType != SqlCompositeElementTypes.SQL_SHORT_REFERENCE;
  }

  /**
   * Elements that are not reference expressions, including null, count as qualifiable; references
   * defer to their reference element type.
   */
  public static boolean canQualify(@Nullable PsiElement element) {
    return !(element instanceof SqlReferenceExpression) || canQualify(((SqlReferenceExpression)element).getReferenceElementType());
  }

  /**
   * Emits one item per prototype, each with priority 1, so every overload of a built-in appears
   * separately. A function with no prototypes yields no items and returns false.
   */
  private static boolean forSqlFunction(@NotNull SqlLanguageDialectEx dialect,
                                        @NotNull BuiltinFunction f,
                                        @Nullable PsiElement place,
                                        @NotNull Project project,
                                        @NotNull Consumer<? super LookupElement> resultSet) {
    BuiltinFunction.Prototype[] prototypes = f.getPrototypes();

    if (prototypes.length == 0) {
      return false;
    }
    else {
      for (BuiltinFunction.Prototype prototype : prototypes) {
        resultSet.consume(PrioritizedLookupElement.withPriority(createLookupItem(prototype, dialect, place, project), 1));
      }
    }
    return true;
  }

  /**
   * Builds an item for a table or column alias. The name is cased with the alias case setting, and
   * an empty name produces no item. The lookup object pairs the forced context with the alias in a
   * SqlQualifiedResolveResult, which getTargetSymbol later unwraps.
   */
  private static boolean forAlias(@NotNull SqlAsExpression t,
                                  @Nullable PsiElement forcedContext,
                                  @NotNull Consumer<? super LookupElement> resultSet,
                                  @NotNull NamingService namingService,
                                  @Nullable PsiElement context,
                                  double forcePriority) {
    String name = calcName(t, null, SqlPsiMiscUtil::getAliasCase);

    if (StringUtil.isEmpty(name)) {
      return false;
    }

    LookupElementBuilder item = LookupElementBuilder
      .create(new SqlQualifiedResolveResult(forcedContext, t), name)
      .withInsertHandler(SqlInsertHandlers.getQuoteAndDotHandler(t, t.getProject(), namingService, false, isQuotedPlace(context)));

    if (forcedContext != null) {
      // Data sources and contexts that are not database objects get no qualified name, so no tail
      // text is shown for them.
      String qname = forcedContext instanceof DbDataSource || !(forcedContext instanceof DasObject) ? null : QNameUtil.getQualifiedName((DasObject)forcedContext);
      if (StringUtil.isNotEmpty(qname)) {
        item = item.withTailText(" (" + qname + ")", true);
      }

      // Unlike the other builders, aliases receive the qualifier handler only when a forced
      // context exists.
      if (canQualify(context)) {
        item = item.withInsertHandler(SqlInsertHandlers.chainHandlers(item.getInsertHandler(), SqlInsertHandlers.createQualifierHandler(namingService)));
      }
    }

    // Aliases are grouped and get a priority of at least 30: a forcePriority of 0 gives 30, and a
    // forcePriority of 100 gives 100.
    resultSet.consume(PrioritizedLookupElement.withPriority(PrioritizedLookupElement.withGrouping(item, 1), Math.max(30, forcePriority)));
    return true;
  }

  /**
   * Collects every completion variant for a reference. It computes context flags (missing FROM,
   * Postgres routine filtering, strict expected kinds, whether missing columns should be added)
   * and passes them to a SqlCompletionScopeProcessor. That processor filters and converts
   * candidates into items for resultSet and reports accepted objects to acceptedElementConsumer.
   */
  public static void addReferenceCompletionVariants(@NotNull SqlReferenceImpl reference,
                                                    @NotNull PrefixMatcher prefixMatcher,
                                                    boolean weightDown,
                                                    @NotNull Consumer<LookupElement> resultSet,
                                                    @NotNull CompletionParameters completionParameters,
                                                    @Nullable BiConsumer<? super DasObject, PsiElement> acceptedElementConsumer) {
    SqlElement refElement = (SqlElement)reference.getElement();
    SqlLanguageDialectEx dialect = SqlImplUtil.getSqlDialectSafe(refElement);
    List<DbDataSource> dataSources = SqlImplUtil.getDataSources(refElement);

    // A fresh case-insensitive camel-hump matcher is built from the caller's prefix, so matching
    // does not depend on the incoming matcher's case sensitivity.
    CamelHumpMatcher adjustedMatcher = new CamelHumpMatcher(prefixMatcher.getPrefix(), false);

    boolean missingFrom = hasMissingFrom(refElement);
    SqlExpression qualifier = reference.getQualifier();
    // Filtering of Postgres routines applies only to a qualified reference that can resolve to a
    // function column. Only then is the qualifier's type computed; otherwise UNKNOWN is passed.
    boolean filterPgRoutines = qualifier != null && dialect.getDbms().isPostgres() && SqlImplUtil.canResolveToPgFunctionColumn(refElement);
    DasType qualifierType = filterPgRoutines ? qualifier.getDasType() : DasTypeSystemBase.UNKNOWN;

    Set<ObjectKind> expectedTypesStrict = reference.getExpectedTargetTypesStrict(dialect);
    boolean addColumns = shouldAddMissingColumns(reference);
    SqlScopeProcessorBase processor =
      new SqlCompletionScopeProcessor(dialect, dataSources, refElement, addColumns, adjustedMatcher, resultSet, missingFrom, filterPgRoutines, weightDown, qualifierType, expectedTypesStrict, completionParameters, acceptedElementConsumer);
    // Resolve variants are processed only when the reference accepts the processor's expected
    // target types; if initialisation fails, that step is skipped.
    if (reference.initExpectedTargetTypes(processor)) {
      reference.processResolveVariants(processor);
    }

    // Reserved entities, such as built-ins the dialect defines, are offered in every case, even
    // when resolve variants were skipped.
    dialect.processReservedEntitiesWithType(null, refElement, false, processor);
  }

  /**
   * Finds the nearest enclosing query that has a SELECT clause. Returns true when that query has
   * no table expression or no FROM clause, and false when there is no such query at all.
   */
  public static boolean hasMissingFrom(SqlElement refElement) {
    boolean missingFrom = false;
    SqlQueryExpression closestSelect = SyntaxTraverser.psiApi().parents(refElement).filter(SqlQueryExpression.class).filter(q -> q.getSelectClause() != null).first();

    if (closestSelect != null) {
      SqlTableExpression tableExpression = closestSelect.getTableExpression();
      missingFrom = tableExpression == null || tableExpression.getFromClause() == null;
    }
    return missingFrom;
  }

  /**
   * True only for a column reference that lies strictly inside the SELECT clause of its nearest
   * query, where that query has no FROM clause or a FROM clause without an expression. In that
   * case columns from outside the FROM list may be suggested.
   */
  private static boolean shouldAddMissingColumns(@NotNull SqlReferenceImpl reference) {
    if (reference.getReferenceElementType().getTargetKind() != ObjectKind.COLUMN) return false;

    SqlQueryExpression query = PsiTreeUtil.getParentOfType(reference.getElement(), SqlQueryExpression.class);
    if (query == null) return false;

    // The strict check means the SELECT clause element itself does not count as being inside it.
    if (!PsiTreeUtil.isContextAncestor(query.getSelectClause(), reference.getElement(), true)) {
      return false;
    }

    SqlTableExpression tableExpression = query.getTableExpression();
    SqlFromClause fromClause = tableExpression != null ? tableExpression.getFromClause() : null;
    return fromClause == null || fromClause.getFromExpression() == null;
  }

  /**
   * Explicit completion is always allowed. For the auto-popup, the token just before the caret is
   * checked, and the popup is suppressed when that token is a numeric literal, so typing "12" does
   * not open it.
   */
  public static boolean isCompletionAllowed(@NotNull final CompletionParameters parameters) {
    if (!parameters.isAutoPopup()) return true;

    // The offset is one less than the caret offset. The bounds check covers a caret at the very
    // start (offset -1) and past the text end; both give null, which allows completion.
    int offset = parameters.getOffset() - 1;
    PsiFile file = parameters.getOriginalFile();
    PsiElement element = offset >= 0 && offset < file.getTextLength() ? file.findElementAt(offset) : null;
    return element == null || !NUMERIC_LITERAL.accepts(element);
  }

  /**
   * Generic builder for database objects and symbols declared in scripts. The display name comes
   * from calcName with the identifier case, and an empty name adds nothing. Inside a reference,
   * the dialect may supply several lookup variants; each one is decorated separately, and the
   * result is true if any was added.
   */
  private static boolean forSymbol(@NotNull DasSymbol symbol,
                                   @NotNull Project project,
                                   @Nullable PsiElement forcedContext,
                                   @NotNull Consumer<? super LookupElement> resultSet,
                                   boolean addDot,
                                   double forcePriority,
                                   @NotNull NamingService namingService,
                                   @Nullable PsiElement element,
                                   @NotNull Collection<DasType> expectedTypes,
                                   @Nullable PsiElement context,
                                   @NotNull SqlLanguageDialectEx dialect) {
    String name = calcName(symbol, element, SqlPsiMiscUtil::getIdentifierCase);
    if (StringUtil.isEmpty(name)) return false;

    // For dialects with nested columns only the last dotted segment is kept, so "address.city"
    // becomes "city". The element's own dialect decides this, not the dialect parameter.
    if (symbol instanceof DasColumn && SqlImplUtil.getSqlDialectSafe(element).supportsNestedColumns()) {
      name = name.contains(".") ? name.substring(name.lastIndexOf(".") + 1) : name;
    }

    SqlQualifiedResolveResult resolveResult = new SqlQualifiedResolveResult(forcedContext, symbol);

    List<LookupElementBuilder> lookups = null;
    if (context instanceof SqlReferenceExpressionImpl sqlRef) {
      lookups = dialect.createCompletionLookups(resolveResult, name, symbol.getKind(), sqlRef.getReference().getExpectedTargetTypesStrict(dialect));
    }

    // Null means the dialect has no special variants, so one default builder is used. An empty
    // list adds nothing and returns false.
    if (lookups != null) {
      boolean added = false;
      for (LookupElementBuilder lookup : lookups) {
        if (adjustSymbolLookup(lookup, symbol, name, project, forcedContext, resultSet, addDot, forcePriority, namingService, element, expectedTypes)) {
          added = true;
        }
      }
      return added;
    }
    else {
      return adjustSymbolLookup(LookupElementBuilder.create(resolveResult, name), symbol, name, project, forcedContext, resultSet, addDot, forcePriority, namingService, element, expectedTypes);
    }
  }

  /**
   * Decorates one lookup and decides whether to emit it. It sets type text, icon, prefix and tail,
   * computes the priority from type match, object origin, depth and search-path position, and may
   * drop the item under the search-path-only setting. It then adds qualifier and auto-alias
   * handlers and passes the item to resultSet.
   */
  private static boolean adjustSymbolLookup(LookupElementBuilder baseLookup,
                                            @NotNull DasSymbol symbol,
                                            @NotNull String name,
                                            @NotNull Project project,
                                            @Nullable PsiElement forcedContext,
                                            @NotNull Consumer<? super LookupElement> resultSet,
                                            boolean addDot,
                                            double forcePriority,
                                            @NotNull NamingService namingService,
                                            @Nullable PsiElement element,
                                            @NotNull Collection<DasType> expectedTypes) {
    Icon icon = DasSymbolUtil.getIcon(symbol);

    // Chaining keeps any handler a dialect-created base lookup already carries and runs the
    // quote-and-dot handler after it.
    LookupElementBuilder lookup = baseLookup
      .withTypeText(typeText(symbol))
      .withInsertHandler(SqlInsertHandlers.chainHandlers(baseLookup.getInsertHandler(), SqlInsertHandlers.getQuoteAndDotHandler(symbol, project, namingService, addDot, isQuotedPlace(element))))
      .withIcon(icon);

    // Prefixed symbols show prefix plus the script form of the bare name, while the lookup string
    // stays the computed name.
    String prefix = getPrefix(symbol);
    if (prefix != null) {
      lookup = lookup.withPresentableText(prefix + namingService.catToScript(symbol.getName(), symbol.getKind(), SqlPsiMiscUtil.settings(symbol, project).getQuotesPriority()));
    }

    // Names containing spaces get underscore lookup strings, so typing without spaces still
    // matches: "Order Details" adds "order_details" and "Order_Details".
    if (name.contains(" ")) {
      lookup = lookup.withLookupString(StringUtil.toLowerCase(name).replaceAll(" ", "_")).withLookupString(name.replaceAll(" ", "_"));
    }

    DasObject dasObject = symbol.getDasObject();
    DasObject dasObjectUnwrapped = DasUtil.resolveFinalTargetOrSelf(dasObject);
    // With no forced context, the object's parent supplies the tail. A forced context is used only
    // when it is a database object; otherwise there is no tail.
    DasObject context = forcedContext == null && dasObject != null ? dasObject.getDasParent() : ObjectUtils.tryCast(forcedContext, DasObject.class);
    if (context != null) {
      String qname = context instanceof DbDataSource ? null : QNameUtil.getQualifiedName(context);
      if (StringUtil.isNotEmpty(qname)) {
        lookup = lookup.withTailText(" (" + qname + ")", true);
      }
    }

    // Base priority: 250 when the symbol's type fits an expected type, 10 for objects that are
    // neither DbElement nor BasicElement, and 5 otherwise. A higher forcePriority replaces the
    // base.
    double priority =
      isTypeMatch(symbol, project, symbol instanceof DasPsiSymbol ? (DasPsiSymbol)symbol : element, expectedTypes) ? 250 :
      !(dasObject instanceof DbElement) && !(dasObject instanceof BasicElement) ? 10 : 5;
    if (forcePriority > priority) priority = forcePriority;
    // Adds 0.1 for the object itself and for each ancestor, so a deeper object ranks slightly
    // higher. For example, an object with two ancestors and base 5 gets 5.3; a null object adds
    // nothing.
    for (DasObject cur = dasObject; cur != null; cur = cur.getDasParent()) priority += 0.1;

    // The search path comes from the live console attached to the original file, not the
    // completion copy; with no element or no console the path list is empty.
    JdbcConsoleCore console = element != null ? JdbcConsoleProviderCore.getValidConsole(project, element.getContainingFile().getOriginalFile().getVirtualFile()) : null;
    SearchPath searchPath = console != null ? console.getSearchPath() : null;
    List<ObjectPath> chosenObjectPaths = searchPath != null ? searchPath.elements : Collections.emptyList();
    boolean foundInSearchPath = false;
    if (!chosenObjectPaths.isEmpty()) {
      ObjectPath candidatePath = ObjectPaths.of(dasObject);
      int searchPathSize = chosenObjectPaths.size();
      // The earlier a matching search-path entry, the bigger the boost: step * (size - i). With
      // two entries, a match on the first adds 5 and a match on the second adds 2.5.
      double step = 5.0 / searchPathSize;

      search: for (int i = 0; i < searchPathSize; i++) {
        ObjectPath chosenObjectPath = chosenObjectPaths.get(i);
        // The candidate's own path and each ancestor path are compared, so a table matches a
        // search-path entry for its schema. The labelled break stops at the first matching entry,
        // which gives the largest boost.
        for (ObjectPath currentPath = candidatePath; currentPath != null; currentPath = currentPath.parent) {
          if (currentPath.equals(chosenObjectPath)) {
            priority += step * (searchPathSize - i);
            foundInSearchPath = true;
            break search;
          }
        }
      }
    }
    else {
      // With no search path there is nothing to filter by, so every item counts as found and the
      // search-path-only setting cannot hide it.
      foundInSearchPath = true;
    }

    // This is the only place a symbol is rejected after naming; the item is not emitted.
    if (SqlCodeCompletionSettings.getInstance().isSuggestObjectsFromSearchPathOnly() && !foundInSearchPath) {
      return false;
    }

    if (canQualify(element)) {
      lookup = lookup.withInsertHandler(SqlInsertHandlers.chainHandlers(lookup.getInsertHandler(), SqlInsertHandlers.createQualifierHandler(namingService)));
    }

    SqlLanguageDialectEx dialect = SqlImplUtil.getSqlDialectSafe(element);
    // An alias is suggested only for a table completed in a table-reference position, with the
    // auto-alias setting on and the dialect allowing an alias there. Synonyms and similar objects
    // are resolved to their final target first, so they qualify when they lead to a table.
    if (dasObjectUnwrapped instanceof DasTable &&
        element instanceof SqlReferenceExpression &&
        ((SqlReferenceExpression)element).getReferenceElementType() == SqlCompositeElementTypes.SQL_TABLE_REFERENCE &&
        SqlCodeCompletionSettings.getInstance().isAutoAliasTable() &&
        dialect.isTableAliasAllowedAt(element)) {
      Case keywordCase = SqlPsiMiscUtil.settings(element.getContainingFile()).getKeywordCase();
      // Dialects that require AS get it in the configured keyword case, for example " AS " with
      // upper case; otherwise a single space separates table and alias.
      String delimiter = dialect.requiresAsForAliasAt(element) ? " " + keywordCase.apply("as") + " " : " ";
      // The displayed text becomes the lookup string, the delimiter and a suggested alias derived
      // from the object name. ADD_TABLE_ALIAS_HANDLER runs last, after quoting and qualification.
      lookup = lookup.withPresentableText(lookup.getLookupString() + delimiter + SqlNamesGenerator.suggestAliasName(dasObject.getName(), element))
        .withInsertHandler(SqlInsertHandlers.chainHandlers(lookup.getInsertHandler(), SqlInsertHandlers.ADD_TABLE_ALIAS_HANDLER));
    }

    resultSet.consume(PrioritizedLookupElement.withPriority(lookup, Math.max(forcePriority, priority)));

    return true;
  }

  /**
   * True only when the element is a reference expression whose identifier is already quoted;
   * handlers then avoid adding another quote.
   */
  private static boolean isQuotedPlace(@Nullable PsiElement element) {
    return element instanceof SqlReferenceExpression && ((SqlReferenceExpression)element).isQuotedIdentifier();
  }

  /**
   * Primary-key and foreign-key columns never count as a match, so they never get the 250 boost.
   * For typed objects the type is computed in context, and the match succeeds if any expected type
   * accepts it. An empty expected collection or an untyped object gives false.
   */
  private static boolean isTypeMatch(@NotNull DasSymbol symbol, @NotNull Project project, @Nullable PsiElement context, @NotNull Collection<DasType> expectedTypes) {
    DasObject object = symbol.getDasObject();
    if (object instanceof DasColumn && (DasUtil.isPrimary((DasColumn)object) || DasUtil.isForeign((DasColumn)object))) {
      return false;
    }

    DasType ownType = object instanceof DasTypedObject ? SqlImplUtil.getDasType(((DasTypedObject)object), DasSymbolUtil.getSqlDialect(symbol), symbol, context, project) : null;
    return ownType != null && !expectedTypes.isEmpty() && ContainerUtil.exists(expectedTypes, t -> SqlFunctionsUtil.isAssignable(t, ownType));
  }

  /**
   * Computes the display name. With QUOTE_IDENTIFIER == 2, an unquoted SqlDefinition is put into
   * the dialect's plain casing for its kind, while quoted definitions and other symbols keep their
   * raw name. With ORIGINAL_CASE, the recorded original case is used when known. Otherwise
   * exact-casing dialects keep the raw name, and the rest apply a case taken from a file's
   * settings.
   */
  @Nullable
  private static String calcName(@NotNull DasSymbol symbol, @Nullable PsiElement e, @NotNull Function<? super PsiFile, Case> plainCaseGetter) {
    String roughName = roughName(symbol);
    if (StringUtil.isEmpty(roughName)) return null;

    final SqlCodeStyleSettings settings = SqlPsiMiscUtil.settings(e != null ? e.getContainingFile() : null);
    if (settings != null) {
      if (settings.QUOTE_IDENTIFIER == 2) {
        if (symbol instanceof SqlDefinition) {
          SqlDefinition definition = (SqlDefinition)symbol;
          if (definition.isNameQuoted()) return roughName;
          Casing casing = DasSymbolUtil.getSqlDialect(symbol).getCasing(definition.getKind(), definition);
          return casing.plain.apply(roughName);
        }
        else {
          return roughName;
        }
      }
      else if (settings.ORIGINAL_CASE) {
        return ObjectUtils.notNull(SqlPreFormatHelper.obtainOriginalCase(null, symbol), roughName);
      }
    }

    // The dialect is taken from the completion element, so a null element falls back to the safe
    // default dialect.
    if (SqlImplUtil.getSqlDialectSafe(e).getCasing(symbol.getKind(), null).equals(Casing.EXACT)) return roughName;

    // The file holding the symbol's single PSI source is preferred for case settings; the
    // completion element's file is used only when there is no such source.
    PsiElement source = DasSymbolUtil.getSinglePsiSource(symbol);
    PsiFile contextFile = source != null ? source.getContainingFile() : null;
    if (contextFile == null) contextFile = e != null ? e.getContainingFile() : null;
    return getMode(contextFile, symbol, plainCaseGetter).apply(roughName);
  }

  /**
   * Plain identifiers use the caller's case getter (identifier or alias case); quoted identifiers
   * use the quoted-identifier case from the same file.
   */
  @NotNull
  private static Case getMode(@Nullable PsiFile file, @NotNull DasSymbol symbol, @NotNull Function<? super PsiFile, Case> plainCaseGetter) {
    Case c = hasPlainIdentifier(symbol) ? plainCaseGetter.fun(file) : SqlPsiMiscUtil.getQuotedIdentifierCase(file);
    return c;
  }

  /**
   * Objects from SQL scripts report their own quoting. Other objects are rendered through their
   * DBMS naming service, and the result is checked for quotes. Symbols without an object fall back
   * to their own quoted flag.
   */
  public static boolean hasPlainIdentifier(@NotNull DasSymbol symbol) {
    DasObject obj = symbol.getDasObject();

    if (obj != null) {
      boolean isSql = DbSqlUtilCore.isSqlObject(obj);
      if (isSql) {
        return !DbSqlUtilCore.isQuoted(obj);
      }
      else {
        NamingService namingService = NamingServices.getNamingService(SqlImplUtil.getDbms(obj));
        String id = namingService.catToScript(obj.getName(), obj.getKind());
        return !namingService.isQuoted(id);
      }
    }

    return !symbol.isQuoted();
  }

  /**
   * A group symbol's original name wins when present; otherwise any name prefix is put before the
   * symbol name.
   */
  @NotNull
  private static String roughName(@NotNull DasSymbol symbol) {
    if (symbol instanceof SqlFileImpl.GroupImpl) {
      String origin = ((SqlFileImpl.GroupImpl)symbol).getOriginalName();
      if (origin != null) return origin;
    }
    String prefix = getPrefix(symbol);
    String s = prefix == null ? symbol.getName() : prefix + symbol.getName();
    return s;
  }

  /**
   * Picks the right-hand type text: the JDBC type name for typed symbols, the type name for
   * virtual symbols, the data source name for database elements, and otherwise the presentable
   * name of the file holding the symbol. The symbol name is used when there is no such file.
   */
  @NotNull
  private static String typeText(@NotNull DasSymbol symbol) {
    if (symbol instanceof DasTypedObject) {
      return JdbcUtil.getJdbcTypeName(((DasTypedObject)symbol).getDasType().toDataType());
    }
    else if (symbol instanceof DasVirtualSymbol) {
      return DasSymbolUtil.getTypeName(symbol);
    }
    else if (symbol instanceof DbElement) {
      return ((DbElement) symbol).getDataSource().getName();
    }
    else {
      PsiElement psi = DasSymbolUtil.getSinglePsiSource(symbol);
      VirtualFile file = PsiUtilCore.getVirtualFile(psi);
      String s = file == null ? symbol.getName() : SqlUiService.getInstance().getPresentableNameForUi(psi.getProject(), file);
      return s;
    }
  }

  /**
   * Name-identifier owners are checked through their identifier, other elements directly; the
   * result is null when the checked element is not a SqlPrefixedElement.
   */
  @Nullable
  static SqlPrefixedElement getPrefixed(@NotNull PsiNamedElement o) {
    return ObjectUtils.tryCast(o instanceof PsiNameIdentifierOwner ? ((PsiNameIdentifierOwner)o).getNameIdentifier() : o,
                               SqlPrefixedElement.class);
  }

  /**
   * Only named PSI symbols can carry a prefix; all other symbols return null.
   */
  @Nullable
  private static String getPrefix(@NotNull DasSymbol symbol) {
    SqlPrefixedElement prefixed = symbol instanceof PsiNamedElement ? getPrefixed((PsiNamedElement)symbol) : null;
    return prefixed == null ? null : prefixed.getNamePrefix();
  }

  /**
   * Routine items always get priority 0. The method returns true even when createRoutineLookupItem
   * produced no item.
   */
  private static boolean forProcedureInfo(@NotNull DasSymbol symbol,
                                          @Nullable PsiElement forcedContext,
                                          @NotNull Consumer<? super LookupElement> resultSet,
                                          @NotNull SqlLanguageDialectEx dialect,
                                          @NotNull NamingService namingService,
                                          @Nullable PsiElement context,
                                          @NotNull Project project) {
    LookupElement routineItem = createRoutineLookupItem(symbol, forcedContext, dialect, namingService, context, project);
    if (routineItem != null) {
      LookupElement procedureLookup = PrioritizedLookupElement.withPriority(routineItem, 0);
      resultSet.consume(procedureLookup);
    }
    return true;
  }

  /**
   * Builds a bold item for a named entity. The name keeps its exact case when forcedCaseSens is
   * set, and otherwise follows the file's identifier case. Type text and icon come from the type
   * and kind.
   */
  @NotNull
  public static LookupElement createEntityLookupItem(@NotNull PsiFile psiFile,
                                                     @NotNull String entityName,
                                                     @Nullable DasType type,
                                                     @NotNull ObjectKind kind,
                                                     boolean forcedCaseSens) {
    LookupElementBuilder builder = LookupElementBuilder.create(forcedCaseSens ? entityName : SqlPsiMiscUtil.getIdentifierCase(psiFile).apply(entityName))
      .bold()
      .withTypeText(getTypeText(type, kind))
      .withIcon(DbPresentationCore.getIcon(kind));
    return builder;
  }

  /**
   * Table types show no type text. A missing type falls back to the lowercased kind name.
   */
  @Nullable
  private static String getTypeText(@Nullable DasType type, @NotNull ObjectKind kind) {
    if (type instanceof SqlTableType) return null;
    return type != null ? type.getDescription() : StringUtil.toLowerCase(kind.name());
  }

  /**
   * Aliases become extra lookup strings only when there are any, so an empty collection leaves the
   * builder unchanged.
   */
  @NotNull
  public static LookupElementBuilder createLookupItem(@NotNull String str,
                                                      boolean boldness,
                                                      boolean strikeout,
                                                      boolean caseSensitivity,
                                                      @Nullable InsertHandler<LookupElement> handler,
                                                      @NotNull Collection<String> aliases) {
    LookupElementBuilder element = LookupElementBuilder
      .create(str)
      .withBoldness(boldness)
      .withStrikeoutness(strikeout)
      .withCaseSensitivity(caseSensitivity)
      .withInsertHandler(handler);

    LookupElementBuilder builder = aliases.isEmpty() ? element : element.withLookupStrings(aliases);
    return builder;
  }

  /**
   * The check is non-strict, so the ALTER target reference itself counts as well as anything
   * inside it.
   */
  private static boolean isAlterTarget(@Nullable PsiElement element) {
    SqlAlterStatement alter = PsiTreeUtil.getParentOfType(element, SqlAlterStatement.class);
    return alter != null && PsiTreeUtil.isContextAncestor(alter.getAlterTargetReference(), element, false);
  }

  /**
   * True for the object of a DROP or ALTER statement; used to decide how routine signatures are
   * inserted.
   */
  public static boolean isModificationTarget(@Nullable PsiElement element) {
    return SqlPsiMiscUtil.isDropTarget(element) || isAlterTarget(element);
  }

  /**
   * Builds a routine item, or returns null when the symbol does not wrap a routine. One DdlBuilder
   * is reused, with clear() between uses, to render the name, the parameter list and the return
   * type; the name must be read before the first clear. The insert handler gets the parenthesis
   * and parameter decisions and any built-in prototype with the same argument types.
   */
  @Nullable
  public static LookupElement createRoutineLookupItem(@NotNull DasSymbol symbol,
                                                      @Nullable PsiElement forcedContext,
                                                      @NotNull SqlLanguageDialectEx sqlDialect,
                                                      @NotNull NamingService namingService,
                                                      @Nullable PsiElement context,
                                                      @NotNull Project project) {
    DasRoutine def = ObjectUtils.tryCast(symbol.getDasObject(), DasRoutine.class);
    if (def == null) return null;

    @NotNull DatabaseDialectEx dialect = sqlDialect.getDatabaseDialect();
    Iterable<? extends DasArgument> parameters = getSignatureArguments(def, dialect);
    // identifier() is overridden to emit names as plain text, so the routine name and parameter
    // names are never quoted here.
    DdlBuilder builder = new DdlBuilder() {
      @Override
      public @NotNull DdlBuilder identifier(@NotNull String name) {
        return plain(name);
      }
    }.withDialect(dialect).applyCodeStyle(project, sqlDialect);

    builder.identifier(def.getName());
    String name = builder.getStatement();

    boolean isModificationTarget = isModificationTarget(context);
    // Only Postgres is treated as supporting overloads here.
    boolean supportsOverloads = dialect.getDbms().isPostgres();
    boolean noParensCall = dialect.getDbms().isMicrosoft() && PsiTreeUtil.getParentOfType(context, SqlSelectClause.class) == null;

    // When modifying a routine in a DBMS without overloads, the name alone is enough, so no
    // parameters are inserted and spaces are used instead of parentheses.
    boolean modificationNoOverloads = isModificationTarget && !supportsOverloads;
    boolean useSpaces = noParensCall || modificationNoOverloads; // outside SELECT on MS SQL, the call is inserted without parens
    boolean noParams = Iterables.isEmpty(parameters) || modificationNoOverloads;
    // Postgres modification targets receive this parameter text in the handler so the exact
    // overload is spelled out; elsewhere it is only displayed.
    String parametersText = addParametersText(builder.clear(), parameters, useSpaces).getStatement();
    String returnTypeText = SqlPsiMiscUtil.addReturnTypeText(builder.clear(), def.getReturnArgument()).getStatement();
    // The unquoted routine name is also looked up among the dialect's built-in functions, which
    // lets the handler reuse built-in prototype knowledge.
    BuiltinFunction definition = sqlDialect.getSupportedFunctions().get(name);
    InsertHandler<LookupElement> insertHandler = new SqlInsertHandlers.FunctionElementInsertHandler(dialect.getDbms(),
                                                                           useSpaces,
                                                                           noParams,
                                                                           isModificationTarget && supportsOverloads ? parametersText : null,
                                                                           definition,
                                                                           findMatchingPrototype(def, definition));
    insertHandler = canQualify(context) ? SqlInsertHandlers.chainHandlers(insertHandler, SqlInsertHandlers.createQualifierHandler(namingService)) : insertHandler;
   // The displayed text is the name followed by the parameter text, and the return type appears as
   // type text.
   return LookupElementBuilder.create(new SqlQualifiedResolveResult(forcedContext, symbol), name)
        .withIcon(DatabaseIcons.Function)
        .withPresentableText(name + parametersText)
        .withTypeText(returnTypeText)
        .withInsertHandler(insertHandler);
  }

  /**
   * A prototype matches when every parameter is a simple parameter whose data type equals the
   * routine argument at the same position, and the counts are equal. With arguments (int, text)
   * and a one-parameter prototype (int), the loop passes, but an argument remains, so there is no
   * match. The first match wins.
   */
  @Nullable
  private static BuiltinFunction.Prototype findMatchingPrototype(@NotNull DasRoutine def, @Nullable BuiltinFunction definition) {
    if (definition == null) return null;
    Iterable<? extends DasArgument> arguments = def.getArguments();
    for (BuiltinFunction.Prototype prototype : definition.getPrototypes()) {
      Iterator<? extends DasArgument> iterator = arguments.iterator();
      boolean match = true;
      for (BuiltinFunction.Parameter param : prototype.getParams()) {
        if (!(param instanceof BuiltinFunction.SimpleParameter) || !iterator.hasNext()) {
          match = false;
          break;
        }
        DasArgument argument = iterator.next();
        DataType type = argument.getDasType().toDataType();
        DasType dasType2 = ((BuiltinFunction.SimpleParameter)param).getType().getDasType();
        // A parameter type with no DAS type cannot match.
        DataType type2 = dasType2 != null ? dasType2.toDataType() : null;
        if (type2 == null || !type.equals(type2)) {
          match = false;
          break;
        }
      }
      if (match && !iterator.hasNext()) return prototype;
    }
    return null;
  }

  /**
   * Returns the routine's displayed parameters. For Oracle, when the first raw argument is named
   * SELF in any case, one element is skipped from the parameter sequence.
   */
  @NotNull
  public static Iterable<? extends DasArgument> getSignatureArguments(@NotNull DasRoutine def, @NotNull DatabaseDialect dialect) {
    JBIterable<? extends DasArgument> parameters = DasUtil.getParameters(def);
    if (dialect.getDbms().isOracle()) {
      // Oracle object methods define an implicit SELF first argument, which should not appear in formal parameter lists.
      Iterator<? extends DasArgument> iterator = def.getArguments().iterator();
      if (iterator.hasNext()) {
        DasArgument argument = iterator.next();
        if (SELF.equalsIgnoreCase(argument.getName())) {
          parameters = parameters.skip(1);
        }
      }
    }

    return parameters;
  }

  /**
   * Appends the parameters to the builder: "(" or a space first, ", " between items, and ")" or
   * nothing at the end. Each item is the name, if present, plus a space and the type. No
   * parameters gives "()" with parentheses or a single space without.
   */
  @NotNull
  public static DdlBuilder addParametersText(final @NotNull DdlBuilder builder, final @NotNull Iterable<? extends DasArgument> parameters, boolean useSpaces) {
    builder.symbol(useSpaces ? " " : "(");

    boolean first = true;
    for (DasArgument p : parameters) {
      if (first) {
        first = false;
      }
      else {
        builder.symbol(",").space();
      }
      String name = p.getName();
      if (!DasUtil.isNoName(name)) builder.identifier(name).symbol(" ");
      builder.type(p);
    }

    builder.symbol(useSpaces ? "" : ")");
    return builder;
  }

  /**
   * Builds an item for one built-in prototype. The name takes the built-in case setting only if
   * the recased name still maps to the same function in the dialect, so a recasing that would
   * point at another function is not used. Matching is case-sensitive unless the setting is MIXED
   * and the dialect's routine casing is insensitive.
   */
  public static LookupElement createLookupItem(@NotNull final BuiltinFunction.Prototype prototype,
                                               @NotNull final SqlLanguageDialect dialect,
                                               @Nullable final PsiElement place, @NotNull final Project project) {
    Case intrinsic = dialect.getCasing(ObjectKind.ROUTINE, null).plain;
    // Settings come from the editing place when there is one, otherwise from the project's
    // settings for this dialect.
    SqlCodeStyleSettings settings = place != null ? SqlPsiMiscUtil.settings(place) : SqlCodeStyles.getSqlSettings(project, dialect);
    Case settingsCase = settings.getBuiltInCase();

    boolean canBeCalledWithoutParens = ((SqlLanguageDialectEx) dialect).canBeCalledWithoutParens(prototype);
    boolean noParams = prototype.getParams().length == 0;
    BuiltinFunction function = prototype.getFunction();
    String name = function.getName();
    if (settingsCase != Case.MIXED) {
      String casedName = settingsCase.apply(name);
      if (((SqlLanguageDialectEx) dialect).getSupportedFunctions().get(casedName) == function) {
        name = casedName;
      }
    }

    return LookupElementBuilder.create(prototype, name)
      .withCaseSensitivity(settingsCase != Case.MIXED || intrinsic.sensitive)
      .withRenderer(new LookupElementRenderer<>() {
        @Override
        public void renderElement(@NotNull final LookupElement element, @NotNull final LookupElementPresentation presentation) {
          presentation.setIcon(DatabaseIcons.Function);
          presentation.setItemText(element.getLookupString());

          // A no-argument function that may be called without parentheses shows no parameter
          // block; every other prototype shows its block.
          String params = noParams && canBeCalledWithoutParens ? "" : new BuiltinFunction.ParameterBlock(-1, prototype.getBlockType(), prototype.getParams(), false).toString();
          presentation.appendTailText(params, true);
          presentation.setTypeText(prototype.getReturnType().getDisplayName());
        }
      })
      .withInsertHandler(new SqlInsertHandlers.FunctionElementInsertHandler(dialect.getDbms(), canBeCalledWithoutParens, noParams, null, function, prototype));
  }

  /**
   * The lookup string drives matching and insertion, while the renderer shows presentationString
   * instead.
   */
  public static LookupElement createTextLookup(final String lookupString, final String presentationString, final double priority) {
    return PrioritizedLookupElement.withPriority(LookupElementBuilder.create(lookupString).withRenderer(new LookupElementRenderer<>() {
      @Override
      public void renderElement(@NotNull LookupElement element, @NotNull LookupElementPresentation presentation) {
        presentation.setItemText(presentationString);
      }
    }), priority);
  }

  /**
   * Overload without extra lookup aliases.
   */
  @NotNull
  public static LookupElement createKeywordLookupElement(@NotNull Case keywordCase,
                                                         @NotNull String str,
                                                         @Nullable String tail,
                                                         @Nullable InsertHandler<LookupElement> handler,
                                                         double correction,
                                                         boolean strikeout) {
    return createKeywordLookupElement(keywordCase, str, tail, handler, correction, ContainerUtil.emptyList(), strikeout);
  }

  /**
   * Keyword matching is case-sensitive only for fixed UPPER or LOWER keyword case. Keywords are
   * bold, an optional tail follows after a space, and the base priority 7 is shifted by
   * correction.
   */
  @NotNull
  public static LookupElement createKeywordLookupElement(@NotNull Case keywordCase,
                                                         @NotNull String str,
                                                         @Nullable String tail,
                                                         @Nullable InsertHandler<LookupElement> handler,
                                                         double correction,
                                                         @NotNull Collection<String> aliases,
                                                         boolean strikeout) {
    boolean caseSensitive = keywordCase == Case.UPPER || keywordCase == Case.LOWER;
    String itemText = keywordCase.apply(str);
    if (tail != null) itemText += " " + tail;
    LookupElement element = PrioritizedLookupElement.withPriority(createLookupItem(itemText, true, strikeout, caseSensitive, handler, aliases), 7 + correction);
    return element;
  }

  /**
   * The declared column type is tried first; if it yields boolean or enum values, the column's
   * type is not rebuilt for the place. Otherwise the type is rebuilt for the place's dialect and
   * the general rules apply.
   */
  public static void addItemsFromExpectedColumnType(@NotNull Consumer<? super LookupElement> consumer, @NotNull DasColumn column, @NotNull PsiElement place) {
    SqlLanguageDialectEx dialect = SqlImplUtil.getSqlDialectSafe(place);
    if (addValuesFromDataType(consumer, column.getDasType(), place instanceof SqlStringLiteralExpression, dialect)) return;

    DasType type = getColumnDasType(column, place);
    addItemsFromExpectedColumnType(consumer, place, type, dialect);
  }

  /**
   * Inside a string literal, booleans are not offered; otherwise a boolean-category type gives
   * true and false, and other types fall through to the data-type rules.
   */
  public static void addItemsFromExpectedColumnType(@NotNull Consumer<? super LookupElement> consumer,
                                                    @NotNull PsiElement place,
                                                    @NotNull DasType type,
                                                    SqlLanguageDialectEx dialect) {
    boolean quoted = place instanceof SqlStringLiteralExpression;

    if (!quoted && DasTypeUtilsKt.getCategory(type) == DasTypeCategory.BOOLEAN) {
      addTrueFalse(consumer);
    }
    else {
      addValuesFromDataType(consumer, type, quoted, dialect);
    }
  }

  /**
   * Priority 250 matches the type-match boost used for symbols.
   */
  private static void addTrueFalse(@NotNull Consumer<? super LookupElement> consumer) {
    consumer.consume(PrioritizedLookupElement.withPriority(LookupElementBuilder.create("true").withBoldness(true), 250));
    consumer.consume(PrioritizedLookupElement.withPriority(LookupElementBuilder.create("false").withBoldness(true), 250));
  }

  /**
   * Returns true when anything was added. Outside a literal, a type named boolean or bool gives
   * true and false. Enum values are each adjusted for quoting and added with priority 250. An
   * empty enum list adds nothing and returns false.
   */
  private static boolean addValuesFromDataType(@NotNull Consumer<? super LookupElement> consumer,
                                               DasType dasType,
                                               boolean quoted,
                                               SqlLanguageDialectEx dialect) {
    DataType dataType = DasTypeUtilsKt.unwrap(dasType, true).toDataType();
    if (!quoted) {
      if ("boolean".equals(dataType.typeName) || "bool".equals(dataType.typeName)) {
        addTrueFalse(consumer);
        return true;
      }
    }
    List<String> enumValues = dataType.enumValues;
    if (enumValues != null) {
      boolean added = false;
      for (String enumValue : enumValues) {
        enumValue = fixEnumValue(enumValue, quoted, dialect);
        consumer.consume(PrioritizedLookupElement.withPriority(LookupElementBuilder.create(enumValue), 250));
        added = true;
      }
      return added;
    }
    return false;
  }

  @NotNull
  private static DasType getColumnDasType(@NotNull DasColumn column, @NotNull PsiElement place) {
    DasType type = SqlImplUtil.rebuildDasType(column.getDasType(), SqlImplUtil.getSqlDialectSafe(place), place);
    return type;
  }

  /**
   * For ClickHouse, the "= number" part of an enum entry is removed: "'hello' = 1" becomes
   * "'hello'". Then outside a literal an unquoted value is wrapped in single quotes, and inside a
   * literal a quoted value is unquoted, so "'hello'" becomes hello. Other values are returned
   * unchanged.
   */
  @NotNull
  private static String fixEnumValue(@NotNull String enumValue, boolean insideLiteral, SqlLanguageDialectEx dialect) {
    if (dialect.getDbms().isClickHouse()) {
      // Enum('hello' = 1, 'world' = 2)
      int quote = enumValue.indexOf('\'');
      // The search moves to the closing quote, so an '=' inside the quoted name is not taken as
      // the separator.
      quote = quote == -1 ? -1 : enumValue.indexOf('\'', quote + 1);
      // Without quotes the search for '=' starts at the beginning.
      int eq = enumValue.indexOf('=', quote == -1 ? 0 : quote);
      if (eq != -1) {
        enumValue = enumValue.substring(0, eq).trim();
      }
    }
    
    if (!insideLiteral && !StringUtil.isQuotedString(enumValue)) {
      return "'" + enumValue + "'";
    }
    else if (insideLiteral && StringUtil.isQuotedString(enumValue)) {
      return StringUtil.unquoteString(enumValue, '\'');
    }
    else {
      return enumValue;
    }
  }

  /**
   * Builds one item that inserts several columns as a comma-separated list. The last column is the
   * lookup object, and each distinct column name is a lookup string, so typing any of them finds
   * the item. The tail lists the distinct parent qualified names. It returns null when there are
   * no columns, exactly one distinct name, or an empty statement.
   */
  @Nullable
  public static LookupElement createAllColumnsLookupElement(@NotNull Iterable<? extends DasObject> columns,
                                                            @NotNull Project project,
                                                            @NotNull SqlLanguageDialectEx dialect,
                                                            int priority,
                                                            boolean parenthesized,
                                                            boolean canQualify,
                                                            List<PsiElement> qualifiers,
                                                            @NotNull Dbms dbms) {
    DdlBuilder classic = new DdlBuilder().configureBuilder(project, dialect).withDialect(dialect.getDatabaseDialect());
    DasObject last = null;
    Set<String> names = new HashSet<>();
    Set<String> parentNames = new HashSet<>();
    for (DasObject column : columns) {
      DasSymbol columnSymbol = DasSymbolUtil.wrapObjectToSymbol(column, project);

      // The name set is empty only before the first column, so the separator goes before every
      // later column.
      if (!names.isEmpty()) classic.symbol(",").space();
      // Quoting is suppressed for columns whose names are not quoted, so only quoted names are
      // rendered quoted.
      classic.suppressQuoteIdentifiers(!DbSqlUtilCore.isQuoted(column));
      String name = calcName(columnSymbol, null, SqlPsiMiscUtil::getIdentifierCase);
      if (name == null) name = column.getName();
      names.add(name);
      classic.columnRef(name);
      parentNames.add(QNameUtil.getQualifiedName((DasObject)column.getDasParent()));
      last = column;
    }
    // Names are deduplicated, so two columns both named id give one name and no item.
    if (last != null && names.size() != 1) {
      String statement = classic.getStatement();
      if (statement.isEmpty()) return null;

      // When qualification is allowed, the handler receives the qualifiers to place before the
      // inserted columns; otherwise a no-op handler is used.
      InsertHandler<LookupElement> handler = canQualify
                                             ? SqlInsertHandlers.createQualifierHandler(NamingServices.getNamingService(dbms), true, qualifiers)
                                             : SqlInsertHandlers.DUMMY_HANDLER;

      String parentName = String.join(", ", parentNames);
      // Matching is case-insensitive, and a closing parenthesis handler runs before the qualifier
      // handler when the list sits in parentheses.
      return PrioritizedLookupElement.withPriority(LookupElementBuilder.create(last, statement)
                                                     .withIcon(IconHolder.ourColumnColumnIcon)
                                                     .withLookupStrings(names)
                                                     .withCaseSensitivity(false)
                                                     .withTailText(StringUtil.isEmpty(parentName) ? "" : " (" + parentName + ")", true)
                                                     .withInsertHandler(parenthesized ? SqlInsertHandlers.chainHandlers(SqlInsertHandlers.ADD_RPAREN_LOOKUP_HANDLER, handler) : handler),
                                                   priority);
    }
    return null;
  }

  /**
   * True only when the expression is the callee of a function call that is the procedure of an
   * enclosing CREATE TRIGGER statement.
   */
  public static boolean isTriggerFunctionExpected(@NotNull SqlExpression expression) {
    PsiElement parent = expression.getParent();
    if (!(parent instanceof SqlFunctionCallExpression)) return false;
    SqlCreateTriggerStatement trigger = PsiTreeUtil.getParentOfType(parent, SqlCreateTriggerStatement.class);
    return trigger != null && trigger.getTriggerProcedure() == parent;
  }

  /**
   * Completion works on a copy of the file, so PSI symbols and inline reference symbols are mapped
   * back to the original file. Other symbols are returned as they are, and a failed mapping gives
   * null.
   */
  @Nullable
  private static DasSymbol getOriginalSymbol(@NotNull DasSymbol symbol) {
    if (symbol instanceof DasPsiSymbol) {
      return (DasSymbol)CompletionUtil.getOriginalElement((DasPsiSymbol)symbol);
    }
    else if (symbol instanceof DasInlineSymbol) {
      var element = CompletionUtil.getOriginalElement(((DasInlineSymbol)symbol).getDeclaringElement());
      PsiReference reference = element != null ? element.getReference() : null;
      return reference instanceof SqlReference ? DasSymbolUtil.getInlineSymbol((SqlReference)reference) : null;
    }
    return symbol;
  }

  /**
   * Unwraps a SqlQualifiedResolveResult first, then maps a symbol or a PSI element back to the
   * original file's symbol; other lookup objects give null.
   */
  @Nullable
  public static DasSymbol getTargetSymbol(@NotNull LookupElement lookup) {
    Object object = lookup.getObject();
    if (object instanceof SqlQualifiedResolveResult) {
      object = ((SqlQualifiedResolveResult)object).getTargetSymbol();
    }

    if (object instanceof DasSymbol) {
      return getOriginalSymbol((DasSymbol)object);
    }
    else if (object instanceof PsiElement) {
      return DasSymbolUtil.getSymbolByPsi(CompletionUtil.getOriginalElement((PsiElement)object));
    }

    return null;
  }

  @Nullable
  public static PsiElement getQualifier(@Nullable ResolveResult resolveResult) {
    return adjustQualifier(SqlImplUtil.getQualifier(resolveResult), SqlImplUtil.getImmediateTarget(resolveResult));
  }

  @Nullable
  public static PsiElement getQualifier(@NotNull ResolveState state) {
    return adjustQualifier(SqlImplUtil.getQualifier(state), SqlImplUtil.getImmediateTarget(state));
  }

  /**
   * When the qualifier is a query expression, it is replaced by the qualifier of whatever the
   * column's context reference resolves to. The result is null when the target is not a column
   * symbol or the column has no context reference. Other qualifiers pass through unchanged.
   */
  @Nullable
  private static PsiElement adjustQualifier(@Nullable PsiElement qualifier, @Nullable PsiElement immediateTarget) {
    if (qualifier instanceof SqlQueryExpression) {
      if (!(immediateTarget instanceof SqlColumnSymbol)) return null;
      PsiElement contextElement = ((SqlColumnSymbol)immediateTarget).getContextElement();
      if (!(contextElement instanceof SqlReferenceExpression)) return null;

      return SqlImplUtil.getQualifier(((SqlReferenceExpression)contextElement).resolveSingle());
    }
    else {
      return qualifier;
    }
  }

  /**
   * With QUOTE_IDENTIFIER == 2 the name is always enquoted with the preferred quotes. For a known
   * DBMS the naming service's script form is used. For an unknown DBMS the name is returned as it
   * is.
   */
  @NotNull
  public static String getNameQuotationSettingAware(@NotNull String name, @Nullable ObjectKind kind, @NotNull PsiFile contextFile) {
    Dbms dbms = SqlImplUtil.getDbms(contextFile);
    NamingService namingService = NamingServices.getNamingService(dbms);
    SqlCodeStyleSettings settings = SqlPsiMiscUtil.settings(contextFile);
    String openQuotes = settings.getQuotesPriority();
    String s = settings.QUOTE_IDENTIFIER == 2 ? namingService.enquote(name, kind, openQuotes) :
               dbms != Dbms.UNKNOWN ? namingService.catToScript(name, kind, openQuotes) : name;
    return s;
  }

  /**
   * Walks backwards leaf by leaf, past whitespace and comments, and returns null at the start of
   * the file.
   */
  @Nullable
  public static PsiElement getNonWSPrecedingLeaf(@NotNull PsiElement element) {
    PsiElement result = element;
    do {
      result = PsiTreeUtil.prevLeaf(result);
    }
    while (result instanceof PsiWhiteSpace || result instanceof PsiComment);

    return result;
  }

  /**
   * Walks forwards leaf by leaf, past whitespace and comments, and returns null at the end of the
   * file.
   */
  @Nullable
  public static PsiElement getNonWSucceedingLeaf(@NotNull PsiElement element) {
    PsiElement result = element;
    do {
      result = PsiTreeUtil.nextLeaf(result);
    }
    while (result instanceof PsiWhiteSpace || result instanceof PsiComment);

    return result;
  }

  /**
   * The nested holder class delays creating the icon until the all-columns item first uses it, as
   * Java initialises a class on first access.
   */
  private static class IconHolder {
    private static final Icon ourColumnColumnIcon = createColumnColumnIcon();

    @NotNull
    private static Icon createColumnColumnIcon() {
      // Two column icons are layered, the first shifted right by two fifths of the icon width, to
      // suggest several columns.
      int w = DatabaseIcons.Col.getIconWidth();
      LayeredIcon icon = new LayeredIcon(2);
      icon.setIcon(DatabaseIcons.Col, 0, 2 * w / 5, 0);
      icon.setIcon(DatabaseIcons.Col, 1);

      return icon;
    }
  }
}
