/*
 * Resolves a SQL reference in the PSI tree to the database objects, definitions and builtins it
 * may name, and supplies the reference's type. multiResolve answers a few element shapes directly
 * and sends the rest through the platform ResolveCache. For unqualified references in an
 * SqlFileImpl, MY_RESOLVER also consults the file's own SqlResolveCache before calling
 * resolveInner. resolveInner drives a scope processor over candidate sources in a fixed order:
 * qualifier or local scopes, builtin functions, data sources, the mini catalog and a context
 * object. Its callback settles clashes between targets with per-DBMS policies, and the result is
 * sorted by the console search path. The expected object kinds, derived from the reference element
 * type and any enclosing namespace references, limit what the processor accepts.
 */
package com.intellij.sql.psi.impl;

import com.intellij.database.DatabaseDataKeysCore;
import com.intellij.database.Dbms;
import com.intellij.database.console.JdbcConsoleCore;
import com.intellij.database.console.JdbcConsoleProviderCore;
import com.intellij.database.dataSource.CrossDatabaseQueryService;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.model.DasColumn;
import com.intellij.database.model.DasDataSource;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DataSourceSnapshotManager;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbElement;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.psi.DbTable;
import com.intellij.database.psi.ModelNameIndex;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.database.types.DasType;
import com.intellij.database.types.DasTypeSystemBase;
import com.intellij.database.util.Case;
import com.intellij.database.util.Casing;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.DbSqlUtilCore;
import com.intellij.database.util.NameChecker;
import com.intellij.database.util.ObjectPath;
import com.intellij.database.util.ObjectPaths;
import com.intellij.database.util.SearchPath;
import com.intellij.database.util.Version;
import com.intellij.lang.ASTNode;
import com.intellij.model.Symbol;
import com.intellij.model.psi.PsiSymbolService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.source.resolve.ResolveCache;
import com.intellij.psi.impl.source.tree.TreeUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.database.SqlDataSource;
import com.intellij.sql.dialects.BuiltinFunction;
import com.intellij.sql.dialects.SqlDialectImplUtilCore;
import com.intellij.sql.dialects.SqlImportState;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.JdbcProcedureCall;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlCallStatement;
import com.intellij.sql.psi.SqlClause;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCommonTokens;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlCreateViewStatement;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlInfoElementType;
import com.intellij.sql.psi.SqlLabelHolder;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlParameterDefinition;
import com.intellij.sql.psi.SqlReference;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlResolveCache;
import com.intellij.sql.psi.SqlResolveResult;
import com.intellij.sql.psi.SqlRoutineDefinition;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.SqlSetAssignment;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlUpdateStatement;
import com.intellij.sql.symbols.DasSymbolUtil;
import com.intellij.util.Function;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ObjectUtils;
import com.intellij.util.PlatformUtils;
import com.intellij.util.TriConsumer;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;
import com.intellij.util.containers.OrderedSet;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

public abstract class SqlReferenceImpl implements SqlReference {
  /**
   * When true on the element or on the processor's place, a definition's own name element is
   * resolved normally instead of to the definition, and SqlDataSource delegates skip the merged
   * SQL-file root and go through the caller's predicate; it is read with a default of false.
   */
  public static final Key<Boolean> USE_SQL_DATA_SOURCE_MODEL = Key.create("USE_SQL_DATA_SOURCE_MODEL");
  /**
   * Read from the top-level original file: when TRUE, unqualified resolve looks only into the data
   * source of the file's DbElement context, if it has one, and skips data-source traversal, the
   * mini catalog and the context object.
   */
  public static final Key<Boolean> IGNORE_DATA_SOURCES = Key.create("IGNORE_DATA_SOURCES");
  /**
   * Read from the containing file: when TRUE and nothing has resolved yet, the mini catalog is
   * searched even if a local data source was traversed.
   */
  public static final Key<Boolean> LOOK_AT_MINICAT = Key.create("LOOK_AT_MINICAT");
  public static final Key<Boolean> COMPLETION_MODE = Key.create("COMPLETION_MODE");

  @NotNull
  private final static ResolveCache.PolyVariantResolver<SqlReferenceImpl> MY_RESOLVER = (reference, incompleteCode) -> {
    if (PlatformUtils.isJetBrainsClient()) return ResolveResult.EMPTY_ARRAY;

    PsiFile file = reference.getElement().getContainingFile();
    if (file instanceof SqlFileImpl &&
        reference.getQualifier() == null) {
      SqlResolveCache cache = ((SqlFileImpl)file).getResolveCache();
      ResolveResult[] result = cache.getResult(reference);
      if (result != null) {
        return result;
      }
      else {
        ResolveResult[] computed = reference.resolveInner();
        cache.cacheResult(reference, computed);
        return computed;
      }
    }
    else {
      return reference.resolveInner();
    }
  };

  @NotNull
  private final static ResolveCache.AbstractResolver<SqlReferenceImpl, DasType> MY_TYPE_RESOLVER =
    (reference, incompleteCode) -> reference.getDasTypeInner();

  /**
   * The PSI element this reference belongs to; equals and hashCode depend only on it and on the
   * runtime class.
   */
  private final SqlElement myElement;

  public SqlReferenceImpl(@NotNull SqlElement element) {myElement = element;}

  @Override
  public @Nullable SqlExpression getQualifier() {
    return getQualifierExpression();
  }

  /**
   * Null means the reference is unqualified, which selects processUnqualifiedResolveVariants and
   * lets MY_RESOLVER use the per-file cache.
   */
  public abstract @Nullable SqlExpression getQualifierExpression();

  @Override
  public abstract @NotNull String getReferenceName();

  @Override
  public boolean isQuoted() {
    // An element that is not an SqlNameElement is passed on as null by tryCast.
    return DbSqlUtilCore.isQuoted(ObjectUtils.tryCast(getElement(), SqlNameElement.class));
  }

  @NotNull
  public DasType getDasType() {
    // Resolves with recursion prevention and incompleteCode set to false; a null from the cache
    // becomes UNKNOWN, so callers get a non-null type.
    DasType type = ResolveCache.getInstance(getElement().getProject()).resolveWithCaching(this, MY_TYPE_RESOLVER, true, false);
    return type == null ? DasTypeSystemBase.UNKNOWN : type;
  }

  /**
   * Strict mode is used for drop targets, for JOIN USING columns and for the left side of a SET
   * assignment inside an UPDATE; the flag feeds initExpectedTargetTypes, getExpectedTypes and,
   * through them, the processor and kind widening.
   */
  public boolean resolveStrict() {
    // all targets in drop statements should be first resolving
    // joined x in join (select 1 x) on x=1 should be resolved to column under select expression
    if (SqlPsiMiscUtil.isDropTarget(myElement) || SqlPsiMiscUtil.isJoinUsingColumn(myElement)) {
      return true;
    }
    else {
      // ambiguity is possible with LValue expression
      // in set clauses (obviously, only in updates)
      SqlSetAssignment assignment = ObjectUtils.tryCast(myElement.getParent(), SqlSetAssignment.class);
      // When the parent is not a SqlSetAssignment, assignment is null, getParentOfType returns
      // null and the && stops before getLValue is called.
      return PsiTreeUtil.getParentOfType(assignment, SqlUpdateStatement.class) != null && assignment.getLValue() == myElement;
    }
  }

  @NotNull
  private DasType getDasTypeInner() {
    SqlLanguageDialectEx dialect = getSqlDialect();
    ResolveResult result = resolveSingle();
    PsiElement element = result != null ? result.getElement() : null;
    DasSymbol symbol = DasSymbolUtil.getSymbol(result);
    DasType type = dialect.getTypeSystem().getDasType(this, element, symbol);

    return type;
  }

  @Override
  public ResolveResult @NotNull [] multiResolve(boolean incompleteCode) {
    // A dblink-bearing reference takes the results of its nested child reference expression, or
    // none when there is no such child.
    if (SqlImplUtil.isRefWithDblink(myElement)) {
      SqlReferenceExpression nestedRef = PsiTreeUtil.getChildOfType(myElement, SqlReferenceExpression.class);
      ResolveResult[] results = nestedRef != null ? nestedRef.multiResolve(incompleteCode) : ResolveResult.EMPTY_ARRAY;
      return results;
    }
    SqlExpression qual = getQualifier();
    if (SqlImplUtil.isAsteriskRef(myElement)) {
      // The qualifier is resolved only when it is a reference expression; the asterisk result
      // itself is built directly and is not cached here.
      PsiElement qualifier = qual instanceof SqlReferenceExpression ? ((SqlReferenceExpression)qual).resolve() : null;

      DasSymbol symbol = DasSymbolUtil.getInlineSymbol(this);
      DasType dasType = getSqlDialect().getTypeSystem().getDasType(this, myElement, symbol);

      PsiElement immediateTarget = myElement;
      // For a table type the immediate target becomes an SqlAsteriskSymbol anchored on the type's
      // element, or on this element when the type has none; other types keep this element as the
      // immediate target.
      if (dasType instanceof SqlTableType) {
        PsiElement context = ((SqlTableType)dasType).getTypeElement();
        if (context == null) context = myElement;
        immediateTarget = new SqlAsteriskSymbol(context, (SqlTableType)dasType);
      }
      SqlResolveResult[] results = SqlResolveResultImpl.createSingleSqlResults(qualifier, immediateTarget, myElement, symbol);
      return results;
    }

    PsiElement parent = myElement.getParent();

    // When SqlPsiElementFactory.isROFile accepts the parent, its context stands in as the parent
    // for the definition check below.
    if (SqlPsiElementFactory.isROFile(parent)) {
      parent = parent.getContext();
    }
    // Resolving a definition's name to the definition itself needs no lookup, so a single result
    // with the definition as target, immediate target and symbol is returned.
    if (!USE_SQL_DATA_SOURCE_MODEL.get(getElement(), false) &&
        parent instanceof SqlDefinition && ((SqlDefinition)parent).getNameElement() == myElement) {
      // pointless resolve
      SqlResolveResult[] results = SqlResolveResultImpl.createSingleSqlResults(null, parent, parent, (SqlDefinition)parent);
      return results;
    }

    // Everything else runs MY_RESOLVER under ResolveCache with recursion prevention, passing
    // incompleteCode through.
    ResolveResult[] results = ResolveCache.getInstance(getElement().getProject()).resolveWithCaching(this, MY_RESOLVER, true, incompleteCode);
    return results;
  }

  @Override
  public ResolveResult resolveSingle() {
    ResolveResult[] results = multiResolve(false);
    for (ResolveResult result: results) {
      if (!isFakeGroup(result) && !SqlImplUtil.isMarkedUnresolved(result)) {
        return result;
      }
    }
    return results.length == 0 ? null : results[0];
  }

  @Override
  public @Nullable PsiElement resolveImmediate() {
    ResolveResult result = resolveSingle();
    PsiElement immediateTarget = result instanceof SqlResolveResult ? ((SqlResolveResult)result).getImmediateTarget() : null;
    return immediateTarget != null ? immediateTarget : resolve();
  }

  private static boolean isFakeGroup(ResolveResult res) {
    PsiElement element = res.getElement();
    return SqlFileImpl.isFakeGroup(element);
  }

  @Override
  public PsiElement resolve() {
    ResolveResult result = resolveSingle();
    return result == null ? null : result.getElement();
  }

  /**
   * Only results that SqlImplUtil.resolveVisible yields are turned into platform Symbols;
   * requireNonNull throws if such a result has no element.
   */
  public @NotNull Collection<? extends Symbol> resolveReference() {
    return SqlImplUtil.resolveVisible(this)
      .map(resolveResult -> PsiSymbolService.getInstance().asSymbol(Objects.requireNonNull(resolveResult.getElement())))
      .toList();
  }

  @Override
  public @NotNull PsiElement getElement() {
    return myElement;
  }

  @Override
  public @NotNull String getCanonicalText() {
    return myElement.getText();
  }

  /**
   * An element this reference already points to leaves the tree unchanged; a named element is
   * bound by renaming to its name; any other element is returned unchanged as this element.
   */
  public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
    if (isReferenceTo(element)) {
      return myElement;
    }
    if (element instanceof PsiNamedElement) {
      return handleElementRename(((PsiNamedElement)element).getName());
    }
    return myElement;
  }

  @Override
  public boolean isReferenceTo(@NotNull PsiElement e1) {
    if (isEmptyReferenceTo(myElement, e1)) {
      return true;
    }

    SqlReferenceElementType refType = getReferenceElementType();
    for (ResolveResult result : multiResolve(false)) {
      PsiElement e2 = result.getElement();
      if (myElement.getManager().areElementsEquivalent(e1, e2)) {
       return true;
      }
      if (refType == SqlCompositeElementTypes.SQL_LABEL_BACK_REFERENCE && e2 instanceof SqlDefinition) {
        SqlNameElement element = ((SqlDefinition)e2).getNameElement();
        if (element != null && isEmptyReferenceTo(element, e1)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Applies only when the element is a reference expression whose first and last child are one and
   * the same reference expression; the question is then passed to that inner reference. Any other
   * element, including a childless one, yields false.
   */
  private static boolean isEmptyReferenceTo(PsiElement element, PsiElement e1) {
    PsiElement lastChild = element instanceof SqlReferenceExpression ? element.getLastChild() : null;
    if (element.getFirstChild() == lastChild && lastChild instanceof SqlReferenceExpression) {
      return ((SqlReferenceExpression)lastChild).getReference().isReferenceTo(e1);
    }
    return false;
  }

  @Override
  public @NotNull SqlReferenceElementType getReferenceElementType() {
    ASTNode astNode = myElement.getNode();
    IElementType elementType = astNode != null ? astNode.getElementType() : null;
    SqlReferenceElementType type = elementType instanceof SqlReferenceElementType ?
                                   (SqlReferenceElementType) elementType : SqlCompositeElementTypes.SQL_REFERENCE;
    return type;
  }

  @NotNull
  public SqlScopeProcessor createResolveProcessor(final @NotNull TriConsumer<? super DasSymbol, ? super ResolveState, ? super SqlScopeProcessor> consumer) {
    final String referenceName = getReferenceName();

    final SqlLanguageDialectEx dialect = getSqlDialect();
    final List<DbDataSource> myDataSources = SqlImplUtil.getDataSources(getTopLevelSqlFile());
    // For an empty name under a qualifier no NameChecker is built, so every candidate that passes
    // the type check reaches the consumer.
    final boolean dontCheckName = StringUtil.isEmpty(referenceName) && getQualifierExpression() != null;
    final NameChecker nameChecker = dontCheckName ? null
                                                  : new NameChecker(referenceName,  isQuoted(), SqlImplUtil.getCasingProvider(dialect, myDataSources), dialect );
    return new SqlScopeProcessorBase(referenceName, dialect, myDataSources, myElement) {
      // Starts true and turns false once a symbol not marked unresolved is passed to the consumer;
      // resolveInner and the qualified and unqualified paths use it to decide fallbacks.
      boolean isEmpty = true;

      @Override
      public boolean isResultEmpty() {
        return isEmpty;
      }

      @Override
      public boolean executeTarget(@NotNull DasSymbol symbol, @Nullable DasType dasType, Boolean forcedCaseSens, @NotNull ResolveState state) {
        // The dialect may waive the name check for a symbol of a given kind at this place;
        // otherwise the checker compares names, with forcedCaseSens overriding its case rule when
        // non-null.
        if (nameChecker != null &&
            !dialect.shouldSkipResolveNameCheck(symbol, symbol.getKind(), getExpectedTypes(), getPlace()) &&
            !nameChecker.checkName(symbol, forcedCaseSens)) {
          return true;
        }
        if (!checkType(symbol, dasType)) return true;
        if (!DasSymbolUtil.isUnresolved(symbol)) {
          isEmpty = false;
        }
        consumer.accept(symbol, state, this);
        return dasType == null;
      }
    };
  }

  @Nullable
  private static SqlResolveResult findConflictingResult(@NotNull Set<SqlResolveResult> result,
                                                        @NotNull PsiElement newTarget,
                                                        @NotNull SqlLanguageDialectEx dialect) {
    for (SqlResolveResult resolveResult : result) {
      if (SqlImplUtil.isMarkedUnresolved(resolveResult)) {
        return resolveResult;
      }
    }

    if (newTarget instanceof SqlParameterDefinition) {
      return ContainerUtil.find(result, r -> r.getElement() instanceof DasColumn);
    }

    Dbms dbms = dialect.getDbms();
    if (newTarget instanceof DasColumn) {
      return dbms.isSnowflake() ||
             dbms.isRedshift()
             ? ContainerUtil.find(result, r -> r.getElement() instanceof SqlAsExpression)
             : null;
    }

    if (newTarget instanceof SqlCreateViewStatement) {
      return dialect.getDbms().isPostgres() ? ContainerUtil.find(result, r -> r.getElement() instanceof SqlCreateViewStatement) : null;
    }
    if (dbms.isSqlite() && newTarget instanceof DbTable) {
      return ContainerUtil.find(result, r -> {
        PsiElement element = r.getElement();
        return element instanceof SqlCreateStatement && SqlImplUtil.sqlChildren(element)
          .find(e -> PsiUtilCore.getElementType(e) == SqlCommonKeywords.SQL_VIRTUAL) != null;
      });
    }
    return null;
  }

  /**
   * How resolveInner treats a clash: DROP_EXISTING removes the current result and adds the new
   * one, KEEP_BOTH adds the new one, HIDE_NEW adds a hidden copy of it, and DROP_NEW adds nothing.
   */
  private enum ResolveConflictPolicy {
    DROP_EXISTING, DROP_NEW, HIDE_NEW, KEEP_BOTH
  }

  @NotNull
  private static ResolveConflictPolicy getPreference(@NotNull SqlResolveResult currentResult,
                                                     @NotNull SqlResolveResult newResult, @NotNull SqlLanguageDialectEx dialect) {
    if (SqlImplUtil.isMarkedUnresolved(currentResult)) return ResolveConflictPolicy.DROP_EXISTING;
    if (SqlImplUtil.isMarkedUnresolved(newResult)) return ResolveConflictPolicy.DROP_NEW;

    Dbms dbms = dialect.getDbms();

    PsiElement newPsi = newResult.getElement();
    PsiElement currentPsi = currentResult.getElement();
    // When a routine parameter meets a column of the same name, Oracle, HSQLDB and Db2 hide the
    // parameter, while MySQL, Snowflake and Greenplum let it replace the column.
    if (currentPsi instanceof DasColumn && newPsi instanceof SqlParameterDefinition) {
      if (dbms.isOracle() || dbms.isHsqldb() || dbms.isDb2()) {
        return ResolveConflictPolicy.HIDE_NEW;
      }
      else if (dbms.isMysql() || dbms.isSnowflake() || dbms.isGreenplum()) {
        return ResolveConflictPolicy.DROP_EXISTING;
      }
      else if (dbms == Dbms.POSTGRES) {
        SqlRoutineDefinition routine = PsiTreeUtil.getParentOfType(newPsi, SqlRoutineDefinition.class);
        if (routine == null) return ResolveConflictPolicy.KEEP_BOTH;
        SqlElement statement = routine.getBody().first();
        if (statement == null) return ResolveConflictPolicy.KEEP_BOTH;
        // Looks for a clause starting with a hash mark followed by variable_conflict before the
        // first body statement; the first one found with a recognised value decides:
        // "#variable_conflict use_column" drops the parameter and "#variable_conflict
        // use_variable" drops the column. Without such a directive the checks below apply.
        for (PsiElement sibling : SqlImplUtil.revSiblings(statement)) {
          if (!(sibling instanceof SqlClause)) continue;
          PsiElement mark = sibling.getFirstChild();
          if (PsiUtilCore.getElementType(mark) != SqlCommonTokens.SQL_HASHMARK) continue;
          PsiElement kind = PsiTreeUtil.skipWhitespacesAndCommentsForward(mark);
          if (kind != null && "variable_conflict".equalsIgnoreCase(kind.getText())) {
            PsiElement value = PsiTreeUtil.skipWhitespacesAndCommentsForward(kind);
            String valueText = value != null ? value.getText() : null;
            if ("use_column".equalsIgnoreCase(valueText)) {
              return ResolveConflictPolicy.DROP_NEW;
            }
            else if ("use_variable".equalsIgnoreCase(valueText)) {
              return ResolveConflictPolicy.DROP_EXISTING;
            }
          }
        }
      }
    }
    // On Snowflake and Redshift a column replaces an alias expression of the same name that was
    // collected earlier.
    if ((dbms.isSnowflake() || dbms.isRedshift()) && currentPsi instanceof SqlAsExpression && newPsi instanceof DasColumn) {
      return ResolveConflictPolicy.DROP_EXISTING;
    }
    // Between two PostgreSQL views, a temporary one wins; when both are temporary the current one
    // is kept, and when neither is, both stay.
    if (dbms.isPostgres() && currentPsi instanceof SqlCreateViewStatement && newPsi instanceof SqlCreateViewStatement) {
      if (((SqlCreateViewStatement)currentPsi).isTemporary()) return ResolveConflictPolicy.DROP_NEW;
      else if (((SqlCreateViewStatement)newPsi).isTemporary()) return ResolveConflictPolicy.DROP_EXISTING;
    }
    // On SQLite a DbTable replaces the VIRTUAL create statement that findConflictingResult
    // matched.
    if (dbms.isSqlite() && currentPsi instanceof SqlCreateStatement && newPsi instanceof DbTable) {
      return ResolveConflictPolicy.DROP_EXISTING;
    }
    return ResolveConflictPolicy.KEEP_BOTH;
  }

  /**
   * Sorting happens only for two or more results, a dialect with search paths, a file with a
   * virtual file and console, and a search path of two or more entries; otherwise the set is
   * returned in collection order.
   */
  private List<SqlResolveResult> sortBySearchPath(@NotNull OrderedSet<SqlResolveResult> result) {
    if (result.size() <= 1) return result;

    SqlLanguageDialectEx sqlDialect = SqlImplUtil.getSqlDialectSafe(getElement());
    if (!sqlDialect.getDatabaseDialect().supportsSearchPath()) return result;

    PsiElement element = getElement();
    VirtualFile vFile = element.getContainingFile().getVirtualFile();
    if (vFile == null) return result;

    JdbcConsoleCore console = JdbcConsoleProviderCore.getConsole(element.getProject(), vFile);
    if (console == null) return result;

    SearchPath path = console.getSearchPath();
    if (path == null || path.elements.size() <= 1) return result;

    // Results are ordered by the index of their schema in the search path; a result whose schema
    // is absent gets -1 and so sorts before every result that is found.
    return ContainerUtil.sorted(result, (r1, r2) -> {
      int index1 = findInSearchPath(r1, path, sqlDialect);
      int index2 = findInSearchPath(r2, path, sqlDialect);
      return Integer.compare(index1, index2);
    });
  }

  /**
   * Returns the position of the result's schema in the search path, or -1 when there is no symbol,
   * no DAS object, no enclosing schema or no match.
   */
  private static int findInSearchPath(@NotNull SqlResolveResult r, @NotNull SearchPath searchPath, @NotNull SqlLanguageDialectEx dialect) {
    DasSymbol symbol = DasSymbolUtil.getSymbol(r);
    if (symbol == null) return -1;
    DasObject object = symbol.getDasObject();
    if (object == null) return -1;

    ObjectPath path = ObjectPaths.of(object);
    // Climbs from the object's path to the nearest schema level; an object with no schema ancestor
    // yields -1.
    while (path != null && path.kind != ObjectKind.SCHEMA) {
      path = path.parent;
    }
    if (path == null) return -1;

    Casing casing = dialect.getCasing(ObjectKind.SCHEMA, object);
    List<ObjectPath> elements = searchPath.elements;
    for (int i = 0; i < elements.size(); i++) {
      ObjectPath searchPathItem = elements.get(i);
      // Quoting selects the case per name, and the search-path item's case is applied to both
      // names. For example, if unquoted names map to lower case, an unquoted PUBLIC item and a
      // schema named public both become public and match. The compare is case-sensitive unless
      // either side's case is MIXED.
      Case targetCase = casing.choose(!searchPathItem.isQuoted());
      Case sourceCase = casing.choose(!path.isQuoted());
      // identity search path
      if (searchPathItem.kind == path.kind &&
          Comparing.strEqual(targetCase.apply(searchPathItem.name), targetCase.apply(path.name),
                             targetCase != Case.MIXED && sourceCase != Case.MIXED)) {
        return i;
      }
    }

    return -1;
  }

  /**
   * Builds the processor, runs the lookup and extensions, then merges, filters and sorts. Results
   * keep insertion order, and conflict handling only ever compares a new target with what is
   * already collected.
   */
  private ResolveResult @NotNull [] resolveInner() {
    OrderedSet<SqlResolveResult> result = new OrderedSet<>();
    Set<SqlResolveResult> resultFake = new OrderedSet<>();

    final SqlLanguageDialectEx dialect = getSqlDialect();
    final SqlScopeProcessor processor = createResolveProcessor((symbol, state, scope) -> {
      // A symbol without a single PSI source uses this element as its PSI target.
      PsiElement psi = DasSymbolUtil.getSinglePsiSource(symbol);
      if (psi == null) psi = myElement;
      final SqlResolveResultImpl newResult = new SqlResolveResultImpl(SqlImplUtil.getQualifier(state), SqlImplUtil.getImmediateTarget(state),
                                                                      SqlImplUtil.getImmediateQualifier(state), psi, symbol);

      // Group symbols are kept apart, skip conflict handling and extra targets, and are appended
      // after the real results.
      if (symbol instanceof SqlFileImpl.GroupImpl) {
        resultFake.add(newResult);
        return;
      }

      ResolveConflictPolicy policy;
      SqlResolveResult currentResult = null;
      // A symbol the dialect wants hidden is added hidden without looking for a clash.
      if (dialect.shouldHide(symbol, myElement)) {
        policy = ResolveConflictPolicy.HIDE_NEW;
      }
      else {
        currentResult = findConflictingResult(result, psi, dialect);
        policy = currentResult != null ? getPreference(currentResult, newResult, dialect) : ResolveConflictPolicy.KEEP_BOTH;
      }

      switch (policy) {
        // DROP_EXISTING deliberately falls through to KEEP_BOTH so the new result is added after
        // the old one is removed.
        case DROP_EXISTING:
          result.remove(currentResult);
          //noinspection fallthrough
        case KEEP_BOTH:
          result.add(newResult);
          break;

        case HIDE_NEW:
          result.add(newResult.hide());
          break;
      }

      // Every non-group symbol gives the dialect a chance to feed further targets through the same
      // scope.
      dialect.addExtraResolveTargets(scope, state, this, symbol);
    });

    // When the expected kinds are not to be checked, the reference resolves to itself with its
    // inline symbol and no lookup runs.
    if (!initExpectedTargetTypes(processor)) {
      result.add(new SqlResolveResultImpl(null, myElement, null, myElement, DasSymbolUtil.getInlineSymbol(this)));
    }
    else {
      processResolveVariants(processor);

      // Extensions see an unmodifiable copy of the results as they stand after the main lookup.
      @Unmodifiable List<SqlResolveResult> snapshot = List.copyOf(result);
      ContainerUtil.process(SqlResolveExtension.EP_NAME.getIterable(),
                            extension -> extension.processResolved(this, processor, snapshot));
    }

    // Group results go after the real ones, and then the dialect may filter the combined set
    // before sorting.
    result.addAll(resultFake);
    dialect.filterResolveResults(result);

    List<SqlResolveResult> sortedResult = sortBySearchPath(result);

    // Positional references return without the reserved-entity and SET fallbacks below.
    if (myElement instanceof SqlPositionalReference) return SqlResolveResultImpl.createSqlResults(sortedResult);

    // Gives the dialect a chance to feed reserved entities of this name to the processor when
    // nothing real resolved.
    if (processor.isResultEmpty()) {
      processor.getDialect().processReservedEntitiesWithType(processor.getReferenceName(), myElement, true, processor);
    }

    // Under a SET assignment whose left side is a system reference, a still-empty lookup resolves
    // to this element itself with its inline symbol.
    if (processor.isResultEmpty()) {
      PsiElement parent = myElement.getParent();
      SqlElement setLValue = parent instanceof SqlSetAssignment? ((SqlSetAssignment)parent).getLValue(): null;
      if (setLValue instanceof SqlReferenceExpression &&
          ((SqlReferenceExpression)setLValue).getReferenceElementType() == SqlCompositeElementTypes.SQL_SYSTEM_REFERENCE) {
        return SqlResolveResultImpl.createSingleSqlResults(null, getElement(), getElement(), DasSymbolUtil.getInlineSymbol(this));
      }
    }

    return SqlResolveResultImpl.createSqlResults(sortedResult);
  }

  /**
   * Reports the reference as hard in the platform's sense.
   */
  public boolean isSoft() {
    return false;
  }

  /**
   * Label back references, qualified references and unqualified references each follow their own
   * path; a false return anywhere means the processor asked to stop.
   */
  private boolean doProcessResolveVariants(@NotNull SqlScopeProcessor processor) {
    ResolveState state = ResolveState.initial();

    if (getReferenceElementType() == SqlCompositeElementTypes.SQL_LABEL_BACK_REFERENCE) {
      return processLabelBackRef(processor, state);
    }

    SqlExpression qualifierExpression = getQualifierExpression();
    // A processor may suppress the qualifier, in which case a qualified reference is resolved as
    // if unqualified.
    if (qualifierExpression != null && !processor.suppressQualifier()) {
      // Qualified steps run in order: the qualifier reference itself, the dialect's qualified
      // resolve, then declarations in the qualifier's type; any false stops the walk.
      if (qualifierExpression instanceof SqlReferenceExpression &&
          !SqlImplUtil.processQualifier((SqlReferenceExpression)qualifierExpression, processor, state, myElement)) {
        return false;
      }
      if (!processor.getDialect().processQualifiedResolve(processor, state, this, qualifierExpression)) return false;
      if (!SqlImplUtil.processDeclarationsInType(qualifierExpression, processor, state, myElement)) return false;
      // A qualified function call with no result so far falls back to builtin functions.
      if (myElement.getParent() instanceof SqlFunctionCallExpression && processor.isResultEmpty()) {
        return processFunctionVariants(processor);
      }
      return true;
    }

    return processUnqualifiedResolveVariants(processor, state);
  }

  /**
   * Resolve extensions run only after the core walk completed without being stopped, and each can
   * stop the rest.
   */
  public boolean processResolveVariants(@NotNull SqlScopeProcessor processor) {
    if (!doProcessResolveVariants(processor)) return false;

    return ContainerUtil.process(SqlResolveExtension.EP_NAME.getIterable(), extension -> {
      return extension.process(this, processor);
    });
  }

  /**
   * Takes the nearest enclosing procedure definition or statement. If it is itself a symbol, only
   * it is offered; otherwise its label definitions up to the first nested statement are offered,
   * then its parent if that is a symbol.
   */
  protected boolean processLabelBackRef(@NotNull SqlScopeProcessor processor, ResolveState state) {
    SqlElement labeled = (SqlElement)PsiTreeUtil.getParentOfType(myElement, SqlProcedureDefinitionImpl.class, SqlStatement.class);
    if (labeled == null) return true;

    if (labeled instanceof DasSymbol) {
      return processor.execute((DasSymbol)labeled, state);
    }

    for (SqlLabelDefinitionImpl def : SqlImplUtil.sqlChildren(labeled).takeWhile(c -> !(c instanceof SqlStatement)).filter(SqlLabelDefinitionImpl.class)) {
      if (!processor.execute(def, state)) return false;
    }
    DasSymbol parentDef = ObjectUtils.tryCast(labeled.getParent(), DasSymbol.class);
    return parentDef == null || processor.execute(parentDef, state);
  }

  /**
   * maxLev is 0 only when resolving in a file that is its own original; for completion or a file
   * copy it is -1, which widens kinds through getParentTypes.
   */
  public Set<ObjectKind> getExpectedTargetTypes(boolean forResolve, boolean strict) {
    PsiFile containingFile = myElement.getContainingFile();
    int maxLev = forResolve && containingFile == containingFile.getOriginalFile() ? 0 : -1;
    return getExpectedTargetTypes(forResolve, SqlImplUtil.getSqlDialectSafe(containingFile), -1, maxLev, strict);
  }

  /**
   * Returns false, leaving the processor unconfigured, when shouldNotBeChecked accepts the kinds;
   * a null reference name computes kinds as for variants instead of resolve.
   */
  public boolean initExpectedTargetTypes(@NotNull SqlScopeProcessor processor) {
    boolean strict = resolveStrict();
    Set<ObjectKind> set = getExpectedTargetTypes(processor.getReferenceName() != null, strict);
    if (shouldNotBeChecked(set)) return false;
    processor.setExpectedKinds(set);
    processor.setStrict(strict);
    return true;
  }

  @NotNull
  public Set<ObjectKind> getExpectedTypes(boolean resolve) {
    PsiFile containingFile = myElement.getContainingFile();
    int maxLev = resolve && containingFile == containingFile.getOriginalFile() ? 0 : -1;
    return getExpectedTargetTypes(resolve, getSqlDialect(), -1, maxLev, resolveStrict());
  }

  /**
   * True for routine references inside a JDBC procedure call, and for unqualified quoted type
   * names on Transact-SQL or PostgreSQL unless the dialect asks for such names to be checked.
   */
  private boolean shouldNotBeChecked(@NotNull Set<ObjectKind> expectedTypes) {
    SqlLanguageDialectEx dialect = getSqlDialect();
    PsiElement parent = myElement.getParent();
    if (expectedTypes.contains(ObjectKind.ROUTINE) &&
        parent != null &&
        parent.getParent() instanceof JdbcProcedureCall) {
      return true;
    }

    if (expectedTypes.contains(ObjectKind.OBJECT_TYPE) && parent instanceof SqlTypeElement && getQualifierExpression() == null &&
        PsiTreeUtil.getDeepestFirst(myElement).getNode().getElementType() == SqlTokens.SQL_IDENT_DELIMITED) {
      Dbms dbms = dialect.getDbms();
      if (dbms.isTransactSql() || dbms.isPostgres()) {
        String name = getReferenceName();
        return !dialect.shouldQuotedTypeReferenceBeChecked(name);
      }
    }
    return false;
  }

  /**
   * Dialects that are not SqlLanguageDialectEx have no builtin table, giving null.
   */
  private static @Nullable SqlLanguageDialectEx.BuiltinFunctions getGlobalBuiltins(SqlLanguageDialect dialect) {
    SqlLanguageDialectEx.BuiltinFunctions builtins = dialect instanceof SqlLanguageDialectEx ?
                                                     ((SqlLanguageDialectEx) dialect).getSupportedFunctions() : null;
    return builtins;
  }

  /**
   * Narrows the dialect's builtins to type methods. A qualified reference uses its qualifier's
   * type description, or the resolved symbol's kind name when the type is UNKNOWN, as an instance
   * call; an unqualified one uses the enclosing scoping type, as a static call. Without a type
   * name the global builtins are returned.
   */
  public SqlLanguageDialectEx.BuiltinFunctions getRelevantBuiltins(SqlLanguageDialect dialect) {
    SqlLanguageDialectEx.BuiltinFunctions builtins = getGlobalBuiltins(dialect);
    String typeName;
    boolean isInstance;
    SqlExpression qualifier = getQualifier();
    if (qualifier != null) {
      DasType qualifyingDasType = qualifier.getDasType();
      if (qualifyingDasType == DasTypeSystemBase.UNKNOWN && qualifier instanceof SqlReferenceExpression) {
        DasSymbol symbol = ((SqlReferenceExpression)qualifier).resolveSymbol();
        typeName = symbol != null ? symbol.getKind().name() : null;
      }
      else {
        typeName = qualifyingDasType.getDescription();
      }
      isInstance = true;
    }
    else {
      DasType qualifyingType = SqlImplUtil.getScopingType(getElement());
      typeName = qualifyingType != null ? qualifyingType.getDescription() : null;
      isInstance = false;
    }
    if (builtins != null && typeName != null) {
      builtins = builtins.typeMethods(typeName, isInstance);
    }
    return builtins;
  }

  /**
   * Runs only for a named reference whose subclass enables function variants. With no relevant
   * builtins but a qualifier, a global builtin counts only if it has a postfix type. The builtin
   * must fit a location the dialect expects here; MySQL forces a case-insensitive name check.
   */
  private boolean processFunctionVariants(@NotNull SqlScopeProcessor processor) {
    SqlLanguageDialect dialect = processor.getDialect();
    if (processor.getReferenceName() == null || !shouldProcessFunctionVariants()) return true;

    SqlLanguageDialectEx.BuiltinFunctions builtins = getRelevantBuiltins(dialect);
    BuiltinFunction builtin = null;
    if (builtins != null) {
      builtin = builtins.get(getReferenceName());
    }
    else if (getQualifier() != null) {
      SqlLanguageDialectEx.BuiltinFunctions globalBuiltins = getGlobalBuiltins(dialect);
      BuiltinFunction candidate = globalBuiltins != null
                                  ? globalBuiltins.get(getReferenceName())
                                  : null;
      builtin = candidate != null && candidate.getPostfixType() != null
                ? candidate
                : null;
    }
    if (builtin != null &&
        SqlImplUtil.hasLocationOf(builtin, (((SqlLanguageDialectEx)dialect).getExpectedFunctionLocations(ObjectUtils.tryCast(myElement, SqlExpression.class)))) &&
        !processor.executeTarget(builtin, null, dialect.getDbms().isMysql() ? false : null, ResolveState.initial())) {
      return false;
    }
    return true;
  }

  private SqlLanguageDialectEx getSqlDialect() {
    return SqlImplUtil.getSqlDialectSafe(myElement);
  }

  /**
   * Subclasses override this to allow builtin function lookup; by default builtins are not
   * offered.
   */
  protected boolean shouldProcessFunctionVariants() {
    return false;
  }

  @NotNull
  public PsiFile getTopLevelSqlFile() {
    return SqlImplUtil.getTopLevelSqlFile(myElement.getContainingFile());
  }

  /**
   * Null when the top-level original file is not an SqlFile.
   */
  public @Nullable SqlImportState getImportChecker() {
    PsiFile topContainingFile = getTopLevelSqlFile();
    PsiFile topOriginalFile = topContainingFile.getOriginalFile();
    return topOriginalFile instanceof SqlFile ? SqlDialectImplUtilCore.getImportCheckerAt((SqlFile)topOriginalFile, myElement) : null;
  }

  /**
   * Sources are tried in order: data-source targets for cross-data-source references, dialect
   * specifics, builtins when routines are expected, enclosing scopes, labels, and then data
   * sources, mini catalog and context object. Any false stops the walk.
   */
  public boolean processUnqualifiedResolveVariants(@NotNull SqlScopeProcessor processor,
                                                   @NotNull ResolveState state) {
    // An invalid element contributes nothing but lets processing continue.
    if (!myElement.isValid()) return true;
    // A cross-data-source prefix or a data-source target kind is answered only by data-source
    // targets.
    if (getExplicitRootKind() == SqlDbElementType.DATA_SOURCE ||
        getReferenceElementType().getTargetKind() == SqlDbElementType.DATA_SOURCE) {
      return processDataSourceTargets(processor, state);
    }

    PsiFile topContainingFile = getTopLevelSqlFile();
    PsiFile topOriginalFile = topContainingFile.getOriginalFile();

    // let language specifics be resolved first
    if (!processor.getDialect().processUnqualifiedResolve(processor, state, this)) return false;

    // Builtins are offered before the tree walk when routines are expected, so they precede local
    // declarations in the ordered results.
    final PsiElement maxScope = SqlImplUtil.getResolveScope(topContainingFile);
    boolean callableExpected = processor.mayAccept(ObjectKind.ROUTINE);
    if (callableExpected && !processFunctionVariants(processor)) return false;

    // collect all scopes up to maxScope
    if (!SqlImplUtil.treeWalkUp(processor, myElement, maxScope, state)) return false;

    ObjectKind targetType = getReferenceElementType().getTargetKind();
    // Labels come from the topmost label holder, except on MySQL.
    if (targetType == SqlDbElementType.LABEL && !processor.getDialect().getDbms().isMysql()) {
      if (!processLabels(processor)) {
        return false;
      }
    }

    // Variable and label references end here without consulting data sources.
    if (targetType != ObjectKind.VARIABLE && targetType != SqlDbElementType.LABEL) {
      // When routines were not expected, builtins are still offered for a nameless reference or
      // one directly inside a function call.
      if (!callableExpected && (processor.getReferenceName() == null ||
                                myElement.getParent() instanceof SqlFunctionCallExpression) && !processFunctionVariants(processor)) {
        return false;
      }

      // Only the context element's data source is searched, with no import filter; a file whose
      // context is not a DbElement gets nothing more.
      if (Boolean.TRUE.equals(IGNORE_DATA_SOURCES.get(topOriginalFile))) {
        PsiElement context = topOriginalFile.getContext();
        if (context instanceof DbElement) {
          DbDataSource dataSource = ((DbElement)context).getDataSource();
          return processUnqualifiedResolveInDataSource(processor, state, topContainingFile, null, false, dataSource);
        }
        return true;
      }
      SqlImportState importChecker = getImportChecker();
      boolean includeAllTopLevelNamespaces = processor.shouldIncludeAllNamespaces();

      // Records whether any traversed data source maps to a local one; that decides the
      // mini-catalog step below.
      Ref<Boolean> resolvesToLocalDataSource = Ref.create(false);
      if (!SqlImplUtil.traverseDataSources(processor.getDataSources(), importChecker, dataSource -> {
        resolvesToLocalDataSource.set(resolvesToLocalDataSource.get() || DbImplUtilCore.getMaybeLocalDataSource(dataSource) != null);
        return processUnqualifiedResolveInDataSource(processor, state, topContainingFile, importChecker, includeAllTopLevelNamespaces, dataSource);
      })) {
        return false;
      }

      // && binds tighter than ||, so the mini catalog is searched when no local data source was
      // seen, or when LOOK_AT_MINICAT is set or the dialect has an extra expand condition and
      // nothing has resolved yet.
      if (!resolvesToLocalDataSource.get() ||
          Boolean.TRUE.equals(LOOK_AT_MINICAT.get(myElement.getContainingFile(), false) || processor.getDialect().getAdditionalExpandCondition(processor, myElement) != null) &&
          processor.isResultEmpty()) {
        if (!processMiniCatalog(processor, state, topContainingFile, importChecker, includeAllTopLevelNamespaces)) return false;
      }
      // Objects around the file's context object are offered last, whatever the earlier steps
      // found.
      return processContextObject(processor, state, topOriginalFile);
    }
    return true;
  }

  @Nullable
  public ObjectKind getExplicitRootKind() {
    return PsiUtilCore.getElementType(myElement.getFirstChild()) == SqlTokens.SQL_CROSS_DS_PREFIX_TOKEN ? SqlDbElementType.DATA_SOURCE : null;
  }

  /**
   * Offers every project data source, but only when cross-database queries are enabled and exactly
   * one attached data source maps to a local cross-database one; completion skips the attached
   * data source itself. Names are compared case-insensitively.
   */
  private boolean processDataSourceTargets(@NotNull SqlScopeProcessor processor, @NotNull ResolveState state) {
    if (!CrossDatabaseQueryService.isEnabled()) return true;
    boolean variants = processor.getReferenceName() == null;
    List<DbDataSource> attached = processor.getDataSources();
    DbDataSource attachedDs = attached.size() == 1 ? attached.get(0) : null;
    LocalDataSource host = attachedDs == null ? null : DbImplUtilCore.getMaybeLocalDataSource(attachedDs);
    if (host != null && CrossDatabaseQueryService.isCrossDatabaseDS(host)) {
      for (DbDataSource dataSource : DbPsiFacade.getInstance(myElement.getProject()).getDataSources()) {
        if (variants && dataSource == attachedDs) continue;
        if (!processor.executeTarget(dataSource, null, false, state)) return false;
      }
    }
    return true;
  }

  /**
   * Without a parent, the candidates are the context object and its children. With one, they are
   * the parent's ancestors, the parent's children, then the context object's children.
   */
  private static boolean processContextObject(@NotNull SqlScopeProcessor processor, @NotNull ResolveState state, PsiFile topOriginalFile) {
    DasObject context = getContextObject(topOriginalFile);
    if (context == null) return true;

    DasObject parent = context.getDasParent();
    JBIterable<DasObject> objects = (
      parent == null ? JBIterable.<DasObject>of(context) : DasUtil.dasParents(parent).append(parent.getDasChildren(null))
    ).append(context.getDasChildren(null));
    return SqlFileImpl.processCandidateObjects(
        processor, state,
        objects,
        o -> DasSymbolUtil.wrapObjectToSymbol(o, processor));
  }

  private static @Nullable DasObject getContextObject(PsiFile topOriginalFile) {
    Supplier<DasObject> supplier = DatabaseDataKeysCore.CONTEXT_OBJECT_SUPPLIER_KEY.get(topOriginalFile);
    return supplier == null ? null : supplier.get();
  }

  /**
   * Unimported objects are filtered by the import checker when one exists; otherwise every object
   * passes.
   */
  public boolean processUnqualifiedResolveInDataSource(@NotNull SqlScopeProcessor processor,
                                                       @NotNull ResolveState state,
                                                       PsiFile topContainingFile,
                                                       SqlImportState importChecker,
                                                       boolean includeAllTopLevelNamespaces,
                                                       DbDataSource dataSource) {
    return processUnqualifiedResolveInDataSource(processor, state, topContainingFile, dataSource, ds -> {
      Condition<DasObject> condition = importChecker != null
          ? SqlFileImpl.importedCondition(importChecker, ds.getDelegate(), includeAllTopLevelNamespaces)
          : Conditions.alwaysTrue();

      return SqlFileImpl.processDeclarationsImpl(processor, state, dataSource, condition, true, myElement);
    });
  }

  /**
   * SqlDataSource delegates are searched through a root merged from their SQL files; other
   * delegates go through the given predicate.
   */
  public boolean processUnqualifiedResolveInDataSource(@NotNull SqlScopeProcessor processor,
                                                       @NotNull ResolveState state,
                                                       PsiFile topContainingFile,
                                                       DbDataSource dataSource, @NotNull Predicate<DbDataSource> consumer) {
    DasDataSource d = dataSource.getDelegate();
    if (d instanceof SqlDataSource && !USE_SQL_DATA_SOURCE_MODEL.get(processor.getPlace(), false)) {
      SqlDataSource sqlDataSource = (SqlDataSource)d;
      // The merged root is cached on the data source and recomputed when the model modification
      // count changes or the root becomes invalid, since the second tracker then moves from 0 to
      // -1.
      SqlFileImpl.GroupImpl root = CachedValuesManager.getCachedValue(dataSource, () -> {
        List<SqlFile> files = sqlDataSource.getSqlFiles();
        SqlFileImpl.GroupImpl res = SqlFileImpl.mergeRoots(JBIterable.from(files), dataSource);
        return CachedValueProvider.Result.create(res,
                                                 (ModificationTracker)sqlDataSource::getModelModificationCount,
                                                 (ModificationTracker)() -> res == null || !res.isValid() ? -1 : 0);
      });
      // A data source whose files merge to no root contributes nothing.
      if (root == null) return true;
      SqlFile sqlFile = ObjectUtils.tryCast(topContainingFile, SqlFile.class);
      // Only a top-level SqlFile has an import checker; any other file imports everything.
      Condition<DasObject> importedCondition = sqlFile == null
                                               ? Conditions.alwaysTrue()
                                               : SqlFileImpl.importedCondition(
                                                 SqlDialectImplUtilCore.getImportCheckerAt(sqlFile, myElement),
                                                 null,
                                                 processor.shouldIncludeAllNamespaces());
      if (!SqlFileImpl.processDeclarationsImpl(processor, state, root, importedCondition, false, myElement)) {
        return false;
      }
    }
    else {
      if (!consumer.test(dataSource)) return false;
    }
    return true;
  }

  /**
   * The dialect's expand condition is OR-ed in before its filter is AND-ed, so the filter also
   * restricts imported objects.
   */
  public boolean processMiniCatalog(@NotNull SqlScopeProcessor processor, @NotNull ResolveState state, PsiFile topContainingFile, SqlImportState importChecker, boolean includeAllTopLevelNamespaces) {
    Condition<DasObject> expandCondition = importChecker != null ? SqlFileImpl.importedCondition(importChecker, null, includeAllTopLevelNamespaces)
                                                                 : Conditions.<DasObject>alwaysTrue();

    Condition<DasObject> dialectCondition = processor.getDialect().getAdditionalExpandCondition(processor, myElement);
    Condition<DasObject> dialectFilter = processor.getDialect().getAdditionalExpandFilter(processor, myElement);

    if (dialectCondition != null) expandCondition = Conditions.or(expandCondition, dialectCondition);
    if (dialectFilter != null) expandCondition = Conditions.and(expandCondition, dialectFilter);

    Project project = topContainingFile.getProject();
    Function<DasObject, DasSymbol> mapper = o -> DasSymbolUtil.wrapObjectToSymbol(o, project);

    Dbms dbms = processor.getDialect().getDbms();
    // A named reference looks the name up in the snapshot index; variants walk the whole snapshot
    // model breadth-first. A missing snapshot contributes nothing.
    if (processor.getReferenceName() != null) {
      ModelNameIndex miniCatIndex = DataSourceSnapshotManager.getInstance().getSnapshotModelIndex(dbms, Version.INFINITY);
      if (miniCatIndex == null) return true;
      if (!SqlFileImpl.processNameIndex(processor, state, miniCatIndex, expandCondition, mapper)) return false;
    }
    else {
      BasicModel miniCatModel = DataSourceSnapshotManager.getInstance().getSnapshotModel(dbms, Version.INFINITY, true);
      if (miniCatModel == null) return true;
      JBIterable<DasObject> candidates = miniCatModel.traverser().expand(expandCondition).bfsTraversal();
      if (!SqlFileImpl.processCandidateObjects(processor, state, candidates, mapper)) return false;
    }
    return true;
  }

  /**
   * Only labels of the outermost label holder are offered, all with a fresh state.
   */
  private boolean processLabels(@NotNull SqlScopeProcessor processor) {
    SqlLabelHolder block = PsiTreeUtil.getTopmostParentOfType(myElement, SqlLabelHolder.class);
    if (block != null) {
      for (SqlDefinition label: block.getLabels()) {
        if (!processor.execute(label, ResolveState.initial())) return false;
      }
    }
    return true;
  }

  /**
   * Starts from the strict kinds. An explicit root returns early and skips the widening below.
   */
  private @NotNull Set<ObjectKind> getExpectedTargetTypes(boolean resolve, SqlLanguageDialectEx dialect, int minLev, int maxLev, boolean strict) {
    Set<ObjectKind> expectedStrict = getExpectedTargetTypesStrict(dialect);
    ObjectKind rootKind = getExplicitRootKind();
    if (rootKind != null) {
      // During resolve, a root kind not among the strict kinds, and with no ANY among them, gives
      // an empty set; otherwise only the root kind.
      Set<ObjectKind> kinds = resolve && !expectedStrict.contains(rootKind) && !expectedStrict.contains(SqlDbElementType.ANY)
                              ? Collections.emptySet()
                              : Collections.singleton(rootKind);
      return kinds;
    }

    Dbms dbms = dialect.getDbms();

    // On Microsoft dialects, a reference that, through its reference chain and any function call,
    // sits in a CALL statement keeps its strict kinds unwidened.
    if (dbms.isMicrosoft()) {
      PsiElement e = myElement;
      while (e instanceof SqlReferenceExpression) e = e.getParent();
      if (e instanceof SqlFunctionCallExpression) e = e.getParent();
      if (e instanceof SqlCallStatement) return expectedStrict;
    }

    boolean addCallable = false;
    PsiElement parent = myElement.getParent();
    // In non-strict PostgreSQL resolve, an argument of a function call that expects a column also
    // accepts a table.
    if (!strict && dbms.isPostgres() && parent instanceof SqlExpressionList &&
        parent.getParent() instanceof SqlFunctionCallExpression && expectedStrict.contains(ObjectKind.COLUMN)) {
      expectedStrict = makeMutable(expectedStrict);
      expectedStrict.add(ObjectKind.TABLE);
    }
    // Outside resolve and strict mode, a column or table reference also allows routines unless the
    // next non-whitespace, non-comment sibling carries a ReferenceParameter info value.
    if (!resolve && !strict && (expectedStrict.contains(ObjectKind.COLUMN) || expectedStrict.contains(ObjectKind.TABLE))) {
      PsiElement info = myElement.getNextSibling();
      while (info instanceof PsiWhiteSpace || info instanceof PsiComment) info = info.getNextSibling();
      addCallable = SqlInfoElementType.getValue(info, BuiltinFunction.ReferenceParameter.class) == null;
    }
    // With maxLev 0 the strict kinds are used as they are; otherwise they are replaced by their
    // parent kinds between minLev and maxLev, plus ROUTINE when allowed.
    if (maxLev == 0) {
      if (addCallable) {
        expectedStrict = makeMutable(expectedStrict);
        expectedStrict.add(ObjectKind.ROUTINE);
      }
    }
    else {
      Set<ObjectKind> parents = new HashSet<>();
      if (addCallable) {
        parents.add(ObjectKind.ROUTINE);
      }
      for (ObjectKind type : expectedStrict) {
        getParentTypes(dialect, type, minLev, maxLev, parents);
      }
      expectedStrict = parents;
    }

    return expectedStrict;
  }

  /**
   * Copies the set unless it is already a HashSet, so singleton and other fixed sets can be
   * extended.
   */
  private static @NotNull Set<ObjectKind> makeMutable(Set<ObjectKind> expectedStrict) {
    if (!(expectedStrict instanceof HashSet)) {
      expectedStrict = new HashSet<>(expectedStrict);
    }
    return expectedStrict;
  }

  /**
   * The dialect may exclude some parent kinds for this element and its target kind before
   * SqlImplUtil collects them into result.
   */
  private int getParentTypes(@NotNull SqlLanguageDialectEx dialect, ObjectKind type, int minLevel, int maxLevel, Set<ObjectKind> result) {
    Set<ObjectKind> ignored = dialect.getIgnoredParentKinds(myElement, getReferenceElementType().getTargetKind());
    return SqlImplUtil.getParentTypes(dialect, type, minLevel, maxLevel, ignored, result);
  }

  /**
   * A reference of ANY kind climbs the enclosing references the dialect treats as namespace
   * parents and takes its kinds from the outermost one's target kind. That kind is mapped down by
   * the number of levels climbed. For x in x.y.*, if both parents qualify, the level is 2 and the
   * star count 1, giving parent levels 1 to 2.
   */
  public @NotNull Set<ObjectKind> getExpectedTargetTypesStrict(@NotNull SqlLanguageDialectEx dialect) {
    ObjectKind thisTargetType = getReferenceElementType().getTargetKind();
    if (thisTargetType == SqlDbElementType.ANY) {
      SqlElement lastRefElement = myElement;
      SqlReferenceImpl lastRef = this;
      int inParentLevel = 0;
      int starCount = 0;
      boolean linkReached = false;
      PsiElement parent = myElement.getParent();
      while (parent instanceof SqlElement && parent.getReference() instanceof SqlReferenceImpl) {
        SqlReferenceImpl parentRef = (SqlReferenceImpl)parent.getReference();
        if (!dialect.isNamespaceParent(parentRef)) break;

        lastRefElement = (SqlElement)parent;
        lastRef = parentRef;
        // Once a sibling generic @ reference has been seen, levels and stars stop counting while
        // the climb continues.
        if (!linkReached) {
          inParentLevel++;
          if (Objects.equals("*", lastRef.getReferenceName())) starCount++;
        }

        linkReached |= TreeUtil.findSibling(lastRefElement.getNode(), SqlCompositeElementTypes.SQL_GENERIC_AT_REFERENCE) != null;

        parent = parent.getParent();
      }

      ObjectKind lastRefType = lastRef != this ? lastRef.getReferenceElementType().getTargetKind() : SqlDbElementType.ANY;
      // When the outermost reference is of ANY kind, the enclosing composite element may state
      // which kind it expects there.
      ObjectKind realLastRefType = lastRefType == SqlDbElementType.ANY && parent instanceof SqlCompositeElementImpl
                                   ? ((SqlCompositeElementImpl)parent).getExpectedReferenceTargetType(lastRefElement) : lastRefType;

      if (realLastRefType != SqlDbElementType.ANY) {
        Set<ObjectKind> curType = new HashSet<>();
        getParentTypes(dialect, realLastRefType, inParentLevel - starCount, inParentLevel, curType);
        // The dialect's extra kinds for the outermost reference are mapped over the same level
        // range.
        for (ObjectKind extraKind : dialect.getExtraKindsStrict(lastRef)) {
          getParentTypes(dialect, extraKind, inParentLevel - starCount, inParentLevel, curType);
        }
        return curType;
      }
      // If neither the outermost reference nor its enclosing element has a concrete kind, the reference accepts anything.
      return Collections.singleton(SqlDbElementType.ANY);
    }
    else {
      // A concrete target kind gives itself plus the dialect's extra kinds for this reference.
      return JBIterable.of(thisTargetType).append(dialect.getExtraKindsStrict(this)).toSet();
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SqlReferenceImpl that = (SqlReferenceImpl)o;

    if (!myElement.equals(that.myElement)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return myElement.hashCode();
  }
}
