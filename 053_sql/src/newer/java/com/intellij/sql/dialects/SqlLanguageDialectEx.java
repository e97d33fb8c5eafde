/*
 * Supplies the shared behaviour behind SQL dialects: which built-in functions and types exist, how
 * USE statements and a data source's default context become TreePattern imports for name
 * resolution, how qualified, reserved and linked-data-source names resolve, how identifiers are
 * quoted and checked, and which clauses accept select aliases or aggregate calls. Most methods
 * return a fixed default or derive the answer from the dialect's Dbms, and subclasses override
 * them per database. The only mutable state is the lazily built type map, guarded by a lock. The
 * resolve and processor methods follow one convention: a false return means the processor asked to
 * stop, and it is passed straight up.
 */
package com.intellij.sql.dialects;

import com.intellij.codeInsight.completion.PrefixMatcher;
import com.intellij.codeInsight.daemon.impl.analysis.HighlightInfoHolder;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.database.Dbms;
import com.intellij.database.dataSource.LinkedDataSourceHelper;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasColumn;
import com.intellij.database.model.DasModel;
import com.intellij.database.model.DasNamed;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasOperator;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.ObjectName;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.script.generator.NamingService;
import com.intellij.database.script.generator.NamingServices;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.database.types.DasColumniationType;
import com.intellij.database.types.DasType;
import com.intellij.database.types.DasTypeSystem;
import com.intellij.database.types.DasTypeSystemBase;
import com.intellij.database.types.DasTypeSystems;
import com.intellij.database.types.DasTypeUtilsKt;
import com.intellij.database.util.Casing;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.DbSqlUtilCore;
import com.intellij.database.util.ObjectPath;
import com.intellij.database.util.ObjectPaths;
import com.intellij.database.util.SearchPath;
import com.intellij.database.util.TreePattern;
import com.intellij.database.util.TreePatternNode;
import com.intellij.database.util.TreePatternUtils;
import com.intellij.database.util.Version;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.Trinity;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.SqlBundle;
import com.intellij.sql.completion.SqlCompletionScopeProcessor;
import com.intellij.sql.completion.SqlInsertHandlers;
import com.intellij.sql.completion.SqlQualifiedResolveResult;
import com.intellij.sql.dataFlow.DFABuildingVisitor;
import com.intellij.sql.dataFlow.SqlErrorSpecHelper;
import com.intellij.sql.dialects.dateTime.SqlDateTimeLanguageHelper;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.editor.QuoteIdentifierQuickFix;
import com.intellij.sql.editor.SqlBaseValidationDelegate;
import com.intellij.sql.editor.SqlCloseBlockProcessor;
import com.intellij.sql.editor.SqlValidatingHighlightVisitor;
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings;
import com.intellij.sql.formatter.settings.SqlCodeStyles;
import com.intellij.sql.psi.SqlBatchBlock;
import com.intellij.sql.psi.SqlClause;
import com.intellij.sql.psi.SqlCommonTokens;
import com.intellij.sql.psi.SqlCompositeElement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlDefinitionHolder;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlGroupByClause;
import com.intellij.sql.psi.SqlHavingClause;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlIdentifierKeywordTokenType;
import com.intellij.sql.psi.SqlIfStatement;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlMatchDefineClause;
import com.intellij.sql.psi.SqlOrderByClause;
import com.intellij.sql.psi.SqlParameter;
import com.intellij.sql.psi.SqlParameterDefinition;
import com.intellij.sql.psi.SqlPivotColumnsClause;
import com.intellij.sql.psi.SqlQualifyClause;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReference;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlSelectStatement;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlThenClause;
import com.intellij.sql.psi.SqlUseDatabaseStatement;
import com.intellij.sql.psi.SqlVariableDefinition;
import com.intellij.sql.psi.SqlWhereClause;
import com.intellij.sql.psi.impl.SqlBlockStatementImpl;
import com.intellij.sql.psi.impl.SqlColumnDefinitionImpl;
import com.intellij.sql.psi.impl.SqlFunctionCallTableExpressionImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlMatchMeasuresClauseImpl;
import com.intellij.sql.psi.impl.SqlNamedParameterValueExpression;
import com.intellij.sql.psi.impl.SqlPositionalReference;
import com.intellij.sql.psi.impl.SqlProcedureDefinitionImpl;
import com.intellij.sql.psi.impl.SqlReferenceImpl;
import com.intellij.sql.psi.impl.SqlReferenceTypeElementImpl;
import com.intellij.sql.psi.impl.SqlSelectIntoNewTableClauseImpl;
import com.intellij.sql.psi.impl.SqlTableTypeBase;
import com.intellij.sql.psi.stubs.elementStubs.SqlColumnStub;
import com.intellij.sql.refactoring.SqlExtractVariableHelper;
import com.intellij.sql.refactoring.extractFunction.SqlExtractFunctionHelper;
import com.intellij.sql.symbols.DasSymbolUtil;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.ObjectUtils;
import com.intellij.util.Processor;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import icons.DatabaseIcons;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract base that each concrete dialect extends. getSupportedFunctions is the only abstract
 * member, and every other hook has a working default.
 */
public abstract class SqlLanguageDialectEx extends SqlLanguageDialect {
  /**
   * Lookup table of a dialect's built-in functions: by name (null is accepted), by a completion
   * prefix matcher, as the collection used for tokens, and as per-type method tables.
   */
  public interface BuiltinFunctions {
    @Nullable
    BuiltinFunction get(@Nullable String name);

    boolean contains(@Nullable String name);

    @NotNull
    Iterable<BuiltinFunction> byMatcher(@NotNull PrefixMatcher matcher);

    @NotNull
    Collection<BuiltinFunction> forTokens();

    /**
     * Returns the functions that act as methods of the named type, or null when there are none.
     */
    @Nullable
    BuiltinFunctions typeMethods(@NotNull String type, boolean empty);
  }

  /**
   * Reserved table entity named "dual" for this dialect's Dbms. It is offered only through
   * processReservedEntitiesWithTypeDual, and so only inside a FROM clause and only for unqualified
   * names.
   */
  protected final ReservedEntity myDualEntity = new ReservedEntity(getDbms(), "dual", ObjectKind.TABLE);
  /**
   * Guards the one-time construction of myTypes in getBuiltInTypes.
   */
  private final Object myLock = new Object();
  /**
   * Reserved column entities that processReservedEntitiesWithType offers together, with the
   * integer type, after a sequence qualifier.
   */
  private final ReservedEntity myNextValEntity = new ReservedEntity(getDbms(), "nextval", ObjectKind.COLUMN);
  private final ReservedEntity myCurrValEntity = new ReservedEntity(getDbms(), "currval", ObjectKind.COLUMN);
  /**
   * Null until the first getBuiltInTypes call, then assigned exactly once under myLock. Volatile
   * makes the filled map visible to other threads.
   */
  private volatile Map<String, BuiltinFunction.Type> myTypes;

  protected SqlLanguageDialectEx(@NonNls @NotNull String id) {
    super(id);
  }

  protected SqlLanguageDialectEx(@NotNull SqlLanguageDialect base, @NonNls @NotNull String id) {
    super(base, id);
  }

  /**
   * Maps a function name to a parser extension by looking up a composite element type registered
   * as "SQL_" + name; for name "CAST" the key is "SQL_CAST". Returns null when nothing is
   * registered under that key.
   */
  @Nullable
  public IElementType getFunctionParserExtension(@NotNull String name) {
    // makes sure SqlCompositeElementTypes is loaded before the lookup
    IElementType unused = SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE;
    return SqlTokenRegistry.findCompositeType("SQL_" + name);
  }

  /**
   * Builds the type map on first use by letting addTypes fill a fresh HashMap, then returns that
   * same instance on every later call. The whole body holds myLock, so addTypes runs at most once
   * per dialect instance even under concurrent calls. Callers get the live map, not a copy.
   */
  @NotNull
  public Map<String, BuiltinFunction.Type> getBuiltInTypes() {
    synchronized (myLock) {
      if (myTypes == null) {
        Map<String, BuiltinFunction.Type> res = new HashMap<>();
        // The map is filled before it is published to myTypes, so the field never holds a
        // half-filled map.
        addTypes(res);
        myTypes = res;
      }
      return myTypes;
    }
  }

  /**
   * Hook that fills the type map; it is called only from getBuiltInTypes. The default adds the
   * simple types for this dialect, and overrides can add to or replace them.
   */
  protected void addTypes(Map<String, BuiltinFunction.Type> accumulator) {
    SqlFunctionsUtil.addSimpleTypes(accumulator, this);
  }

  @NotNull
  public final DasTypeSystemBase getTypeSystem() {
    return DasTypeSystems.getTypeSystem(getDbms());
  }

  @NotNull
  public Set<BuiltinFunction.Location> getExpectedFunctionLocations(@Nullable SqlExpression e) {
    return e != null && isTableFunctionCallRef(e) ?
           EnumSet.of(BuiltinFunction.Location.NORMAL, BuiltinFunction.Location.TABLE_FUNCTION) :
           EnumSet.of(BuiltinFunction.Location.NORMAL);
  }

  /**
   * Every concrete dialect must provide its function table.
   */
  @NotNull
  public abstract BuiltinFunctions getSupportedFunctions();

  public boolean shouldQuotedTypeReferenceBeChecked(@NotNull String ref) {
    return true;
  }

  @NotNull
  public JBIterable<ObjectKind> getExtraKindsStrict(@NotNull SqlReferenceImpl reference) {
    if (reference.getReferenceElementType().getTargetKind() == ObjectKind.OBJECT_TYPE) {
      return JBIterable.of(ObjectKind.COLLECTION_TYPE, ObjectKind.ALIAS_TYPE, ObjectKind.TABLE_TYPE);
    }
    return JBIterable.empty();
  }

  @NotNull
  public Set<ObjectKind> getIgnoredParentKinds(@Nullable PsiElement qualifier, @NotNull ObjectKind target) {
    return Collections.emptySet();
  }

  public boolean isNamespaceParent(@NotNull SqlReferenceImpl enclosing) {
    return true;
  }

  /**
   * Hook for extra declarations of a table type; true keeps the resolve walk going, and the
   * default adds nothing.
   */
  public boolean processTypeExtra(SqlTableType type, SqlScopeProcessor processor, ResolveState state, PsiElement context) {
    return true;
  }

  @Override
  @NotNull
  public DatabaseDialectEx getDatabaseDialect() {
    return DbImplUtilCore.getDatabaseDialect(getDbms());
  }

  /**
   * Final step that most import computations pass their pattern through. dsNames may be null, as
   * processImports passes it. The default returns the pattern unchanged.
   */
  @NotNull
  public TreePattern applyImplicitImports(@Nullable ObjectName[] dsNames, @NotNull TreePattern pattern) {
    return pattern;
  }

  /**
   * Only packages and object types are wrapped by default; the definition itself is not consulted.
   */
  public boolean shouldWrap(SqlDefinition definition, ObjectKind kind) {
    return kind == ObjectKind.PACKAGE || kind == ObjectKind.OBJECT_TYPE;
  }

  /**
   * Uses the context chain rather than plain parents, so a position reached through injected or
   * context-linked PSI still counts as being inside a FROM clause.
   */
  public boolean isTableAliasAllowedAt(@NotNull PsiElement position) {
    return PsiTreeUtil.getContextOfType(position, SqlFromClause.class) != null;
  }

  public boolean requiresAsForAliasAt(@NotNull PsiElement position) {
    return false;
  }

  /**
   * A prototype can be written without parentheses only if it takes zero parameters, its
   * function's "parens" attribute is not "required", and its "analytic" attribute is not "true". A
   * no-argument function with neither attribute set returns true; the same function marked
   * analytic returns false.
   */
  public boolean canBeCalledWithoutParens(@NotNull BuiltinFunction.Prototype prototype) {
    BuiltinFunction def = prototype.getFunction();
    return prototype.getParams().length == 0 &&
           !"required".equals(def.getDialectAttribute("parens")) &&
           !"true".equals(def.getDialectAttribute("analytic"));
  }

  /**
   * Turns the references of a USE-like statement into an import pattern merged into prev. A null
   * anywhere in the list discards everything and yields the file's default initial pattern. An
   * empty list either keeps prev or masks the schema path. Otherwise, each reference's pattern is
   * unioned and merged with prev under the rules of the anonymous group factory below.
   */
  @NotNull
  public TreePattern processImports(@NotNull List<SqlReferenceExpression> references, boolean isInclusive,
                                    @NotNull SqlFile sqlFile, @NotNull TreePattern prev) {
    List<SqlReferenceExpression> refs = new SmartList<>();
    ObjectKind kind = null;

    boolean reset = false;
    // The walk runs from the last reference to the first, so hitting a null stops collection and
    // forces the reset, whatever follows it in the list.
    for (SqlReferenceExpression ref : ContainerUtil.iterateBackward(references)) {
      if (ref == null) {
        reset = true;
        break;
      }
      refs.add(ref);
      ObjectKind k = ref.getReferenceElementType().getTargetKind();
      // All references of one statement must target the same object kind. With assertions
      // disabled, kind simply ends up as the kind of the first reference in list order.
      assert kind == null || kind == k;
      kind = k;
    }
    if (reset) return SqlImportBuilder.getDefaultInitialPattern(sqlFile);


    // An empty reference list changes nothing unless the dialect can work without a current
    // schema.
    if (refs.isEmpty()) {
      if (!canBeWithoutCurrentSchema()) return prev;
      List<ObjectKind> path = SqlImportUtil.getSingleRootPath(ObjectKind.SCHEMA, getDbms());
      if (path == null) return applyImplicitImports(null, TreePattern.EMPTY);
      // The first element of the root path is dropped and the rest reversed; for a path [A, B, C]
      // the kinds become [C, B], with a mask of two trues. The array size path.size() - 1 matches
      // that sublist.
      ObjectKind[] kinds = ContainerUtil.reverse(path.subList(1, path.size())).toArray(new ObjectKind[path.size() - 1]);
      boolean[] mask = new boolean[kinds.length];
      Arrays.fill(mask, true);
      return applyImplicitImports(null, TreePatternUtils.mask(prev, kinds, mask, false));
    }

    // Each reference contributes one pattern from createRefPattern. Null patterns are dropped
    // before the union.
    TreePattern state = TreePatternUtils.union(JBIterable.from(refs).transform(r -> createRefPattern(prev, (SqlReferenceExpression)r)).filter(
      Conditions.notNull()));

    // Merges prev with the new state. The overrides below decide, from the first two members of
    // each group or node list, whether it survives the merge. Children are not merged.
    state = new TreePatternUtils.GroupedGroupFactory() {
      @Override
      protected boolean checkGroup(TreePatternNode.BaseNaming naming, ObjectKind kind, @NotNull Iterable<TreePatternNode.Group> value) {
        return hasSecond(value);
      }

      @Override
      protected boolean checkNode(TreePatternNode.BaseNaming naming, ObjectKind kind, @NotNull Iterable<TreePatternNode> value) {
        return hasSecond(value);
      }

      @Override
      protected boolean willDestroyEmpty(TreePatternNode.BaseNaming naming, ObjectKind kind, Iterable<TreePatternNode> groups) {
        return !hasSecond(groups);
      }

      // Keeps a list when a second member is a group, or a positively named node. A single member
      // survives only for inclusive imports. An empty list is rejected, so willDestroyEmpty
      // reports true for it.
      private boolean hasSecond(@NotNull Iterable<?> value) {
        Iterator<?> it = value.iterator();
        Object first = it.hasNext() ? it.next() : null;
        Object second = it.hasNext() ? it.next() : null;
        if (second == null) return first != null && isInclusive; // skip unaliased named nodes
        if (!(second instanceof TreePatternNode)) return true;
        if (((TreePatternNode)second).naming instanceof TreePatternNode.PositiveNaming) return true;
        if (first == null) return false;
        return true; // skipped one unaliased
      }

      @Override
      public boolean mergeChildren() {
        return false;
      }
    }.merge(Arrays.asList(prev, state));
    return applyImplicitImports(null, state);
  }

  @NotNull
  public TreePattern processImports(@NotNull SqlUseDatabaseStatement stmt, @NotNull TreePattern prev) {
    return processImports(stmt.getUseReferences(), stmt.isInclusive(), (SqlFile)stmt.getContainingFile(), prev);
  }

  /**
   * The default builds the pattern from the reference and its target kind alone and ignores prev,
   * which overrides can consult.
   */
  protected TreePattern createRefPattern(@NotNull TreePattern prev, @NotNull SqlReferenceExpression ref) {
    return SqlImportUtil.createRefPattern(ref, ref.getReferenceElementType().getTargetKind(), getDbms());
  }

  /**
   * Batch blocks, IF statements and their THEN clauses, selects, expressions and definition
   * holders may contain DDL; all other elements may not.
   */
  public boolean canContainDdl(@NotNull PsiElement e) {
    return e instanceof SqlBatchBlock ||
           e instanceof SqlIfStatement ||
           e instanceof SqlThenClause ||
           e instanceof SqlSelectStatement ||
           e instanceof SqlExpression ||
           e instanceof SqlDefinitionHolder
      ;
  }

  @NotNull
  public SqlImportBuilder getImportBuilder() {
    return SqlImportBuilder.INSTANCE;
  }

  /**
   * While this stays false, a USE statement with no references leaves the current imports
   * untouched.
   */
  protected boolean canBeWithoutCurrentSchema() {
    return false;
  }

  @NotNull
  public TreePattern getDefaultImports(@Nullable DbDataSource dataSource) {
    ObjectName[] dsNames = SqlImportUtil.getRealDsNames(dataSource);
    TreePattern imports = getBaseImports(dataSource, dsNames);
    return applyImplicitImports(dsNames, imports);
  }

  @NotNull
  protected TreePattern getBaseImports(@Nullable DbDataSource dataSource, @Nullable ObjectName[] dsNames) {
    JBIterable<ObjectKind> kinds = DbImplUtilCore.getMetaModel(getDbms()).getRootNamespaceKinds();
    ObjectKind kind;
    if (kinds.contains(ObjectKind.DATABASE)) {
      kind = ObjectKind.DATABASE;
    }
    else if (kinds.contains(ObjectKind.SCHEMA)) {
      kind = ObjectKind.SCHEMA;
    }
    else {
      throw new AssertionError("Unexpected root kind");
    }

    ObjectName userName = ObjectName.plain(SqlDialectImplUtilCore.getUserName(SqlImportUtil.getConnectionConfig(dataSource)));
    DasNamespace namespace = getDefaultNamespace(dataSource, userName);

    if (namespace != null) {
      // A found namespace becomes the object pattern; when it is not itself a schema, a schema
      // node named after the user is added beneath it.
      return SqlDialectImplUtilCore.createObjectPattern(dsNames, namespace, namespace.getKind() == ObjectKind.SCHEMA
                                                                            ? null
                                                                            : SqlImportUtil.createNodeIfNotNull(userName, ObjectKind.SCHEMA));
    }
    return new TreePattern(SqlImportUtil.createDataSources(dsNames,
                                                           SqlImportUtil.createNodeIfNotNull(userName, kind)));
  }

  @NotNull
  public TreePattern forcedContextPattern(@Nullable DbDataSource dataSource, @Nullable SearchPath context) {
    ObjectName[] dsNames = SqlImportUtil.getRealDsNames(dataSource);
    List<ObjectPath> elements = SearchPath.getElements(context);
    return applyImplicitImports(dsNames, !elements.isEmpty()
                                    ? TreePatternUtils.union(JBIterable.from(elements).transform(path -> SqlDialectImplUtilCore
                                                                                                                     .createObjectPattern(
                                                                                                                       dsNames,
                                                                                                                       getDbms(), path,
                                                                                                                       (TreePatternNode.Group[])null)))
                                    : dsNames == null ? TreePattern.EMPTY : getBaseImports(dataSource, dsNames));
  }

  @NotNull
  public TreePattern srcFilePattern(@Nullable DbDataSource dataSource, @NotNull SearchPath object) {
    return forcedContextPattern(dataSource, object);
  }

  public boolean isSpecialFunctionReference(@NotNull IElementType elementType) {
     return false;
  }

  @Nullable
  public DasType getTableFunctionReturnType(@NotNull SqlFunctionCallExpression call) {
    return null;
  }

  public boolean isVariablePrefix(@Nullable String prefix) {
    return false;
  }

  public boolean isServerResolvedParameter(@NotNull SqlParameter parameter) {
    return false;
  }

  public boolean isMultiIdReference(@NotNull SqlReferenceExpression expression) {
    return false;
  }

  /**
   * Derives the object kind from the identifier and then defers to the project-based overload
   * through the protected middle step, which subclasses can override.
   */
  public String quoteIdentifier(@NotNull SqlIdentifier identifier, @NotNull String newElementName) {
    return quoteIdentifier(identifier, newElementName, SqlImplUtil.getIdentifierKind(identifier));
  }


  protected String quoteIdentifier(@NotNull SqlIdentifier identifier, @NotNull String newElementName, @Nullable ObjectKind kind) {
    return quoteIdentifier(identifier.getProject(), newElementName, kind);
  }

  public String quoteIdentifier(@NotNull Project project, @NotNull String newElementName) {
    return quoteIdentifier(project, newElementName, null);
  }

  /**
   * A name the naming service already considers quoted is returned unchanged, so it is never
   * quoted twice. Quoting is forced when the code style's QUOTE_IDENTIFIER setting equals 2 or the
   * name is a reserved keyword token. Otherwise catToScript decides, using the kind and the
   * configured quote priority.
   */
  public String quoteIdentifier(@NotNull Project project, @NotNull String newElementName, @Nullable ObjectKind kind) {
    SqlCodeStyleSettings settings = SqlCodeStyles.getSqlSettings(project, this);
    boolean force = settings.QUOTE_IDENTIFIER == 2
                    || isReservedKeyword(SqlTokenRegistry.findTokenType(newElementName));
    NamingService namingService = NamingServices.getNamingService(getDbms());
    if (namingService.isQuoted(newElementName)) return newElementName;

    return force
           ? namingService.enquote(newElementName, kind, settings.getQuotesPriority())
           : namingService.catToScript(newElementName, kind, true, settings.getQuotesPriority(), false);
  }

  @NotNull
  public JBIterable<? extends DasArgument> getSignatureParameters(@NotNull DasRoutine routine) {
    return DasUtil.getParameters(routine);
  }

  public boolean supportsSql92CharSetSpecFor(@NotNull IElementType element) {
    return false;
  }

  @NotNull
  public Icon getIcon() {
    Dbms dbms = getDbms();
    return dbms == Dbms.UNKNOWN ? DatabaseIcons.SqlScript : dbms.getIcon();
  }

  /**
   * Only positional references skip the name check by default.
   */
  public boolean shouldSkipResolveNameCheck(@Nullable DasSymbol symbol, ObjectKind type, @NotNull Set<ObjectKind> expectedTypes,
                                            @Nullable PsiElement element) {
    return element instanceof SqlPositionalReference;
  }

  @Override
  public boolean isResolveTargetAccepted(@Nullable DasSymbol symbol, ObjectKind type, @NotNull Set<ObjectKind> expectedTypes,
                                         @Nullable PsiElement element, boolean strict, boolean forCompletion) {
    if (forCompletion && supportsRowTypeSyntax()) {
      PsiElement context = element != null ? element.getParent() : null;
      if (context instanceof SqlReferenceTypeElementImpl &&
          context.getParent() instanceof SqlVariableDefinition) {
        return isTableTypeLookupCandidate(type, expectedTypes) || isColumnTypeLookupCandidate(type, expectedTypes);
      }

      PsiElement grand = context != null ? context.getParent() : null;
      if (context instanceof SqlReferenceExpression &&
          grand instanceof SqlReferenceTypeElementImpl &&
          grand.getParent() instanceof SqlVariableDefinition) {
        return ModelConsts.TABLE_OR_VIEW_KINDS.contains(type);
      }
    }

    return super.isResolveTargetAccepted(symbol, type, expectedTypes, element, strict, forCompletion);
  }

  @NotNull
  public String getDisplayName() {
    return getDbms().getDisplayName();
  }

  /**
   * When the name check passes for either nextval or currval and the qualifier resolves to a
   * sequence, both entities are offered with the integer type, even if only one name matched.
   * False is returned only if the processor stops.
   */
  @Override
  public boolean processReservedEntitiesWithType(@Nullable String name,
                                                 @NotNull PsiElement element,
                                                 boolean isQualified,
                                                 @NotNull SqlScopeProcessor processor) {
    DasTypeSystem t = getTypeSystem();
    if ((SqlImplUtil.equalsInsensitiveOrTrue(name, myNextValEntity.getName(), isQualified)
       || SqlImplUtil.equalsInsensitiveOrTrue(name, myCurrValEntity.getName(), isQualified))
      && SqlImplUtil.getQualifierKind(element) == ObjectKind.SEQUENCE
      ) {
      if (!processor.executeTarget(myNextValEntity, t.getIntType(), false, ResolveState.initial())) return false;
      if (!processor.executeTarget(myCurrValEntity, t.getIntType(), false, ResolveState.initial())) return false;
    }

    return true;
  }

  /**
   * Dialects without a linked data source helper never have linked references. A reference that
   * targets the linked kind directly is linked, and one with any other specific kind is not. For
   * ANY or NONE targets, the reference is resolved and any result of the linked kind counts.
   */
  private boolean isLinkedDSReference(@NotNull SqlReferenceExpression ref) {
    LinkedDataSourceHelper helper = LinkedDataSourceHelper.of(getDbms());
    if (helper == null) return false;
    ObjectKind linkedKind = helper.getLinkedDataSourceKind();
    ObjectKind kind = ref.getReferenceElementType().getTargetKind();
    if (kind == linkedKind) return true;
    if (kind != SqlDbElementType.ANY && kind != ObjectKind.NONE) return false;
    for (ResolveResult result : ref.multiResolve(false)) {
      DasSymbol symbol = DasSymbolUtil.getSymbol(result);
      if (symbol != null && symbol.getKind() == linkedKind) return true;
    }

    return false;
  }


  /**
   * Hook for offering additional targets alongside a resolved symbol; the default offers none.
   */
  public void addExtraResolveTargets(@NotNull SqlScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     @NotNull SqlReference ref,
                                     @NotNull DasSymbol symbol) {
  }

  /**
   * Only when columns are being processed and the qualifier's type is a table type are that type's
   * declarations walked. Otherwise it returns true, letting resolution continue.
   */
  public boolean processQualifiedResolve(@NotNull SqlScopeProcessor processor,
                                         @NotNull ResolveState state,
                                         @NotNull SqlReference ref,
                                         @NotNull DasType qualifierType) {
    if (SqlImplUtil.isProcessingOneOf(processor, ObjectKind.COLUMN) &&
       qualifierType instanceof SqlTableType) {
      return SqlImplUtil.processDeclarationsInType((SqlTableType)qualifierType, processor, state, ref.getElement());
    }
    else {
      return true;
    }
  }

  @Override
  public boolean processQualifiedResolve(@NotNull SqlScopeProcessor processor,
                                         @NotNull ResolveState state,
                                         @NotNull SqlReference ref, @NotNull SqlExpression qualifier) {
    if (!processQualifiedResolve(processor, state, ref, qualifier.getDasType())) return false;
    DasType dasType = DasTypeUtilsKt.unwrap(qualifier.getDasType());

    // The qualifier is recorded in the state only for the column-scope walk; the linked data
    // source walk starts from an initial state.
    ResolveState qualifiedState = SqlImplUtil.setQualifier(state, qualifier);
    if (processor.mayAccept(ObjectKind.COLUMN) &&
        dasType instanceof DasColumniationType) {
      // If earlier steps already found results, resolution stops here instead of adding
      // column-scope matches.
      if (!processor.isResultEmpty()) return false;
      if (!DasSymbolUtil.processScope(processor, qualifiedState, ((DasColumniationType)dasType).getColumnScope())) return false;
    }

    if (qualifier instanceof SqlReferenceExpression && isLinkedDSReference((SqlReferenceExpression)qualifier)) {
      for (ResolveResult qualifierResult : ((SqlReferenceExpression)qualifier).multiResolve(false)) {
        DasSymbol qualifierSymbol = DasSymbolUtil.getSymbol(qualifierResult);
        DasObject qualifierObject = qualifierSymbol != null ? qualifierSymbol.getDasObject() : null;

        if (ref instanceof SqlReferenceImpl && qualifierObject != null) {
          Project project = qualifier.getProject();
          ObjectPath path = ObjectPaths.of(qualifierObject);
          // For each data source of the processor, the qualifier object's path selects a linked
          // data source id. The reference is then resolved unqualified inside that data source
          // against the top-level file. Data sources that are not local, or whose link cannot be
          // found, are skipped.
          for (DbDataSource dataSource : processor.getDataSources()) {
            LocalDataSource localDataSource = DbImplUtilCore.getMaybeLocalDataSource(dataSource);
            if (localDataSource == null) continue;
            String linkedDataSourceId = localDataSource.getLinkedDataSourceIds().get(path);
            DbDataSource linkedDataSource = DbPsiFacade.getInstance(project).findDataSource(linkedDataSourceId);
            if (linkedDataSource == null) continue;
            boolean result = ((SqlReferenceImpl)ref).processUnqualifiedResolveInDataSource(
              processor, ResolveState.initial(), ((SqlReferenceImpl)ref).getTopLevelSqlFile().getOriginalFile(),
              null, false, linkedDataSource
            );
            if (!result) return false;
          }
        }
      }
      // If no linked target was found, an inline symbol built from the reference itself is offered
      // with the original state.
      if (!processor.isResultEmpty()) return true;
      return processor.executeTarget(DasSymbolUtil.getInlineSymbol(ref, true), null, false, state);
    }

    return super.processQualifiedResolve(processor, state, ref, qualifier);
  }

  @Override
  @Nullable
  public Condition<DasObject> getAdditionalExpandCondition(@NotNull SqlScopeProcessor processor, @NotNull PsiElement position) {
    if (processor instanceof SqlCompletionScopeProcessor &&
        getDatabaseDialect().getSearchPathObjectKind() == ObjectKind.DATABASE)
    {
      return o -> o.getKind() == ObjectKind.SCHEMA;
    }
    else {
      return super.getAdditionalExpandCondition(processor, position);
    }
  }

  /**
   * No identifier length limit by default, whatever the server version.
   */
  public int getMaxIdentifierLength(@NotNull SqlIdentifier identifier, @Nullable Version serverVersion) {
    return Integer.MAX_VALUE;
  }

  /**
   * "dual" is offered only when columns are not expected, the element is inside a FROM clause of
   * its own statement (the parent search stops at SqlStatement), and the reference is unqualified.
   * It is then resolved as an empty table, subject to the kind check.
   */
  protected boolean processReservedEntitiesWithTypeDual(@Nullable String name,
                                                        @NotNull PsiElement element,
                                                        boolean isQualified,
                                                        @NotNull SqlScopeProcessor processor) {
    if (processor.isExpected(ObjectKind.COLUMN)) return true;
    if (PsiTreeUtil.getParentOfType(element, SqlFromClause.class, true, SqlStatement.class) == null) return true;
    if (element instanceof SqlReferenceExpression && ((SqlReferenceExpression)element).getQualifierExpression() != null) return true;
    return processReservedEntitiesWithTypeSimple(myDualEntity, SqlTableTypeBase.EMPTY_TABLE, name, element, isQualified, processor, true, false);
  }

  /**
   * Feeds the parameters that named arguments may refer to. Symbols that are neither a routine nor
   * a constructor produce nothing and return true. A PSI procedure definition supplies its
   * parameter definitions directly, while model routines have each parameter wrapped into a
   * symbol. Processing stops as soon as the processor returns false.
   */
  public boolean processNamedArgumentCandidates(@Nullable DasSymbol callableSymbol,
                                                Processor<? super DasSymbol> processor,
                                                @NotNull Project project) {
    DasRoutine routine = SqlFunctionsUtil.getRoutineOrConstructor(callableSymbol);
    if (routine == null) return true;

    Object object = callableSymbol != null ? callableSymbol.getDasObject() : null;

    if (object instanceof SqlProcedureDefinitionImpl) {
      SqlProcedureDefinitionImpl procedureDefinition = (SqlProcedureDefinitionImpl)object;
      Iterable<SqlParameterDefinition> parameters = procedureDefinition.getArguments();
      for (SqlParameterDefinition parameter : parameters) {
        if (!processor.process(parameter)) return false;
      }
    }
    else {
      for (DasArgument parameter : DasUtil.getParameters(routine)) {
        if (!processor.process(DasSymbolUtil.wrapObjectToSymbol(parameter, project))) return false;
      }
    }
    return true;
  }

  @Override
  public TokenSet getStatementSeparators() {
    return SqlCommonTokens.STATEMENT_SEPARATORS;
  }

  /**
   * Prefers the green stub, so no AST is loaded. With a stub, only the stub element's
   * auto-increment flag counts, and a non-BasicTableColumn element gives false. Without a stub, a
   * GENERATED AS IDENTITY child in the column's AST makes it auto-increment. Columns that are not
   * PSI elements give false.
   */
  public boolean isAutoIncrementColumn(@NotNull DasColumn column) {
    SqlColumnStub stub = column instanceof SqlColumnDefinitionImpl ? (SqlColumnStub)((SqlColumnDefinitionImpl)column).getGreenStub() : null;
    if (stub != null) {
      BasicTableColumn tc = ObjectUtils.tryCast(stub.getElement(), BasicTableColumn.class);
      return tc != null && tc.isAutoInc();
    }

    ASTNode node = column instanceof PsiElement ? ((PsiElement)column).getNode() : null;
    if (node != null && node.findChildByType(SqlCompositeElementTypes.SQL_COLUMN_GENERATED_AS_IDENTITY_CLAUSE) != null) {
      return true;
    }

    return false;
  }

  /**
   * Adds every kind that may enclose the given kind: a SqlDbElementType's declared parent, fixed
   * extras, then the metamodel's parents of the unaliased kind. Variables, users and system
   * variables can nest in their own kind. For INDEX the accumulator receives SCHEMA plus the
   * metamodel parents; a list accumulator may therefore hold duplicates.
   */
  @Override
  public <T extends Collection<ObjectKind>> T getParentDbTypes(T accumulator, ObjectKind type) {
    if (type instanceof SqlDbElementType) ContainerUtil.addIfNotNull(accumulator, ((SqlDbElementType)type).parentType);
    if (type == ObjectKind.VARIABLE) accumulator.add(ObjectKind.VARIABLE);
    if (type == ObjectKind.INDEX) accumulator.add(ObjectKind.SCHEMA);
    if (type == ObjectKind.TRIGGER) accumulator.add(ObjectKind.SCHEMA);
    if (type == ObjectKind.OBJECT_TYPE) accumulator.add(ObjectKind.SCHEMA);
    if (type == ObjectKind.PARTITION) accumulator.add(ObjectKind.TABLE);
    if (type == ObjectKind.COLUMN) accumulator.add(SqlDbElementType.PATTERN_SYMBOL);
    DbImplUtilCore.getMetaModel(getDbms()).getParentKinds(unaliased(type)).addAllTo(accumulator);
    if (type == ObjectKind.USER) accumulator.add(ObjectKind.USER);
    if (type == SqlDbElementType.SYSTEM_VARIABLE) accumulator.add(SqlDbElementType.SYSTEM_VARIABLE);
    return accumulator;
  }

  public boolean respectsCurrentTracerContext(@Nullable SqlDefinition definition) {
    return true;
  }

  /**
   * The default keeps the requested parent kind, with true and an empty string as the other two
   * parts, for any definition.
   */
  @NotNull
  public Trinity<ObjectKind, Boolean, String> getImplicitParentInfo(@Nullable SqlDefinition definition,
                                                                    @NotNull ObjectKind parentKind) {
    return Trinity.create(parentKind, true, "");
  }

  /**
   * For a select, collects every SELECT INTO new-table clause, without descending into those
   * clauses. For a block statement, yields its direct definition children first, then recurses
   * into every composite child, so nested blocks contribute too. Every other statement yields
   * nothing.
   */
  public JBIterable<? extends SqlDefinition> extractDefinitions(@NotNull SqlElement statement) {
    if (statement instanceof SqlSelectStatement) {
      // todo custom parser extension point
      return SqlImplUtil.sqlTraverser(statement)
        .expand(Conditions.notInstanceOf(SqlSelectIntoNewTableClauseImpl.class)).filter(SqlSelectIntoNewTableClauseImpl.class);
    }
    else if(statement instanceof SqlBlockStatementImpl) {
      JBIterable<SqlCompositeElement> children = SqlImplUtil.childrenIt(statement).filter(SqlCompositeElement.class);
      // Definition children are also passed through the recursion, which contributes only when
      // they are selects or blocks themselves.
      return children.filter(SqlDefinition.class).append(children.flatten(child ->  extractDefinitions((SqlElement) child)));
    }
    else {
      return JBIterable.empty();
    }
  }

  /**
   * Character sets, collations, tablespaces, generic links, users, system variables, roles and
   * operators are not resolved by default. The expression is not consulted.
   */
  public boolean shallResolve(@Nullable SqlReferenceExpression expr, ObjectKind kind) {
    return kind != SqlDbElementType.CHARSET &&
           kind != ObjectKind.COLLATION &&
           kind != ObjectKind.TABLESPACE &&
           kind != SqlDbElementType.GENERIC_AT_LINK &&
           kind != ObjectKind.USER &&
           kind != SqlDbElementType.SYSTEM_VARIABLE &&
           kind != ObjectKind.ROLE &&
           kind != ObjectKind.OPERATOR;
  }

  @Override
  @NotNull
  public final Casing getCasing(@NotNull ObjectKind kind, @Nullable DasObject scope) {
     return getDatabaseDialect().getCasing(kind, scope);
  }

  public boolean mayContainExternalPsi() {
    return false;
  }

  @Override
  @NotNull
  public Collection<ObjectKind> getMajorChildKinds() {
    // Triggers and indexes are the major child kinds; the list lives in LazyData and is created
    // when that class is first used.
    return LazyData.MAJOR_CHILD_KINDS;
  }

  @Override
  public boolean shouldSkipFromQualification(@NotNull ObjectKind kind) {
    return DbImplUtilCore.isDataTable(kind);
  }

  public boolean canBeQualified(@NotNull SqlIdentifier identifier) {
    return true;
  }

  @NotNull
  protected TreePattern getSchemaBaseImports(@Nullable DbDataSource dataSource, @Nullable ObjectName[] dsNames, boolean unspecifiedDefault) {
    String database = SqlDialectImplUtilCore.getDatabaseName(SqlImportUtil.getConnectionConfig(dataSource));
    if (database == null && unspecifiedDefault) database = "default";

    return new TreePattern(SqlImportUtil.createDataSources(dsNames,
                                                           SqlImportUtil.createNodeIfNotNull(ObjectName.quoted(database), ObjectKind.SCHEMA)));
  }

  public boolean supportsJoinUsing() {
    return false;
  }

  public boolean supportsNaturalJoin() {
    return false;
  }

  public boolean supportsNestedColumns() {
    return false;
  }

  /**
   * Per-Dbms rules for where a select alias may be referenced. For MySQL, WHERE gives false,
   * HAVING and GROUP BY give true, and QUALIFY gives false. For PostgreSQL only GROUP BY gives
   * true. Clauses not listed here never see select aliases.
   */
  public boolean isSelectAliasVisibleIn(@NotNull SqlClause clause) {
    Dbms dbms = getDbms();
    if (clause instanceof SqlWhereClause) {
      return dbms.isMongo() || dbms.isSqlite() || dbms == Dbms.SNOWFLAKE || dbms.isRedshift();
    }
    else if (clause instanceof SqlHavingClause) {
      return dbms.isMongo() || dbms.isSqlite() || dbms == Dbms.SNOWFLAKE || dbms.isMysql() || dbms.isH2() || dbms.isRedshift() || dbms.isBigQuery();
    }
    else if (clause instanceof SqlGroupByClause) {
      return dbms.isMongo() || dbms.isSqlite() || dbms == Dbms.SNOWFLAKE || dbms.isMysql() || dbms.isPostgres() || dbms.isH2() || dbms.isBigQuery();
    }
    else if (clause instanceof SqlQualifyClause) {
      return dbms.isSnowflake() || dbms.isBigQuery();
    }
    return false;
  }

  /**
   * Only PostgreSQL expands a partial column alias list.
   */
  public boolean expandsPartialColumnAliasList() {
    return getDbms().isPostgres();
  }

  /**
   * True for every known Dbms except those listed. MARIA is excluded by direct comparison, while
   * other MySQL-family values are not.
   */
  public boolean insertsLengthParenthesesForVarchar() {
    Dbms dbms = getDbms();
    return dbms != Dbms.UNKNOWN &&
           !dbms.isCassandra() &&
           !dbms.isH2() &&
           !dbms.isHive() &&
           dbms != Dbms.MARIA &&
           !dbms.isPostgres() &&
           !dbms.isSnowflake() &&
           !dbms.isTransactSql() &&
           !dbms.isVertica();
  }

  /**
   * Generated GROUP BY lists reuse select aliases only for the databases listed here.
   */
  public boolean useSelectAliasesInGeneratedGroupBy() {
    Dbms dbms = getDbms();
    return dbms.isClickHouse() || dbms.isPostgres() || dbms.isH2() || dbms.isHive() || dbms.isMysql() || dbms.isSqlite() || dbms.isSnowflake();
  }

  /**
   * Returns the enclosing call only when the element is that call's callable expression. In f(x),
   * f yields the call, while x yields null.
   */
  @Nullable
  public SqlFunctionCallExpression getCallByCalleeExpression(@NotNull PsiElement element) {
    return SqlImplUtil.sqlParent(element) instanceof SqlFunctionCallExpression &&
           ((SqlFunctionCallExpression)SqlImplUtil.sqlParent(element)).getCallableExpression() == element ?
           (SqlFunctionCallExpression)SqlImplUtil.sqlParent(element) : null;
  }

  /**
   * A symbol is hidden only when the place is a call's callee and the symbol's object fails the
   * argument match. A missing place, a non-callee place, or a symbol without an object keeps it
   * visible.
   */
  public boolean shouldHide(@Nullable DasSymbol symbol, @Nullable PsiElement place) {
    if (place == null) return false;

    SqlFunctionCallExpression call = getCallByCalleeExpression(place);
    if (call != null) {
      DasObject dasObject = symbol != null ? symbol.getDasObject() : null;
      if (dasObject == null) {
        return false;
      }

      if (!checkArgumentMatch(dasObject, call)) return true;
    }

    return false;
  }

  /**
   * Objects that are not routines always fail the match, so shouldHide hides them at call sites.
   */
  protected boolean checkArgumentMatch(@NotNull DasObject dasObject, @NotNull SqlFunctionCallExpression call) {
    return dasObject instanceof DasRoutine && checkArgumentMatch((DasRoutine)dasObject, call);
  }

  /**
   * Matches positional arguments in order until the first named one, with a variadic parameter
   * absorbing all remaining arguments. The rest must be named and must target parameters at or
   * after namedArgStart. Every unmatched parameter must have a default, and every argument must
   * convert implicitly to its parameter's type. For parameters (a, b with a default), f(1) and
   * f(1, b => 2) match, while f(1, a => 2) fails.
   */
  protected boolean checkArgumentMatch(@NotNull DasRoutine routine, @NotNull SqlFunctionCallExpression call) {
    if (routine instanceof DasOperator) {
      return true;
    }
    SqlExpressionList parameterList = call.getParameterList();
    List<SqlExpression> arguments = parameterList != null ? parameterList.getExpressionList() : Collections.emptyList();
    List<? extends DasArgument> parameters = getSignatureParameters(routine).toList();
    Map<DasArgument, JBIterable<SqlExpression>> argumentMap = new HashMap<>();
    int paramCount = parameters.size();
    int argCount = arguments.size();
    int argIndex = 0;
    while (argIndex < argCount) {
      SqlExpression arg = arguments.get(argIndex);
      // Once a variadic parameter takes the tail, argIndex equals argCount, so the named-argument
      // loop below does not run.
      if (arg instanceof SqlNamedParameterValueExpression) break;
      if (argIndex >= paramCount) return false;
      DasArgument parameter = parameters.get(argIndex);
      if (parameter.isVariadic()) {
        argumentMap.put(parameter, JBIterable.from(arguments.subList(argIndex, argCount)));
        argIndex = argCount;
      }
      else {
        argumentMap.put(parameter, JBIterable.of(arg));
        argIndex++;
      }
    }
    int namedArgStart = argIndex;
    while (argIndex < argCount) {
      SqlExpression arg = arguments.get(argIndex++);
      if (!(arg instanceof SqlNamedParameterValueExpression)) return false;
      // The left operand of a named argument is cast to a reference expression to read its name
      // and quoting.
      SqlReferenceExpression paramRef = (SqlReferenceExpression)((SqlNamedParameterValueExpression)arg).getLOperand();
      Condition<DasNamed> condition = DbSqlUtilCore.byName(paramRef.getName(), paramRef.isQuoted(), null, this);
      int paramIndex = ContainerUtil.indexOf(parameters, condition);
      // Catches both an unknown name (index -1) and a name already filled positionally. A second
      // named argument for the same parameter replaces the first in the map.
      if (paramIndex < namedArgStart) return false;
      argumentMap.put(parameters.get(paramIndex), JBIterable.of(arg));
    }

    for (DasArgument parameter : parameters) {
      JBIterable<SqlExpression> args = argumentMap.get(parameter);
      if (args == null && !parameter.isDefaulted()) return false;
      if (args == null) continue;
      for (SqlExpression arg : args) {
        // Checks the conversion from the argument's data type to the parameter's through this
        // dialect's type system.
        if (!getTypeSystem().supportsImplicitConversion(arg.getDasType().toDataType(), parameter.getDasType().toDataType())) {
          return false;
        }
      }
    }

    return true;
  }

  @Nullable
  public SqlExtractVariableHelper getExtractVariableHelper() {
    return null;
  }

  @Nullable
  public SqlExtractFunctionHelper getExtractFunctionHelper() {
    return null;
  }

  @Nullable
  public ProblemDescriptor checkIdentifierText(SqlIdentifier identifier, InspectionManager manager, boolean onTheFly) {
    return checkIdentifierIsKeyword(identifier, manager, onTheFly, false);
  }

  @Nullable
  protected ProblemDescriptor checkIdentifierIsKeyword(SqlIdentifier identifier, InspectionManager manager, boolean onTheFly, boolean pl) {
    IElementType rawType = PsiUtilCore.getElementType(identifier.getFirstChild());
    IElementType type = rawType instanceof SqlIdentifierKeywordTokenType
                                ? ((SqlIdentifierKeywordTokenType)rawType).getKeyword()
                                : rawType;
    if (type instanceof SqlKeywordTokenType && (pl ? isReservedKeywordPL(type) : isReservedKeyword(type))) {
      return manager.createProblemDescriptor(
        identifier, SqlBundle.message("identifier.1.should.be.quoted", identifier.getName()),
        new QuoteIdentifierQuickFix(this), ProblemHighlightType.GENERIC_ERROR_OR_WARNING, onTheFly);
    }
    return null;
  }


  @Nullable
  protected ProblemDescriptor checkIdentifierStartsWithLetter(SqlIdentifier identifier, InspectionManager manager, boolean onTheFly) {
    String text = identifier.getText();
    if (text.length() > 0 && !Character.isLetter(text.charAt(0))) {
      return manager.createProblemDescriptor(
        identifier, SqlBundle.message("identifier.should.start.with.letter"),
        new QuoteIdentifierQuickFix(this), ProblemHighlightType.GENERIC_ERROR, onTheFly);
    }
    return null;
  }

  @Nullable
  public TextAttributesKey getHighlightingByCustomKind(@NotNull ObjectKind kind) {
    return null;
  }

  @NotNull
  public SqlValidatingHighlightVisitor.Delegate createValidationDelegate(@NotNull HighlightInfoHolder holder) {
    return new SqlBaseValidationDelegate(this, holder);
  }

  @NotNull
  public DFABuildingVisitor createDFAVisitor() {
    return new DFABuildingVisitor(this);
  }

  @NotNull
  public SqlErrorSpecHelper getErrorSpecHelper() {
    return SqlErrorSpecHelper.DEFAULT_INSTANCE;
  }

  @Nullable
  public SqlDateTimeLanguageHelper getDateTimeHelper() {
    return null;
  }

  /**
   * Wraps the single processor into a one-element array, and returns null rather than an empty
   * array when there is none.
   */
  public SqlCloseBlockProcessor[] getEnterHandlerBlockProcessors() {
    SqlCloseBlockProcessor processor = getEnterHandlerBlockProcessor();
    return processor != null ? new SqlCloseBlockProcessor[]{processor} : null;
  }

  @Nullable
  protected SqlCloseBlockProcessor getEnterHandlerBlockProcessor() {
    return null;
  }

  /**
   * Gates the %rowtype and %type completion behaviour in isResolveTargetAccepted.
   */
  protected boolean supportsRowTypeSyntax() {
    return false;
  }


  /**
   * Tables and views are row-type candidates only where an object type is expected.
   */
  private static boolean isTableTypeLookupCandidate(ObjectKind kind, @NotNull Set<ObjectKind> expectedTypes) {
    return ModelConsts.TABLE_OR_VIEW_KINDS.contains(kind) && expectedTypes.contains(ObjectKind.OBJECT_TYPE);
  }

  /**
   * Columns are %type candidates only where an object type is expected.
   */
  private static boolean isColumnTypeLookupCandidate(ObjectKind kind,  @NotNull Set<ObjectKind> expectedTypes) {
    return kind == ObjectKind.COLUMN && expectedTypes.contains(ObjectKind.OBJECT_TYPE);
  }

  public double getReferenceCompletionPriority(@NotNull SqlReferenceExpression reference) {
    return 0;
  }

  /**
   * In an object-type position, a table or view produces two items: "emp%rowtype" and "emp" with a
   * dot insert handler, for lookupString "emp". A column produces "emp%type". Otherwise the method
   * returns null.
   */
  @Nullable
  public List<LookupElementBuilder> createCompletionLookups(@NotNull SqlQualifiedResolveResult resolveResult,
                                                            @NotNull String lookupString,
                                                            @NotNull ObjectKind kind,
                                                            @NotNull Set<ObjectKind> expectedTypes) {
    if (isTableTypeLookupCandidate(kind, expectedTypes)) {
      return new SmartList<>(
        LookupElementBuilder.create(resolveResult, lookupString + "%rowtype"),
        LookupElementBuilder.create(resolveResult, lookupString).withInsertHandler(SqlInsertHandlers.DOT_INSERT_HANDLER)
      );
    }
    else if (isColumnTypeLookupCandidate(kind, expectedTypes)) {
      return Collections.singletonList(LookupElementBuilder.create(resolveResult, lookupString + "%type"));
    }

    return null;
  }

  /**
   * Inside a function call, aggregates are allowed only in unnest (case-insensitive), and never
   * when the call has no known definition. Otherwise the select list, HAVING, ORDER BY, pivot
   * columns, MATCH measures and define clauses, and statements allow them, plus QUALIFY for
   * Snowflake only.
   */
  public boolean allowsAggregateCalls(@NotNull PsiElement e) {
    if (e instanceof SqlFunctionCallExpression) {
      BuiltinFunction function = ((SqlFunctionCallExpression)e).getFunctionDefinition();
      if (function == null) return false;
      // todo move to type functions
      if (function.getName().equalsIgnoreCase("unnest")) return true;
      return false;
    }

    return e instanceof SqlSelectClause ||
           e instanceof SqlHavingClause ||
           e instanceof SqlQualifyClause && getDbms().isSnowflake() ||
           e instanceof SqlOrderByClause ||
           e instanceof SqlPivotColumnsClause ||
           e instanceof SqlMatchMeasuresClauseImpl ||
           e instanceof SqlMatchDefineClause ||
           e instanceof SqlStatement;

  }

  /**
   * True when the expression is the callee of a call wrapped in a table expression, or sits
   * directly inside a query expression.
   */
  private static boolean isTableFunctionCallRef(@NotNull PsiElement expr) {
    PsiElement parent = expr.getParent();
    return parent instanceof SqlFunctionCallExpression && parent.getParent() instanceof SqlFunctionCallTableExpressionImpl ||
           parent instanceof SqlQueryExpression;
  }

  /**
   * Works only for data sources whose delegate is a local data source with a model. Returns the
   * model's current root namespace, or else the root namespace named like the fallback, compared
   * case-sensitively when the fallback is quoted.
   */
  @Nullable
  protected static DasNamespace getDefaultTopNamespace(@Nullable DbDataSource dataSource, @Nullable ObjectName fallback) {
    LocalDataSource ds = dataSource == null ? null : ObjectUtils.tryCast(dataSource.getDelegate(), LocalDataSource.class);
    DasModel model = ds == null ? null : ds.getModel();
    if (model == null) return null;
    DasNamespace cur = model.getCurrentRootNamespace();
    if (cur == null && fallback != null) {
      cur = model.getModelRoots()
        .filter(DasNamespace.class)
        .filter(n -> Comparing.strEqual(fallback.name, n.getName(), fallback.quoted))
        .first();
    }
    return cur;
  }

  /**
   * A schema root is returned as is. Otherwise the current schema beneath it is preferred, falling
   * back to the root itself.
   */
  @Nullable
  protected static DasNamespace getDefaultNamespace(@Nullable DbDataSource dataSource, @Nullable ObjectName fallback) {
    DasNamespace cur = getDefaultTopNamespace(dataSource, fallback);
    if (cur == null || cur.getKind() == ObjectKind.SCHEMA) return cur;
    DasNamespace sc = getCurrentSchema(cur);
    return ObjectUtils.chooseNotNull(sc, cur);
  }

  /**
   * Picks the first schema child flagged current, or null when none is flagged or cur is null.
   */
  @Nullable
  protected static DasNamespace getCurrentSchema(@Nullable DasNamespace cur) {
    return cur == null
           ? null
           : cur.getDasChildren(ObjectKind.SCHEMA).filter(BasicNamespace.class).filter(given -> given.isCurrent()).first();
  }


  /**
   * Returns false only when the name check passes, the entity's kind is expected (or checkKind is
   * off), and the processor then asks to stop. In every other case it returns true.
   */
  protected static boolean processReservedEntitiesWithTypeSimple(@NotNull ReservedEntity entity,
                                                                 @Nullable DasType type,
                                                                 @Nullable String name,
                                                                 @NotNull PsiElement element,
                                                                 boolean isQualified,
                                                                 @NotNull SqlScopeProcessor processor,
                                                                 boolean checkKind,
                                                                 Boolean forceCaseSensitive) {
    if (SqlImplUtil.equalsInsensitiveOrTrue(name, entity.getName(), isQualified) &&
        (!checkKind || processor.isExpected(entity.getKind())) &&
        !processor.executeTarget(entity, type, forceCaseSensitive, ResolveState.initial())) return false;
    return true;
  }

  /**
   * Prefers the current schema under cur. Failing that, it takes a child namespace of any kind
   * named like the fallback, or null when there is none.
   */
  @Nullable
  protected static DasNamespace getDefaultSubNamespace(@Nullable DasNamespace cur, @Nullable ObjectName fallback) {
    if (cur == null) return null;
    DasNamespace schema = getCurrentSchema(cur);
    if (schema != null) return schema;
    if (fallback != null) {
      return cur.getDasChildren(null)
        .filter(DasNamespace.class)
        .filter(n -> Comparing.strEqual(fallback.name, n.getName(), fallback.quoted))
        .first();
    }
    return null;
  }


  /**
   * Holder class, so the constant list is built only when getMajorChildKinds first touches it.
   */
  static class LazyData {
    private static final Collection<ObjectKind> MAJOR_CHILD_KINDS = Arrays.asList(ObjectKind.TRIGGER, ObjectKind.INDEX);
  }
}
