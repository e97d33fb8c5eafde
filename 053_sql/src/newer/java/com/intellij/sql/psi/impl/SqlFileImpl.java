/*
 * Builds and resolves a virtual database tree for an SQL PSI file, derived from the DDL statements
 * it contains, and resolves names against that tree and against attached data sources. getDdl
 * collects the stub-backed statements in document order. calcState walks them while tracking the
 * current USE context and splits each definition's qualified name into (kind, quoted, name) parts.
 * addDefinitionToMap turns those parts into child-to-parent and definition-to-group maps held by a
 * State. Groups are interned in myMirrors under keys built from cased name chains, so an unchanged
 * path yields the same group object when the State is recomputed. State.seal drops non-namespace
 * groups that are no longer referenced. processDeclarations and the static helpers feed these
 * symbols, and data-source model objects filtered by import conditions, to scope processors.
 */
package com.intellij.sql.psi.impl;

import com.intellij.database.Dbms;
import com.intellij.database.model.CasingProvider;
import com.intellij.database.model.DasDataSource;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasScopeAware;
import com.intellij.database.model.DasScopeProcessor;
import com.intellij.database.model.MetaModel;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.ObjectName;
import com.intellij.database.model.PsiObject;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbElement;
import com.intellij.database.psi.DbPresentationCore;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.psi.ModelNameIndex;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.database.symbols.DasSymbolObject;
import com.intellij.database.util.Case;
import com.intellij.database.util.Casing;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.DbSqlUtilCore;
import com.intellij.database.util.ObjectPath;
import com.intellij.database.util.TreePattern;
import com.intellij.database.util.TreePatternNode;
import com.intellij.database.util.TreePatternUtils;
import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.Language;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.Couple;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.Trinity;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveState;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.SyntaxTraverser;
import com.intellij.psi.impl.RenameableFakePsiElement;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.sql.SqlFileType;
import com.intellij.sql.database.SqlDataSource;
import com.intellij.sql.dialects.SqlDialectImplUtilCore;
import com.intellij.sql.dialects.SqlDialectMappingUtilsKt;
import com.intellij.sql.dialects.SqlImportState;
import com.intellij.sql.dialects.SqlImportUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlAlterInstruction;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlCompositeElement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDeclareStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFileAttributes;
import com.intellij.sql.psi.SqlFileResolveMode;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.sql.psi.SqlLocalDefinition;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlRenameToClause;
import com.intellij.sql.psi.SqlResolveCache;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.SqlUseDatabaseStatement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.sql.symbols.DasSymbolUtil;
import com.intellij.sql.symbols.virtual.DasVirtualSymbol;
import com.intellij.util.CachedValueBase;
import com.intellij.util.ConcurrencyUtil;
import com.intellij.util.Function;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ObjectUtils;
import com.intellij.util.SmartList;
import com.intellij.util.containers.CollectionFactory;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.HashingStrategy;
import com.intellij.util.containers.JBIterable;
import com.intellij.util.containers.JBTreeTraverser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ObjectKind.BODY;
import static com.intellij.database.model.ObjectKind.COLUMN;
import static com.intellij.database.model.ObjectKind.DATABASE;
import static com.intellij.database.model.ObjectKind.NONE;
import static com.intellij.database.model.ObjectKind.ROOT;
import static com.intellij.database.model.ObjectKind.SCHEMA;
import static com.intellij.database.util.DasUtil.byKind;
import static com.intellij.database.util.DasUtil.dasTraverser;
import static com.intellij.database.util.TreePatternNode.NO_GROUPS;
import static com.intellij.openapi.util.Conditions.and;
import static com.intellij.openapi.util.Conditions.or;
import static com.intellij.openapi.util.text.StringUtil.stringHashCodeInsensitive;
import static com.intellij.psi.util.PsiTreeUtil.getStubChildrenOfTypeAsList;
import static com.intellij.sql.dialects.SqlDialectImplUtilCore.getImportCheckerAt;
import static com.intellij.sql.psi.SqlCommonKeywords.SQL_ADD;
import static com.intellij.sql.psi.SqlCommonKeywords.SQL_MODIFY;
import static com.intellij.sql.psi.SqlDbElementType.ANY;
import static com.intellij.sql.psi.impl.SqlImplUtil.getSqlDialectDbms;
import static com.intellij.sql.psi.impl.SqlImplUtil.getSqlDialectSafe;
import static com.intellij.sql.psi.impl.SqlImplUtil.getTopLevelSqlFile;
import static com.intellij.util.ObjectUtils.tryCast;

public class SqlFileImpl extends PsiFileBase implements SqlFile {
  /**
   * Root of every parts chain: addDefinitionToMap starts each walk with this unnamed ROOT
   * namespace as parent, and getModelRoots and processDeclarations list its children from the
   * current State.
   */
  private final NamespaceImpl myRootMirror = new NamespaceImpl(null, DasUtil.NO_NAME, DasUtil.NO_NAME, ObjectKind.ROOT, true);
  /**
   * Interns groups by the key Trinity(kind, cased name, parent key), so the same qualified path
   * maps to one group instance. Entries are added through ConcurrencyUtil.cacheOrGet so that
   * concurrent computations settle on one instance, and State.seal removes the unused
   * non-namespace ones.
   */
  private final ConcurrentMap<Object, GroupImpl> myMirrors = new ConcurrentHashMap<>();
  private final CachedValue<List<SqlElement>> myDdl;
  /**
   * Depends on getMaximalDependencies rather than on the file alone, because USE resolution,
   * casing and the initial context also come from data sources.
   */
  private final CachedValue<State> myState;
  private final CachedValue<List<SqlDeclareStatement>> myDeclares;
  private final CachedValue<SqlResolveCacheImpl> myResolveCache;
  /**
   * Backs the maximal-dependencies tracker; it is recomputed only when the global PSI modification
   * count or the virtual file changes.
   */
  private final CachedValue<Long> myModCountCache;
  private final ModificationTracker myMaximalDependenciesTracker;

  public SqlFileImpl(FileViewProvider viewProvider, @NotNull SqlLanguageDialect dialect) {
    this(viewProvider, (Language)dialect);
  }

  public SqlFileImpl(FileViewProvider viewProvider) {
    this(viewProvider, SqlLanguage.INSTANCE);
  }

  /**
   * Each cached value is created lazily with value tracking turned off; the DDL and DECLARE lists
   * depend on this file only, while the state and resolve cache depend on the combined tracker.
   */
  private SqlFileImpl(FileViewProvider viewProvider, @NotNull Language language) {
    super(viewProvider, language);

    Project project = getProject();
    CachedValuesManager cm = CachedValuesManager.getManager(project);
    myDdl = cm.createCachedValue(() -> CachedValueProvider.Result.create(calcDdl(), this), false);
    myState = cm.createCachedValue(() -> CachedValueProvider.Result.create(calcState(), getMaximalDependencies()), false);
    myDeclares = cm.createCachedValue(() -> CachedValueProvider.Result.create(calcDeclares(), this), false);
    myResolveCache = cm.createCachedValue(
      () -> CachedValueProvider.Result.create(new SqlResolveCacheImpl(), getMaximalDependencies()), false);
    myModCountCache = cm.createCachedValue(() -> CachedValueProvider.Result
      .create(getAllDependenciesCounter(), PsiModificationTracker.MODIFICATION_COUNT, getViewProvider().getVirtualFile()), false);
    // The tracker reports the cached counter, so the sum over all data sources is computed at most
    // once per change of the global PSI count or of the virtual file.
    myMaximalDependenciesTracker = () -> myModCountCache.getValue();
  }

  /**
   * Sums the virtual file stamp, the PSI stamp, 1 if the file is invalid, and each data source's
   * modification count. For example, a stamp of 10, a PSI stamp of 3, a valid file and two data
   * sources at 5 and 7 give 25. A change to any of these terms changes the total seen by cached
   * values that use getMaximalDependencies.
   */
  private long getAllDependenciesCounter() {
    long res = getViewProvider().getVirtualFile().getModificationStamp() + getModificationStamp() + (isValid() ? 0 : 1);
    // The top-level file is used so that injected or copied fragments check membership against the
    // same data-source file as their host.
    VirtualFile vFile = getTopLevelFile();
    List<DbDataSource> dataSources = SqlImplUtil.getDataSources(this);
    for (DbDataSource dataSource : dataSources) {
      res += getDataSourceModificationCount(dataSource, vFile);
    }
    return res;
  }

  public ModificationTracker getMaximalDependencies() {
    return myMaximalDependenciesTracker;
  }

  /**
   * Yields dependency objects for a cached value computed for e: the element plus its file's
   * tracker when it sits in an SqlFileImpl, otherwise only the DbPsiFacade instance.
   */
  public static List<Object> getMaximalDependencies(@NotNull PsiElement e) {
    PsiFile file = e.getContainingFile();
    return file instanceof SqlFileImpl
           ? Arrays.asList(e, ((SqlFileImpl)file).getMaximalDependencies())
           : Collections.singletonList(DbPsiFacade.getInstance(e.getProject()));
  }

  /**
   * An SQL data source that holds this file reports its model count; any other data source falls
   * back to its generic modification tracker.
   */
  private static long getDataSourceModificationCount(DbDataSource dbDs, VirtualFile file) {
    SqlDataSource ds = tryCast(dbDs.getDelegate(), SqlDataSource.class);
    if (ds != null && ds.containsFile(file)) return ds.getModelModificationCount();
    return dbDs.getModificationTracker().getModificationCount();
  }

  @NotNull
  public MetaModel getMetaModel() {
    return DbImplUtilCore.getMetaModel(getSqlLanguage().getDbms());
  }

  /**
   * Drops the state, DECLARE, DDL and resolve caches; myModCountCache is left as is and stays tied
   * to the global modification count and the virtual file.
   */
  @Override
  public void clearCaches() {
    safeClear(myState, myDeclares, myDdl, myResolveCache);
    super.clearCaches();
  }

  /**
   * Only CachedValueBase instances expose clear(), so other implementations are skipped.
   */
  private static void safeClear(CachedValue<?>... cachedValue) {
    for (CachedValue<?> value : cachedValue) {
      if (value instanceof CachedValueBase) {
        ((CachedValueBase<?>)value).clear();
      }
    }
  }

  @Override
  @NotNull
  public List<SqlElement> getDdl() {
    return myDdl.getValue();
  }

  /**
   * Only the DELIMITER attribute is answered, by asking the dialect for the delimiter at the
   * offset; every other key yields null.
   */
  @Nullable
  public <T> T getAttributeAt(@NotNull Key<T> attr, int offset) {
    if (attr == SqlFileAttributes.DELIMITER) {
      return (T)getSqlLanguage().getDelimiterAt(this, offset);
    }
    return null;
  }

  /**
   * Computes the current State when needed and returns the symbols whose parent is the root
   * mirror.
   */
  @NotNull
  public JBIterable<? extends DasObject> getModelRoots() {
    return myRootMirror.children();
  }

  @NotNull
  public Casing getCasing(@NotNull ObjectKind kind, @Nullable DasObject context) {
    return getCasingProvider().getCasing(kind, context);
  }

  @NotNull
  public CasingProvider getCasingProvider() {
    // Reading the casing forces the State computation, whose provider wraps the dialect's casing.
    return myState.getValue().casingProvider;
  }

  @Override
  @NotNull
  public JBTreeTraverser<DasObject> traverser() {
    return dasTraverser().withRoots(getModelRoots());
  }

  /**
   * True only for SQL PSI elements whose containing file is this very instance, not a copy of it.
   */
  public boolean contains(@Nullable DasObject o) {
    return o instanceof SqlElement && ((SqlElement)o).getContainingFile() == this;
  }

  @Nullable
  @Override
  public DasNamespace getCurrentRootNamespace() {
    return null;
  }

  /**
   * Returns the group recorded as parent of the definition in the current State, or null when the
   * definition was not registered.
   */
  @Nullable
  public DasObject findDbParent(SqlDefinition o) {
    return myState.getValue().children.get(o);
  }

  /**
   * With a stub, only the top-level child stubs are turned into PSI and kept when they are
   * composite elements. Without a stub, the tree is traversed, descending only into nodes the
   * dialect says may contain DDL, and keeping stub-based elements that are not local definitions.
   * Either way the list is in document order, which calcState relies on to apply USE statements.
   */
  private List<SqlElement> calcDdl() {
    StubElement<?> stub = getStub();
    if (stub != null) {
      return JBIterable.from(stub.getChildrenStubs()).transform(SqlImplUtil.STUB_TO_PSI)
        .filter(SqlCompositeElement.class).addAllTo(new ArrayList<>());
    }
    else {
      SqlLanguageDialectEx dialect = getSqlDialectSafe(this);
      return (List)SqlImplUtil.sqlTraverser(this)
        .expand(e -> dialect.canContainDdl((PsiElement)e))
        .traverse().filter(e -> e instanceof StubBasedPsiElement && !(e instanceof SqlLocalDefinition))
        .filter(SqlCompositeElement.class).addAllTo(new ArrayList<>());
    }
  }

  @NotNull
  private State calcState() {
    SqlLanguageDialectEx dialect = getSqlDialectSafe(this);
    // The casing provider for this file prefers the model of the data source owning a DbElement
    // context and otherwise defers to the dialect-level provider built from the attached data
    // sources.
    CasingProvider delegateCasing = SqlImplUtil.getCasingProvider(dialect, SqlImplUtil.getDataSources(this));
    CasingProvider casingProvider = new CasingProvider() {
      @NotNull
      @Override
      public Casing getCasing(@NotNull ObjectKind kind, @Nullable DasObject context) {
        if (context instanceof DbElement) {
          return ((DbElement)context).getDataSource().getModel().getCasing(kind, context);
        }
        return delegateCasing.getCasing(kind, context);
      }
    };
    // Only in SCRIPT mode do USE statements move the context for the definitions that follow them.
    SqlFileResolveMode resolveMode = DbSqlUtilCore.getFileResolveMode(this);
    State state = new State(casingProvider);
    SqlReferenceExpression recentUseRef = null;
    // Null unless the file belongs to an SQL data source that imports a single default path.
    SqlDialectImplUtilCore.ObjectTracer<?> initialContext = getInitialContext();
    SqlDialectImplUtilCore.ObjectTracer<?> currentContext = initialContext;
    for (SqlElement ddl : getDdl()) {
      // A new tracer is built only when the first USE reference differs from the previous one;
      // addDefinitionToMap with a null definition then registers the USE target path itself, so
      // its namespaces exist even if nothing is defined in them.
      if (resolveMode == SqlFileResolveMode.SCRIPT && ddl instanceof SqlUseDatabaseStatement) {
        SqlUseDatabaseStatement use = (SqlUseDatabaseStatement)ddl;
        SqlReferenceExpression useRef = ContainerUtil.getFirstItem(use.getUseReferences());
        if (useRef != recentUseRef) {
          recentUseRef = useRef;
          currentContext = trace(recentUseRef, null, dialect);
        }
        addDefinitionToMap(null, state, currentContext);
      }
      if (ddl instanceof SqlDefinition) {
        SqlDefinition definition = (SqlDefinition)ddl;
        // The dialect decides per definition whether it is placed under the context of the latest
        // USE or under the file's initial context.
        addDefinitionToMap(definition, state,
                           dialect.respectsCurrentTracerContext(definition) ? currentContext : initialContext);
      }
      else if (ddl instanceof SqlAlterStatement) {
        SqlAlterStatement alter = (SqlAlterStatement)ddl;
        for (SqlAlterInstruction instruction : alter.getAlterInstructions()) {
          IElementType instructionType = instruction.getInstructionType();
          if (instructionType == SqlCompositeElementTypes.SQL_RENAME_TO_CLAUSE ||
              instructionType == SQL_ADD ||
              instructionType == SQL_MODIFY) {
            for (SqlDefinition def : ((SqlAlterInstructionImpl)instruction).getDefinitions()) {
              addDefinitionToMap(def, state, currentContext);
            }
          }
        }
        List<SqlRenameToClause> renames = getStubChildrenOfTypeAsList(ddl, SqlRenameToClause.class);
        for (SqlRenameToClause rename : renames) {
          addDefinitionToMap(rename, state, currentContext);
        }
      }
      else {
        // Any other statement contributes only the rename clauses among its direct children.
        for (SqlRenameToClause renamed : SqlImplUtil.childrenIt(ddl).filter(SqlRenameToClause.class)) {
          addDefinitionToMap(renamed, state, currentContext);
        }
      }
    }
    // Sealing runs once every definition is registered, so that mirrors used by no entry of this
    // State can be dropped.
    state.seal(myMirrors);
    return state;
  }

  @Nullable
  private SqlDialectImplUtilCore.ObjectTracer<?> getInitialContext() {
    ObjectPath path = getInitialPath();
    return path == null ? null : new PathTracer(path);
  }

  /**
   * Returns the default object path implied by the file-level import pattern, or null when the
   * file does not belong to any SQL data source.
   */
  @Nullable
  public ObjectPath getInitialPath() {
    // only files attached to an SQL data source have an initial context
    VirtualFile vFile = getTopLevelFile();
    List<DbDataSource> dss = SqlImplUtil.getDataSources(this);
    if (ContainerUtil.find(dss, ds -> ds.getDelegate() instanceof SqlDataSource && ((SqlDataSource)ds.getDelegate()).containsFile(vFile)) == null) {
      return null;
    }

    // A null place asks for the import state that applies to the file as a whole.
    TreePattern initial = SqlDialectImplUtilCore.getImportCheckerAt(this, null).state;
    return extractInitialContext(initial);
  }

  private VirtualFile getTopLevelFile() {
    return SqlImplUtil.getTopLevelSqlFile(getOriginalFile()).getViewProvider().getVirtualFile();
  }

  /**
   * Takes the single positive data-source node under ROOT and builds an example pattern with the
   * same group structure. The dialect adds its implicit imports to that example, and the result is
   * subtracted from the initial pattern, so only what those implicit imports do not explain is
   * left. The chain of single positive nodes below ROOT in that remainder becomes the path, or
   * null when there is no unique chain.
   */
  @Nullable
  public ObjectPath extractInitialContext(@NotNull TreePattern initial) {
    TreePatternNode dsNode = singlePositiveNode(initial.root.getGroup(ROOT));
    if (dsNode == null) return null;

    TreePattern example = new TreePattern(
      TreePatternUtils.create(dsNode.naming.names, ROOT, createExamplePattern(dsNode.groups)));
    TreePattern applied = getSqlLanguage().applyImplicitImports(dsNode.naming.names, example);
    TreePattern implicit = TreePatternUtils.minus(initial, applied);
    return extractInitialContext(null, singlePositiveNode(implicit.root.getGroup(ROOT)));
  }

  /**
   * Maps each group to an example group of the same kind.
   */
  private TreePatternNode.Group[] createExamplePattern(TreePatternNode.Group[] groups) {
    return ContainerUtil
      .map(groups, o -> createExamplePattern(o), NO_GROUPS);
  }

  /**
   * Each example group holds one DUMMY leaf plus recursive copies of only those child nodes that
   * have sub-groups; childless nodes are dropped.
   */
  private TreePatternNode.Group createExamplePattern(TreePatternNode.Group group) {
    TreePatternNode[] nodes = group.children;
    TreePatternUtils.GroupBuilder res = new TreePatternUtils.GroupBuilder();
    res.add(new TreePatternNode(TreePatternNode.PositiveNaming.DUMMY, NO_GROUPS));
    if (nodes != null) {
      for (TreePatternNode node : nodes) {
        TreePatternNode.Group[] subGroups = node.groups;
        if (subGroups.length != 0) {
          res.add(new TreePatternNode(node.naming, createExamplePattern(subGroups)));
        }
      }
    }
    return res.build(group.kind);
  }

  /**
   * Accepts a group of one or two children and picks one node that carries exactly one name. For
   * [X] it returns X. If the first child is fake or negative, the second must exist and not be
   * negative, so [fake, X] returns X while [fake] and [negative, negative] return null. If the
   * first child is positive, a second child must be fake or negative, so [X, Y] with both positive
   * returns null. Any group with more than two children returns null.
   */
  @Nullable
  private static TreePatternNode singlePositiveNode(@Nullable TreePatternNode.Group g) {
    if (g == null || g.children == null || g.children.length > 2) return null;

    TreePatternNode n = g.children[0];
    if (isFakeOrNegative(n)) {
      if (g.children.length < 2) return null;
      n = g.children[1];
      if (n.naming instanceof TreePatternNode.NegativeNaming) return null;
    }
    else if (g.children.length > 1 && !isFakeOrNegative(g.children[1])) {
      return null;
    }
    return n.naming.names.length == 1 ? n : null;
  }

  private static boolean isFakeOrNegative(TreePatternNode n) {
    return isFake(n) || n.naming instanceof TreePatternNode.NegativeNaming;
  }

  /**
   * A node counts as fake when its naming matches the sentinel name that SqlImportUtil provides
   * for non-matching patterns.
   */
  private static boolean isFake(@NotNull TreePatternNode n) {
    return n.naming.matches(SqlImportUtil.NON_MATCHING_NAME, null);
  }

  /**
   * Descends while the node has exactly one group holding a single positive child, and each step
   * wraps the previous path as parent. For example, ROOT with database d and schema s returns path
   * s whose parent is d. The deepest path reached is returned, or p unchanged once the chain
   * stops.
   */
  @Nullable
  private static ObjectPath extractInitialContext(@Nullable ObjectPath p, @Nullable TreePatternNode n) {
    if (n == null || n.groups.length != 1) return p;

    TreePatternNode.Group g = n.groups[0];
    TreePatternNode c = singlePositiveNode(g);
    if (c == null) return p;

    ObjectName name = c.naming.names[0];
    return extractInitialContext(ObjectPath.create(name.name, g.kind, name.quoted, null, p), c);
  }

  /**
   * A null definition registers only the context path, as calcState does for USE; with both null
   * there is nothing to add.
   */
  private void addDefinitionToMap(@Nullable SqlDefinition o, @NotNull State newState,
                                  @Nullable SqlDialectImplUtilCore.ObjectTracer<?> context) {
    if (o == null && context == null) return;

    SqlLanguageDialectEx dialect = getSqlLanguage();
    List<Trinity<ObjectKind, Boolean, String>> parts = getParts(o, context, dialect);
    if (parts == null) return;

    addDefinitionToMap(o, parts, newState, dialect);
  }

  /**
   * The parts list runs from the innermost name outward, with index 0 being the definition itself.
   * Null means there is nothing to place: either splitRef found no kind, or there are no parts and
   * no parent path. The chosen path is the parent chain of the outermost known kind, so
   * addSkippedParts fills in its implicit ancestors up to ROOT.
   */
  private static List<Trinity<ObjectKind, Boolean, String>> getParts(@Nullable SqlDefinition o,
                                                                     @Nullable SqlDialectImplUtilCore.ObjectTracer<?> context,
                                                                     @NotNull SqlLanguageDialectEx dialect) {
    List<Trinity<ObjectKind, Boolean, String>> parts = new ArrayList<>(4);
    ObjectKind curKind = splitRef(dialect, o, context, parts);
    if (curKind == NONE) return null;

    List<ObjectKind> path = chooseBestPath(o, curKind, dialect);
    if (path.isEmpty()) return parts.isEmpty() ? null : parts;

    addSkippedParts(parts, path, ROOT, o, dialect);
    return parts;
  }

  /**
   * Walks the parts from the outermost to the innermost, chaining keys so that equal names under
   * different parents stay distinct. Namespace kinds, and kinds the dialect wraps, get an interned
   * group. For example, with parts [(TABLE,t),(SCHEMA,s),(DATABASE,d)], d becomes a namespace
   * under the root and s a namespace under d. If the dialect wraps the table, t becomes a
   * FileGroupImpl under s and the definition delegates to it; otherwise the definition's parent is
   * s.
   */
  private void addDefinitionToMap(@Nullable SqlDefinition o,
                                  @NotNull List<Trinity<ObjectKind, Boolean, String>> parts,
                                  @NotNull State newState,
                                  @NotNull SqlLanguageDialectEx dialect) {
    MetaModel metaModel = DbImplUtilCore.getMetaModel(dialect.getDbms());
    GroupImpl parent = myRootMirror;
    Trinity<ObjectKind, String, ?> parentKey = null;
    for (int i = parts.size() - 1; i >= 0; i--) {
      Trinity<ObjectKind, Boolean, String> part = parts.get(i);
      parentKey = createKey(part, newState.casingProvider, parentKey);
      String name = parentKey.second;
      ObjectKind kind = part.first;
      Boolean quoted = part.second;
      String uncased = part.third;
      boolean isNamespace = metaModel.getNamespaces().contains(kind);
      GroupImpl mirror = myMirrors.get(parentKey);
      // shouldWrap receives the definition only for the innermost part, so wrapping of ancestors
      // is judged by kind alone.
      boolean wrap = isNamespace || dialect.shouldWrap(i == 0 ? o : null, kind);
      if (mirror == null && wrap) {
        mirror = isNamespace
                 ? new NamespaceImpl(parent, name, uncased, kind, quoted)
                 : new FileGroupImpl(parent, name, uncased, kind, quoted);
        // cacheOrGet returns any group already stored under this key, so the new instance is kept
        // only when no earlier one exists.
        mirror = ConcurrencyUtil.cacheOrGet(myMirrors, parentKey, mirror);
      }
      // Without a group and without a definition there is no object to record for this part, which
      // happens only on context-only registrations.
      if (mirror == null && o == null) {
        throw new AssertionError("Unable to add " + parentKey);
      }
      // For a definition, an intermediate part without a group leaves the parent unchanged, and
      // its put of the definition is overwritten later in the loop by the innermost part.
      newState.children.put(mirror != null ? mirror : o, parent);
      if (i == 0 && o != null && mirror != null) newState.delegates.put(o, mirror);
      parent = mirror != null ? mirror : parent;
    }
  }

  /**
   * The key nests the parent key, so identical names at different depths or under different
   * parents never share a group.
   */
  @NotNull
  private static Trinity<ObjectKind, String, ?> createKey(@NotNull Trinity<ObjectKind, Boolean, String> part,
                                                          @NotNull CasingProvider casingProvider,
                                                          @Nullable Trinity<ObjectKind, String, ?> parent) {
    return Trinity.create(part.first, getCasedName(part, casingProvider), parent);
  }

  /**
   * Picks the case for the part's kind, using choose(!quoted) to tell unquoted names from quoted
   * ones, and applies it to the raw text. For example, if unquoted names fold to upper case, foo
   * becomes FOO while a quoted "foo" keeps its case.
   */
  private static String getCasedName(Trinity<ObjectKind, Boolean, String> part, @NotNull CasingProvider casingProvider) {
    ObjectKind kind = part.first;
    Boolean quoted = part.second;
    String uncased = part.third;
    Case aCase = casingProvider.getCasing(kind, null).choose(!quoted);
    String name = aCase.apply(uncased);
    return name;
  }

  /**
   * Splits a USE reference alone, with no definition, into parts.
   */
  static void splitRef(@NotNull SqlLanguageDialectEx dialect,
                       @Nullable SqlReferenceExpression useRef,
                       @NotNull List<Trinity<ObjectKind, Boolean, String>> parts) {
    splitRef(dialect, null, trace(useRef, null, dialect), parts);
  }

  /**
   * Appends the tracer's names from the innermost outward until a NONE or ROOT kind. Kinds already
   * present before this call are skipped, and the kind of the last appended part is returned. If
   * nothing is added, the result is the outermost prior part's kind, or the tracer's own kind when
   * the list was empty.
   */
  @NotNull
  private static ObjectKind fillParts(@NotNull SqlDialectImplUtilCore.ObjectTracer<?> tracer,
                                      @NotNull List<Trinity<ObjectKind, Boolean, String>> parts) {
    int before = parts.size();
    ObjectKind curKind = before == 0 ? tracer.getKind() : parts.get(before - 1).first;
    SqlDialectImplUtilCore.ObjectTracer.ObjectTraceIt<?> it = tracer.trace();
    while (it.hasNext()) {
      it.next();
      ObjectKind kind = it.getKind();
      if (kind == NONE || kind == ROOT) break;
      if (isDuplicate(parts, before, kind)) continue;
      curKind = kind;
      parts.add(Trinity.create(kind, it.isQuoted(), it.getName()));
    }
    return curKind;
  }

  /**
   * Only the first before entries are checked, so parts appended during the current fillParts call
   * may repeat a kind.
   */
  private static boolean isDuplicate(@NotNull List<Trinity<ObjectKind, Boolean, String>> parts, int before, ObjectKind kind) {
    boolean duplicate = false;
    for (int i = 0; i < before; i++) {
      if (parts.get(i).first == kind) {
        duplicate = true;
        break;
      }
    }
    return duplicate;
  }

  /**
   * Parts come from the definition's name; a definition without a name element gets a single
   * quoted, empty-named part of its own kind. If a USE context exists, the code checks whether its
   * kind is a direct parent kind of the outermost part. If so, the whole USE chain is appended. If
   * not, but the kind lies on the best path, implicit parts for the kinds before it are added, and
   * then the USE chain is appended. Otherwise the USE tracer is trimmed to an ancestor whose kind
   * is on the path.
   */
  @NotNull
  static ObjectKind splitRef(@NotNull SqlLanguageDialectEx dialect,
                             @Nullable SqlDefinition o,
                             @Nullable SqlDialectImplUtilCore.ObjectTracer<?> useTracer,
                             @NotNull List<Trinity<ObjectKind, Boolean, String>> parts) {
    if (o == null && useTracer == null) return NONE;

    SqlNameElement nameElement = o != null ? o.getNameElement() : null;
    ObjectKind curKind;
    if (o != null) {
      if (nameElement != null) {
        SqlDialectImplUtilCore.ObjectTracer<?> tracer = trace(nameElement, o, dialect);
        curKind = fillParts(tracer, parts);
      }
      else {
        parts.add(Trinity.create(curKind = o.getKind(), true, ""));
      }

      if (useTracer == null || useTracer.getKind() == NONE) return curKind;

      List<ObjectKind> parentTypes = new SmartList<>();
      // Parent kinds come from the metamodel for the dialect's unaliased kind, so dialect aliases
      // share the base kind's hierarchy.
      DbImplUtilCore.getMetaModel(dialect.getDbms()).getParentKinds(dialect.unaliased(curKind)).addAllTo(parentTypes);
      if (!parentTypes.contains(useTracer.getKind())) {
        List<ObjectKind> path = chooseBestPath(o, curKind, dialect);
        if (path.contains(useTracer.getKind())) {
          // For example, a TABLE with USE of a DATABASE, whose best path is [SCHEMA, DATABASE,
          // ...], first gets an implicit SCHEMA part and then the database from the USE chain.
          addSkippedParts(parts, path, useTracer.getKind(), o, dialect);
        }
        else {
          SqlDialectImplUtilCore.ObjectTracer<?> trimmedUse = useTracer;
          while (trimmedUse != null && !path.contains(trimmedUse.getKind())) trimmedUse = trimmedUse.getParent(1);
          if (trimmedUse != null) curKind = fillParts(trimmedUse, parts);
          return curKind;
        }
      }
    }
    curKind = fillParts(useTracer, parts);
    return curKind;
  }

  /**
   * Sorts the metamodel paths to root by how many external namespaces they cross, cheapest first,
   * and by default takes the first. When the definition states an expected parent kind, the first
   * sorted path containing that kind wins instead. For a BODY this kind comes from SqlImplUtil,
   * for a stubbed definition from its expected parent reference type, and otherwise it is ANY,
   * which means no preference. The first element of the chosen path is dropped.
   */
  private static List<ObjectKind> chooseBestPath(@Nullable SqlDefinition o,
                                                 @NotNull ObjectKind kind,
                                                 @NotNull SqlLanguageDialect dialect) {
    JBIterable<List<ObjectKind>> allPaths = DbImplUtilCore.getMetaModel(dialect.getDbms()).getPathsToRoot(dialect.unaliased(kind))
      .sort(Comparator.comparing(SqlFileImpl::getPathNamespacesCost));
    List<ObjectKind> list = allPaths.first();
    if (list == null) return Collections.emptyList();

    ObjectKind expectedParent;
    if (kind == BODY) {
      expectedParent = SqlImplUtil.getBodyParentKind(o);
    }
    else {
      SqlStubbedDefinitionImpl<?> def = ObjectUtils.tryCast(o, SqlStubbedDefinitionImpl.class);
      SqlReferenceElementType expectedParentType = def == null ? null : def.getExpectedParentType();
      expectedParent = expectedParentType == null ? null : expectedParentType.getTargetKind();
      if (expectedParent == null) expectedParent = ANY;
    }
    if (expectedParent != ANY) {
      for (List<ObjectKind> path : allPaths) {
        if (path.contains(expectedParent)) {
          list = path;
          break;
        }
      }
    }
    // An empty list results only when the metamodel yields no path at all.
    return list.subList(1, list.size());
  }

  @SuppressWarnings("SSBasedInspection")
  private static long getPathNamespacesCost(@NotNull List<ObjectKind> path) {
    return path.stream().filter(DbImplUtilCore::isExternalNamespace).count();
  }

  /**
   * Appends the dialect's implicit parent part for each kind on the path before upToKind; if
   * upToKind is absent, every kind on the path gets one.
   */
  private static void addSkippedParts(List<Trinity<ObjectKind, Boolean, String>> parts,
                                      Iterable<ObjectKind> path,
                                      ObjectKind upToKind,
                                      SqlDefinition o,
                                      SqlLanguageDialectEx dialect) {
    for (ObjectKind kind : path) {
      if (kind == upToKind) break;
      parts.add(dialect.getImplicitParentInfo(o, kind));
    }
  }

  /**
   * Only DECLARE statements that are direct SQL children of the file are collected.
   */
  @NotNull
  private List<SqlDeclareStatement> calcDeclares() {
    return SqlImplUtil.sqlChildren(this).filter(SqlDeclareStatement.class).toList();
  }

  @NotNull
  @Override
  public FileType getFileType() {
    return SqlFileType.INSTANCE;
  }

  @Override
  public String toString() {
    return "SqlFile:" + getName();
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlFile(this);
  }

  public void acceptChildren(SqlVisitor visitor) {
    SqlImplUtil.acceptChildren(this, visitor);
  }

  /**
   * A file parsed with a concrete dialect returns it directly. Otherwise the project's dialect
   * mapping is asked for the original file's virtual file, or with null when the view provider
   * does not correspond to a real file.
   */
  @NotNull
  @Override
  public SqlLanguageDialectEx getSqlLanguage() {
    Language language = getLanguage();
    if (language instanceof SqlLanguageDialectEx) return (SqlLanguageDialectEx)language;
    FileViewProvider viewProvider = getOriginalFile().getViewProvider();
    return (SqlLanguageDialectEx)SqlDialectMappingUtilsKt.getDialectMapping(
      getProject(), viewProvider.correspondsToRealFile() ? viewProvider.getVirtualFile() : null);
  }

  @Override
  public boolean processDeclarations(@NotNull SqlScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     @Nullable PsiElement lastParent,
                                     @NotNull PsiElement place) {
    // Copies delegate to their original file; an original that is not an SQL file contributes
    // nothing and lets processing continue.
    PsiFile file = getOriginalFile();
    if (file != this) return !(file instanceof SqlFile) || ((SqlFile)file).processDeclarations(processor, state, lastParent, place);

    SqlImportState importState = SqlDialectImplUtilCore.getImportCheckerAt(this, place);
    Condition<DasObject> importedCondition = importedCondition(importState, null, processor.shouldIncludeAllNamespaces());
    // Namespaces among the root children are expanded through the import condition computed at the
    // place; any other symbol is offered to the processor directly. Returning false stops the
    // whole walk.
    for (DasSymbol symbol : myState.getValue().children(myRootMirror)) {
      if (symbol instanceof DasNamespace) {
        if (!processDeclarationsImpl(processor, state, symbol, importedCondition, true, place)) return false;
      }
      else {
        if (!processor.execute(symbol, state)) return false;
      }
    }

    // DECLARE statements are processed only when the file has no stub and the place lies in this
    // same original file.
    if (getStub() == null && this == place.getContainingFile().getOriginalFile()) {
      for (SqlDeclareStatement o : myDeclares.getValue()) {
        if (!o.processDeclarations(processor, state, lastParent, place)) return false;
      }
    }
    return true;
  }

  /**
   * Offers each non-column object, mapped to a symbol, to the processor and checks for
   * cancellation on every step. When a major child is expected and the dialect skips an object's
   * kind from qualification, that object's major-kind children are offered too, so they can be
   * resolved without naming it. Objects that map to no symbol are skipped.
   */
  static boolean processCandidateObjects(@NotNull SqlScopeProcessor processor,
                                         @NotNull ResolveState state,
                                         @NotNull JBIterable<DasObject> objects,
                                         @Nullable Function<? super DasObject, ? extends DasSymbol> mapper) {
    SqlLanguageDialect dialect = processor.getDialect();
    boolean majorChildExpected = SqlImplUtil.isMajorChildExpected(processor);
    for (DasObject object : objects) {
      ProgressManager.checkCanceled();
      if (object.getKind() == COLUMN) continue;

      DasSymbol symbol = mapper != null ? mapper.fun(object) : tryCast(object, DasSymbol.class);
      if (symbol == null) continue;

      if (!processor.execute(symbol, state)) return false;

      if (majorChildExpected && dialect.shouldSkipFromQualification(object.getKind())) {
        for (ObjectKind majorKind : dialect.getMajorChildKinds()) {
          for (DasObject major : object.getDasChildren(majorKind)) {
            DasSymbol majorSymbol = mapper != null ? mapper.fun(major) : tryCast(major, DasSymbol.class);
            if (majorSymbol != null && !processor.execute(majorSymbol, state)) return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Combines the conditions in this order: the import condition, OR the dialect's extra expansion,
   * AND the introspection scope when the element is a data source, AND the dialect filter. The
   * filter comes last, so it also restricts expansions that the dialect condition added.
   */
  @NotNull
  public static Condition<? super DasObject> getFullExpandConditon(@NotNull Condition<? super DasObject> importCondition,
                                                                   @Nullable DasObject element, @NotNull SqlScopeProcessor processor,
                                                                   @NotNull PsiElement place) {
    Condition<? super DasObject> expandCondition = importCondition;
    SqlLanguageDialect dialect = processor.getDialect();
    Condition<DasObject> dialectCondition = dialect.getAdditionalExpandCondition(processor, place);
    Condition<DasObject> dialectFilter = dialect.getAdditionalExpandFilter(processor, place);
    if (dialectCondition != null) expandCondition = or(expandCondition, dialectCondition);
    DbDataSource ds = tryCast(element, DbDataSource.class);
    if (ds != null) {
      TreePattern scope = DbImplUtilCore.getIntrospectionScope(ds);
      expandCondition = and(expandCondition, o -> DbImplUtilCore.isExpandable(o, scope));
    }
    if (dialectFilter != null) expandCondition = and(expandCondition, dialectFilter);
    return expandCondition;
  }

  /**
   * A non-data-source element that fails the expand condition is not traversed: it is offered
   * itself when processElement is set, and otherwise processing simply continues. For a data
   * source with a known reference name, the name index is searched instead of the whole model. All
   * other cases traverse breadth-first with the full expand condition, excluding the element
   * itself unless processElement is true.
   */
  static boolean processDeclarationsImpl(@NotNull SqlScopeProcessor processor,
                                         @NotNull ResolveState state,
                                         @NotNull DasSymbol symbol,
                                         @NotNull Condition<? super DasObject> expandCondition,
                                         boolean processElement,
                                         @NotNull PsiElement place) {
    DasObject element = symbol.getDasObject();
    if (!(element instanceof DasDataSource) && !expandCondition.value(element)) {
      return !processElement || processor.execute(symbol, state);
    }

    expandCondition = getFullExpandConditon(expandCondition, element, processor, place);

    DbDataSource ds = tryCast(element, DbDataSource.class);
    Function<DasObject, DbElement> mapper = ds != null ? ds.mapper() : null;
    if (processor.getReferenceName() != null && ds != null) {
      if (!processNameIndex(processor, state, ds.getNameIndex(), expandCondition, mapper)) return false;
      return true;
    }

    JBTreeTraverser<DasObject> traverser = ds != null ? ds.getModel().traverser() : dasTraverser().withRoot(element);
    JBIterable<DasObject> objects = traverser
      .expand(expandCondition).bfsTraversal();
    if (!processElement) objects = objects.filter(o -> o != element);
    return processCandidateObjects(processor, state, objects, mapper);
  }

  /**
   * Uses no parent skipping, so accessibility is checked from the object's direct parent.
   */
  public static boolean processNameIndex(SqlScopeProcessor processor,
                                         ResolveState state,
                                         ModelNameIndex nameIndex,
                                         Condition<? super DasObject> expandCondition,
                                         @Nullable Function<? super DasObject, ? extends DasSymbol> mapper) {
    return processNameIndex(processor, state, nameIndex, expandCondition, mapper, false);
  }

  /**
   * Looks up objects by the reference name without regard to case, keeps only the kinds the
   * processor accepts, and then drops objects whose ancestors are not all expandable. With
   * processParents, the check starts from the grandparent, so the direct parent need not pass. The
   * cache is shared across all candidates of one lookup, so each ancestor is evaluated once.
   */
  public static boolean processNameIndex(SqlScopeProcessor processor,
                                         ResolveState state,
                                         ModelNameIndex nameIndex,
                                         Condition<? super DasObject> expandCondition,
                                         @Nullable Function<? super DasObject, ? extends DasSymbol> mapper,
                                         boolean processParents) {
    boolean majorChildExpected = SqlImplUtil.isMajorChildExpected(processor);
    Map<DasObject, Boolean> cache = new HashMap<>();
    for (DasObject object : nameIndex.getObjectsByNameInsensitive(processor.getReferenceName())) {
      ProgressManager.checkCanceled();
      if (!processor.mayAccept(object.getKind())) continue;

      DasObject parent = object.getDasParent();
      if (processParents && parent != null) parent = parent.getDasParent();
      if (!isChildrenAccessible(parent, object, cache, expandCondition, majorChildExpected, processor.getDialect())) continue;

      DasSymbol symbol = mapper != null ? mapper.fun(object) : tryCast(object, DasSymbol.class);
      if (symbol != null && !processor.execute(symbol, state)) return false;
    }
    return true;
  }

  /**
   * An object is reachable when every ancestor below ROOT satisfies the expand condition. For
   * example, a table in schema s of database d passes only if both d and s pass. A failing parent
   * is still accepted when a major child is expected, the dialect skips the parent's kind from
   * qualification, and the child is of a major kind. Results are memoized per parent.
   */
  private static boolean isChildrenAccessible(@Nullable DasObject parent,
                                              @NotNull DasObject child,
                                              Map<DasObject, Boolean> cache,
                                              Condition<? super DasObject> expandCondition,
                                              boolean majorChildExpected,
                                              SqlLanguageDialect dialect) {
    if (parent == null || parent.getKind() == ROOT) return true;
    Boolean res = cache.get(parent);
    if (res != null) return res;
    res = isChildrenAccessible(parent.getDasParent(), parent, cache, expandCondition, majorChildExpected, dialect);
    if (res) {
      res = expandCondition.value(parent);
      if (!res && majorChildExpected && dialect.shouldSkipFromQualification(parent.getKind()) &&
          dialect.getMajorChildKinds().contains(child.getKind())) {
        res = true;
      }
    }
    cache.put(parent, res);
    return res;
  }

  @NotNull
  public static Condition<DasObject> importedCondition(@NotNull SqlImportState checker, @Nullable DasDataSource dataSource) {
    return importedCondition(checker, dataSource, false);
  }

  /**
   * Returns a condition that expands ROOT always and never expands objects whose model reports no
   * children. With includeAllTopLevelNamespaces, every DATABASE and SCHEMA is expanded; otherwise
   * only namespaces passing the import check are. The data source is unwrapped to its delegate
   * before it is handed to the import check.
   */
  @NotNull
  public static Condition<DasObject> importedCondition(@NotNull SqlImportState checker,
                                                       @Nullable DasDataSource dataSource,
                                                       boolean includeAllTopLevelNamespaces) {
    DasDataSource ds = dataSource instanceof DbDataSource ? ((DbDataSource)dataSource).getDelegate() : dataSource;
    return o -> {
      if (o.getKind() == ROOT) return true;

      if (!hasChildren(o)) return false;

      if (includeAllTopLevelNamespaces && (o.getKind() == DATABASE || o.getKind() == SCHEMA)) return true;

      return o instanceof DasNamespace && SqlDialectImplUtilCore.checkImports(checker, ds, o);
    };
  }

  /**
   * Objects that are not BasicElement after unwrapping are assumed to have children, so the
   * condition does not rule them out.
   */
  private static boolean hasChildren(DasObject e) {
    BasicElement unwrapped = tryCast(DbImplUtilCore.unwrap(e), BasicElement.class);
    return unwrapped == null || unwrapped.hasChildren();
  }

  /**
   * True for a namespace group with neither delegates nor children, for example one registered
   * only by a USE statement.
   */
  public static boolean isEmptyFakeNamespace(@Nullable DasObject target) {
    return target instanceof GroupImpl && target instanceof DasNamespace &&
           ((GroupImpl)target).delegates().isEmpty() && ((GroupImpl)target).children().isEmpty();
  }

  @NotNull
  public SqlResolveCache getResolveCache() {
    return myResolveCache.getValue();
  }

  /**
   * Returns (parent group, own group) for a definition, either of which may be null, or the empty
   * couple when the State records neither.
   */
  @NotNull
  Couple<GroupImpl> getMirror(@NotNull SqlDefinition o) {
    GroupImpl parent = myState.getValue().children.get(o);
    GroupImpl delegate = myState.getValue().delegates.get(o);
    if (parent == null && delegate == null) return Couple.getEmpty();
    return Couple.of(parent, delegate);
  }

  /**
   * A group with no delegates counts as unresolved unless it is a namespace or a kind the
   * context's dialect wraps anyway.
   */
  public static boolean isUnresolved(PsiElement target) {
    return isFakeGroup(target) && target instanceof GroupImpl && !isResolvedGrouping((GroupImpl)target);
  }

  private static boolean isResolvedGrouping(GroupImpl target) {
    return target instanceof DasNamespace
           || getSqlDialectSafe(target.getContextElement()).shouldWrap(null, target.getKind());
  }

  public static boolean isFakeGroup(@Nullable PsiElement e) {
    return e instanceof GroupImpl && ((GroupImpl)e).delegates().isEmpty();
  }

  /**
   * A null reference gives no tracer, which splitRef treats as having no context.
   */
  @Nullable
  private static SqlDialectImplUtilCore.ObjectTracer<?> trace(@Nullable SqlNameElement ref,
                                                              @Nullable SqlDefinition def,
                                                              @NotNull SqlLanguageDialectEx dialect) {
    return ref == null ? null : new SqlObjectTracer(ref, def, dialect);
  }

  /**
   * Merges the root mirrors of several SQL files into one merged namespace without a parent,
   * resolved in the given context.
   */
  public static GroupImpl mergeRoots(@NotNull JBIterable<SqlFile> files, @NotNull PsiElement context) {
    return merge(null, files.map(f -> ((SqlFileImpl)f).myRootMirror).toList(), context);
  }

  /**
   * The class of the merged group follows the first group: a namespace in front gives a merged
   * namespace.
   */
  @Nullable
  private static GroupImpl merge(@Nullable GroupImpl parent, @NotNull List<GroupImpl> groups, @NotNull PsiElement context) {
    if (groups.isEmpty()) return null;
    return groups.getFirst() instanceof DasNamespace
           ? new MergedNamespaceImpl(parent, groups, context)
           : new MergedGroupImpl(parent, groups, context);
  }

  /**
   * A group owned by this file; delegates and children are looked up in the file's current State,
   * so reading them may trigger a recomputation.
   */
  public class FileGroupImpl extends GroupImpl {
    FileGroupImpl(@Nullable GroupImpl parent, @NotNull String name, @Nullable String originalName, @NotNull ObjectKind kind, boolean quoted) {
      super(parent, name, originalName, kind, quoted, SqlFileImpl.this);
    }

    @Override
    public JBIterable<SqlDefinition> delegates() {
      // The lookup goes through getContainingFile; when that is not an SqlFileImpl, the group
      // reports no delegates.
      SqlFileImpl file = tryCast(SqlFileImpl.this.getContainingFile(), SqlFileImpl.class);
      return file == null ? JBIterable.empty() : file.myState.getValue().delegates(this);
    }

    @Override
    public JBIterable<DasSymbolObject> children() {
      SqlFileImpl file = tryCast(SqlFileImpl.this.getContainingFile(), SqlFileImpl.class);
      return file == null ? JBIterable.empty() : file.myState.getValue().children(this);
    }
  }

  /**
   * Marks a group as a namespace; State.seal keeps such groups in myMirrors even when they are
   * unused.
   */
  private class NamespaceImpl extends FileGroupImpl implements DasNamespace {
    NamespaceImpl(@Nullable GroupImpl parent, @NotNull String name, @Nullable String originalName, @NotNull ObjectKind kind, boolean quoted) {
      super(parent, name, originalName, kind, quoted);
    }
  }

  /**
   * children maps each symbol (a group or a definition) to its parent group, and delegates maps a
   * definition to the group it stands behind. Both keep insertion order, so listings follow
   * document order.
   */
  private static class State {
    final Map<DasSymbolObject, GroupImpl> children = new LinkedHashMap<>();
    final Map<SqlDefinition, GroupImpl> delegates = new LinkedHashMap<>();
    final CasingProvider casingProvider;

    State(CasingProvider provider) {
      casingProvider = provider;
    }

    /**
     * Removes the mirrors used neither as a parent nor as a delegate target, so a stale group for
     * a deleted definition is rebuilt under a new instance if the definition reappears.
     */
    void seal(Map<Object, GroupImpl> mirrors) {
      Set<GroupImpl> used = JBIterable.from(delegates.values()).append(children.values()).toSet();
      for (Iterator<GroupImpl> it = mirrors.values().iterator(); it.hasNext(); ) {
        GroupImpl next = it.next();
        if (!(next instanceof DasNamespace) && !used.contains(next)) it.remove();
      }
    }

    JBIterable<DasSymbolObject> children(GroupImpl o) {
      return forMirror(o, children);
    }

    JBIterable<SqlDefinition> delegates(GroupImpl o) {
      return forMirror(o, delegates);
    }

    <T> JBIterable<T> forMirror(GroupImpl group, Map<T, GroupImpl> map) {
      // Performs a linear scan over all entries, returning in insertion order the keys mapped to
      // this exact group instance.
      return JBIterable.from(map.entrySet()).filter(entry -> entry.getValue() == group).transform(Map.Entry::getKey);
    }
  }

  /**
   * Traces a name element from the innermost name outward, yielding a kind, name and quoted flag
   * for each qualifier.
   */
  private static class SqlObjectTracer extends SqlDialectImplUtilCore.ObjectTracer<SqlNameElement> {
    private final SqlNameElement myRef;
    private final SqlReferenceExpression myParentRef;
    private final SqlLanguageDialectEx myDialect;
    @NotNull
    private final ObjectKind myBaseKind;

    /**
     * The base kind comes from the definition when one is given. Otherwise it comes from the
     * reference's target kind, with ANY read as SCHEMA; then from an enclosing definition's kind;
     * then from the element's own kind as a DasObject; and finally NONE.
     */
    SqlObjectTracer(@NotNull SqlNameElement ref, @Nullable SqlDefinition def, @NotNull SqlLanguageDialectEx dialect) {
      myRef = ref;
      myDialect = dialect;
      if (def != null) {
        myBaseKind = def.getKind();
        myParentRef = def.getParentRef();
      }
      else if (ref instanceof SqlReferenceExpression) {
        ObjectKind kind = ((SqlReferenceExpression)ref).getReferenceElementType().getTargetKind();
        myBaseKind = kind == ANY ? SCHEMA : kind;
        myParentRef = null;
      }
      else if (ref.getParent() instanceof SqlDefinition) {
        myBaseKind = ((SqlDefinition)ref.getParent()).getKind();
        myParentRef = null;
      }
      else {
        myBaseKind = ref instanceof DasObject ? ((DasObject)ref).getKind() : NONE;
        myParentRef = null;
      }
    }

    @Override
    public ObjectTraceIt<SqlNameElement> trace() {
      // With a parent reference, the sequence is the name element followed by the reference
      // expressions of that parent in reverse traversal order. A bare reference is walked the same
      // way, and anything else yields only itself.
      return new ObjectTraceIt<SqlNameElement>((
                                                 myParentRef != null
                                                 ? JBIterable.of(myRef).append(SyntaxTraverser.revPsiTraverser().withRoot(myParentRef)
                                                                                 .filter(SqlReferenceExpression.class))
                                                 : myRef instanceof SqlReferenceExpression ?
                                                   SyntaxTraverser.revPsiTraverser().withRoot(myRef).filter(SqlReferenceExpression.class)
                                                                                           : JBIterable.of(myRef)
                                               ).iterator()) {
        // When the name ends in a parse error, the level starts at 1, so even the first item has
        // its kind recomputed as a qualifier instead of taking the base kind.
        private int myLevel = myRef.getLastChild() instanceof PsiErrorElement ? 1 : 0;
        private final List<ObjectKind> myParentTypes = new SmartList<>();
        private ObjectKind myKind = myBaseKind;
        private String myName;
        private boolean myQuoted;

        {
          myDialect.getParentDbTypes(myParentTypes, myKind);
        }

        @Override
        public SqlNameElement next() {
          SqlNameElement item = super.next();
          // Items after the first take their reference's target kind. When that kind is ANY, a
          // query parameter or a variable, they take the first parent kind of the previous kind
          // instead. For example, in s.t for a table, t keeps TABLE, and an untyped s takes the
          // dialect's first parent kind of TABLE. The parent kinds are then refreshed for the next
          // step, unless the kind became NONE.
          if (myLevel++ > 0) {
            SqlReferenceExpression current = tryCast(item, SqlReferenceExpression.class);
            ObjectKind k = current != null ? current.getReferenceElementType().getTargetKind() : SqlDbElementType.ANY;
            myKind = k != ANY && k != SqlDbElementType.QUERY_PARAMETER && k != ObjectKind.VARIABLE
                     ? k : ContainerUtil.getFirstItem(myParentTypes, ObjectKind.NONE);
            if (myKind != NONE) {
              myParentTypes.clear();
              myDialect.getParentDbTypes(myParentTypes, myKind);
            }
          }
          // BODY objects are given an empty name, in line with the empty names splitRef uses for
          // unnamed definitions.
          myName = myKind == BODY ? "" : item.getName();
          myQuoted = DbSqlUtilCore.isQuoted(item);
          return item;
        }

        @Override
        public ObjectKind getKind() {
          return myKind;
        }

        @Override
        public String getName() {
          return myName;
        }

        @Override
        public boolean isQuoted() {
          return myQuoted;
        }
      };
    }

    @Override
    public ObjectKind getKind() {
      return myBaseKind;
    }

    @Override
    public String getName() {
      return myRef.getName();
    }

    /**
     * The steps argument is not used: the result is always a tracer over the parent reference, or
     * null if there is none.
     */
    @Nullable
    @Override
    public SqlDialectImplUtilCore.ObjectTracer<SqlNameElement> getParent(int steps) {
      if (myParentRef == null) return null;
      return new SqlObjectTracer(myParentRef, null, myDialect);
    }
  }

  private static class PathTracer extends SqlDialectImplUtilCore.ObjectTracer<ObjectPath> {
    private final ObjectPath myPath;

    PathTracer(@NotNull ObjectPath path) {
      myPath = path;
    }

    /**
     * Walks the path and then each parent in turn, reporting the stored kind, name and quoted
     * flag.
     */
    @Override
    public ObjectTraceIt<ObjectPath> trace() {
      return new ObjectTraceIt<ObjectPath>(JBIterable.generate(myPath, p -> p.parent).iterator()) {
        private ObjectPath myCurrent;

        @Override
        public ObjectPath next() {
          return myCurrent = super.next();
        }

        @Override
        public ObjectKind getKind() {
          return myCurrent.kind;
        }

        @Override
        public String getName() {
          return myCurrent.name;
        }

        @Override
        public boolean isQuoted() {
          return myCurrent.isQuoted();
        }
      };
    }

    @Override
    public ObjectKind getKind() {
      return myPath.kind;
    }

    @Override
    public String getName() {
      return myPath.name;
    }

    @Nullable
    @Override
    public SqlDialectImplUtilCore.ObjectTracer<ObjectPath> getParent(int steps) {
      // Parent lookup is left to ObjectPath.getParent, which does honour the number of steps.
      ObjectPath p = myPath.getParent(steps);
      return p == null ? null : new PathTracer(p);
    }
  }

  /**
   * A PSI-less definition anchored to a parent element and carrying only a name; it acts as its
   * own name element and compares equal to another of the same class with an equal name and
   * parent.
   */
  public abstract static class FakeDefinition extends RenameableFakePsiElement implements SqlDefinition, SqlNameElement {
    private String myName;

    protected FakeDefinition(@NotNull PsiElement parent, @NotNull String name) {
      super(parent);
      myName = name;
    }

    @Override
    public boolean isPlainIdentifier() {
      return !isQuotedIdentifier();
    }

    @Override
    public boolean isQuotedIdentifier() {
      return isNameQuoted();
    }

    @Override
    public SqlFile getContainingFile() {
      return (SqlFile)super.getContainingFile();
    }

    /**
     * When navigation leads to a different element, that element's range is used, so the fake
     * definition is shown at the real declaration.
     */
    @Nullable
    @Override
    public TextRange getTextRange() {
      PsiElement element = getNavigationElement();
      return element != this
             ? element.getTextRange()
             : super.getTextRange();
    }

    @NotNull
    @Override
    public String getName() {
      return myName;
    }

    /**
     * Renaming changes only the stored name, which also changes equals and hashCode.
     */
    @Override
    public FakeDefinition setName(@NonNls @NotNull String name) throws IncorrectOperationException {
      myName = name;
      return this;
    }

    public String getTypeName() {
      Dbms dbms = getSqlDialectSafe(this).getDbms();
      return DbPresentationCore.getPresentableName(getKind(), dbms);
    }

    public Icon getIcon() {
      return DbPresentationCore.getIcon(this);
    }

    @Override
    public void accept(SqlVisitor visitor) {
      visitor.visitSqlElement(this);
    }

    public void acceptChildren(SqlVisitor visitor) {
      SqlImplUtil.acceptChildren(this, visitor);
    }

    @Nullable
    @Override
    public SqlNameElement getNameElement() {
      return this;
    }

    @Nullable
    public PsiElement getNameIdentifier() {
      return getNameElement();
    }

    @Nullable
    @Override
    public DasObject getDasParent() {
      PsiElement parent = getParent();
      return parent instanceof DasObject ? (DasObject)parent : null;
    }

    @Override
    public boolean isEquivalentTo(PsiElement another) {
      return equals(another);
    }

    @Override
    public boolean equals(Object another) {
      return getClass() == another.getClass() &&
             myName.equals(((FakeDefinition)another).myName) &&
             getParent().equals(((PsiElement)another).getParent());
    }

    @Override
    public int hashCode() {
      int result = myName.hashCode();
      result = 31 * result + getParent().hashCode();
      return result;
    }

    @NotNull
    @Override
    public Dbms getDbms() {
      // The DBMS comes from the dialect of the parent element.
      return getSqlDialectDbms(getParent());
    }

    @Override
    public String toString() {
      return getKind() + ":" + getName();
    }
  }

  /**
   * A virtual symbol for a namespace or wrapped object, with a fixed kind, parent, quoted flag and
   * fallback original name. Subclasses supply the delegates and children.
   */
  public abstract static class GroupImpl extends DasVirtualSymbol implements DasScopeAware {
    @NotNull
    private final ObjectKind myKind;
    @Nullable
    private final GroupImpl myParent;
    private final boolean myQuoted;
    @Nullable
    private final String myOriginalName;

    GroupImpl(@Nullable GroupImpl parent,
              @NotNull String name,
              @Nullable String originalName,
              @NotNull ObjectKind kind,
              boolean quoted,
              @NotNull PsiElement context) {
      super(name, context);
      myParent = parent;
      myKind = kind;
      myQuoted = quoted;
      myOriginalName = originalName;
    }

    @NotNull
    @Override
    public JBIterable<? extends PsiElement> getPsiDeclarations() {
      return delegates();
    }

    @Nullable
    @Override
    public DasObject getDasParent() {
      return myParent;
    }

    /**
     * Children are the group's own symbols plus the PsiObject children of every delegate
     * definition, filtered by kind; a null kind keeps them all.
     */
    @NotNull
    @Override
    public JBIterable<DasObject> getDasChildren(@Nullable ObjectKind kind) {
      return JBIterable.<DasObject>empty()
        .append(children())
        .append(delegates(), o -> o.getDasChildren(null).filter(PsiObject.class))
        .filter(byKind(kind));
    }

    /**
     * The name of the first delegate definition takes precedence over the stored original name.
     */
    @Nullable
    @Override
    public String getOriginalName() {
      SqlDefinition o = delegates().first();
      return o != null ? o.getName() : myOriginalName;
    }

    @Override
    public boolean isQuoted() {
      return myQuoted;
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return myKind;
    }

    /**
     * If the base class gives no target, navigation goes to the PSI source of the first child,
     * when that child has exactly one.
     */
    @Nullable
    @Override
    public PsiElement getNavigationElement() {
      PsiElement element = super.getNavigationElement();
      if (element != null) return element;
      PsiElement child = DasSymbolUtil.getSinglePsiSource(children().first());
      return child != null ? child.getNavigationElement() : null;
    }

    /**
     * Only SQL processors are served. The import file is the group's context or the place's
     * top-level SQL file, and without one every object is expandable. The group itself always
     * expands, while processElement is false, so the group's contents are offered but not the
     * group itself.
     */
    @Override
    public boolean processDeclarations(@NotNull DasScopeProcessor processor, @NotNull ResolveState state, @Nullable PsiElement lastParent, @NotNull PsiElement place) {
      if (!(processor instanceof SqlScopeProcessor)) {
        return true;
      }
      SqlScopeProcessor sqlScopeProcessor = (SqlScopeProcessor)processor;
      SqlFile file = tryCast(getContextElement(), SqlFile.class);
      if (file == null) file = tryCast(getTopLevelSqlFile(place.getContainingFile()), SqlFile.class);
      Condition<DasObject> importedCondition = file == null
                                              ? Conditions.alwaysTrue()
                                              : importedCondition(getImportCheckerAt(file, place), null, sqlScopeProcessor.shouldIncludeAllNamespaces());
      if (!processDeclarationsImpl(sqlScopeProcessor, state, this, o -> o == this || importedCondition.value(o), false, place)) return false;
      return true;
    }

    public abstract JBIterable<SqlDefinition> delegates();

    public abstract JBIterable<DasSymbolObject> children();

    /**
     * Adds parent equality to the base equality, so same-named groups under different parents
     * differ; hashCode includes the parent to match.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof GroupImpl)) return false;
      if (!super.equals(o)) return false;

      GroupImpl group = (GroupImpl)o;

      return Objects.equals(myParent, group.myParent);
    }

    @Override
    public int hashCode() {
      return Objects.hash(super.hashCode(), myParent);
    }
  }

  private static class MergedNamespaceImpl extends MergedGroupImpl implements DasNamespace {
    MergedNamespaceImpl(@Nullable GroupImpl parent, @NotNull List<GroupImpl> groups, @NotNull PsiElement context) {
      super(parent, groups, context);
    }
  }

  /**
   * Presents several same-named groups, one from each file, as one group, taking its name, kind
   * and quoted flag from the first. The group stays valid only while all of its parts do.
   */
  private static class MergedGroupImpl extends GroupImpl {
    @NotNull
    private final List<GroupImpl> myGroups;
    volatile List<DasSymbolObject> myChildren;
    volatile List<SqlDefinition> myDelegates;

    MergedGroupImpl(@Nullable GroupImpl parent, @NotNull List<GroupImpl> groups, @NotNull PsiElement context) {
      super(parent, groups.getFirst().getName(), groups.getFirst().getOriginalName(), groups.getFirst().getKind(),
            groups.getFirst().isQuoted(), context);
      myGroups = groups;
    }

    @Override
    public boolean isValid() {
      return super.isValid() && ContainerUtil.all(myGroups, o -> o.isValid());
    }

    /**
     * Computed lazily into a volatile field; concurrent first calls may each build the list, with
     * equal results.
     */
    @Override
    public JBIterable<SqlDefinition> delegates() {
      List<SqlDefinition> delegates = myDelegates;
      if (delegates == null) {
        myDelegates = delegates = JBIterable.from(myGroups).flatten(g -> g.delegates()).toList();
      }
      return JBIterable.from(delegates);
    }

    /**
     * Groups the children of all parts using SYMBOL_HASHING_STRATEGY. Virtual symbols match by
     * class and casing-aware name, and other objects match by equals. A bucket whose key is a
     * GroupImpl becomes a nested merged group with this group as parent, and any other bucket is
     * represented by its first member.
     */
    @Override
    public JBIterable<DasSymbolObject> children() {
      List<DasSymbolObject> children = myChildren;
      if (children == null) {
        Map<DasSymbolObject, List<DasSymbolObject>> grouped =
          CollectionFactory.<DasSymbolObject, List<DasSymbolObject>>createCustomHashingStrategyMap(SYMBOL_HASHING_STRATEGY);
        for (DasSymbolObject child : JBIterable.from(myGroups).flatten(g -> g.children())) {
          grouped.computeIfAbsent(child, object -> new ArrayList<>()).add(child);
        }
        myChildren = children = ContainerUtil.mapNotNull(grouped.entrySet(), e -> {
          if (e.getKey() instanceof GroupImpl) {
            // The cast holds because virtual symbols in one bucket share a class, so a bucket with
            // a GroupImpl key holds only groups.
            List<GroupImpl> groups = (List)e.getValue();
            return merge(this, groups, getContextElement());
          }
          return e.getKey();
        });
      }
      return JBIterable.from(children);
    }

    /**
     * Hashes virtual symbols by name without regard to case, so names that differ only in case
     * fall in the same bucket, where equals then applies the casing rules.
     */
    public static final HashingStrategy<DasSymbolObject> SYMBOL_HASHING_STRATEGY = new HashingStrategy<>() {
      @Override
      public int hashCode(DasSymbolObject o) {
        return o instanceof DasVirtualSymbol vs ? hashCode(vs) : Objects.hashCode(o);
      }

      @Override
      public boolean equals(DasSymbolObject a, DasSymbolObject b) {
        return a instanceof DasVirtualSymbol vsa && b instanceof DasVirtualSymbol vsb ? equals(vsa, vsb) : Objects.equals(a, b);
      }

      private static int hashCode(@NotNull DasVirtualSymbol vs) {
        return stringHashCodeInsensitive(vs.getName());
      }

      // Symbols of different classes never match. The casing rule for unquoted and quoted names
      // decides whether, for example, "PUBLIC" and "public" are one name.
      private static boolean equals(@NotNull DasVirtualSymbol a, @NotNull DasVirtualSymbol b) {
        if (a.getClass() != b.getClass()) return false;
        Casing casing = getCasing(a, b);
        return ObjectName.namesEqual(getName(a), casing.choose(!a.isQuoted()),
                                     getName(b), casing.choose(!b.isQuoted()));
      }

      // If the two contexts report different casings, a warning is logged and UNKNOWN_CASING is
      // used to compare them.
      @NotNull
      private static Casing getCasing(@NotNull DasVirtualSymbol a, @NotNull DasVirtualSymbol b) {
        Casing ca = getCasing(a);
        Casing cb = getCasing(b);
        if (ca != cb) {
          LOG.warn("Different casings for symbols: %s, %s".formatted(a, b));
          return CasingProvider.UNKNOWN_CASING;
        }
        return ca;
      }

      // The original name is preferred, so the comparison sees the text as written rather than its
      // cased form.
      @NotNull
      private static String getName(@NotNull DasVirtualSymbol vs) {
        String originalName = vs.getOriginalName();
        return originalName != null ? originalName : vs.getName();
      }

      // The casing comes from the context element when it is a CasingProvider, passing the context
      // as the object too when it is a DasObject; otherwise UNKNOWN_CASING is used.
      @NotNull
      private static Casing getCasing(@NotNull DasVirtualSymbol vs) {
        PsiElement context = vs.getContextElement();
        if (context instanceof CasingProvider p) {
          return p.getCasing(vs.getKind(), context instanceof DasObject obj ? obj : null);
        }
        return CasingProvider.UNKNOWN_CASING;
      }
    };
  }

  /**
   * Used by the merged-symbol hashing strategy to report conflicting casings.
   */
  private static final Logger LOG = Logger.getInstance(SqlFileImpl.class);
}
