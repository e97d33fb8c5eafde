/*
 * Resolves SQL name references (tables, columns, functions, variables, labels and so on) inside
 * SQL PSI trees, derives an SqlType from what they resolve to, and feeds code completion.
 * Resolution first goes through the platform ResolveCache. For unqualified references in an
 * SqlFile it also uses a per-file SqlResolveCache, and it then calls resolveInner, which builds a
 * SqlScopeProcessor that filters candidates by name and type. processResolveVariants drives that
 * processor over tree scopes, labels, supported functions, data source catalogs and schemas, and
 * then the registered resolve extensions; the dialect's reserved entities are consulted only when
 * nothing matched. Completion runs the same traversal with a processor that turns each
 * type-matching candidate into a lookup element.
 */
package com.intellij.sql.psi.impl;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.lang.ASTNode;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.RecursionGuard;
import com.intellij.openapi.util.RecursionManager;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.CaseMode;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbElementImpl;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiQualifiedReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.source.DummyHolder;
import com.intellij.psi.impl.source.resolve.ResolveCache;
import com.intellij.psi.impl.source.tree.TreeUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.database.SqlDataSource;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.JdbcProcedureCall;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlCreateTypeStatement;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlInfoElementType;
import com.intellij.sql.psi.SqlLabelHolder;
import com.intellij.sql.psi.SqlParenthesizedExpression;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlResolveCache;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlSynonymDefinition;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlTypedDefinition;
import com.intellij.sql.psi.SqlVariableDefinition;
import com.intellij.sql.psi.fragments.SqlCodeFragment;
import com.intellij.util.Consumer;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.Processor;
import com.intellij.util.containers.OrderedSet;

import gnu.trove.THashSet;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.openapi.util.text.StringUtil.isEmpty;
import static com.intellij.openapi.util.text.StringUtil.startsWithChar;
import static com.intellij.persistence.database.psi.DbElementType.COLUMN;
import static com.intellij.persistence.database.psi.DbElementType.FUNCTION;
import static com.intellij.persistence.database.psi.DbElementType.INDEX;
import static com.intellij.persistence.database.psi.DbElementType.PROCEDURE;
import static com.intellij.persistence.database.psi.DbElementType.TABLE;
import static com.intellij.psi.ResolveState.initial;
import static com.intellij.psi.impl.source.tree.TreeUtil.findSibling;
import static com.intellij.psi.util.PsiTreeUtil.getDeepestFirst;
import static com.intellij.sql.SqlDialects.H2;
import static com.intellij.sql.SqlDialects.HSQL;
import static com.intellij.sql.SqlDialects.MYSQL;
import static com.intellij.sql.SqlDialects.POSTGRES;
import static com.intellij.sql.SqlDialects.SYBASE;
import static com.intellij.sql.SqlDialects.TSQL;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_LABEL_BACK_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_REFERENCE;
import static com.intellij.sql.psi.SqlDbElementType.ANY;
import static com.intellij.sql.psi.SqlDbElementType.ANY_CALLABLE;
import static com.intellij.sql.psi.SqlDbElementType.LABEL;
import static com.intellij.sql.psi.SqlDbElementType.VARIABLE;
import static com.intellij.sql.psi.impl.SqlImplUtil.getDataSources;
import static com.intellij.sql.psi.impl.SqlScopeProcessor.EXPECTED_TYPE;

/**
 * Base for SQL references; subclasses supply the qualifier and the reference name, and those two
 * values steer both resolve and completion.
 */
public abstract class SqlReferenceImpl implements PsiPolyVariantReference, PsiQualifiedReference, com.intellij.sql.psi.SqlReference {
  /**
   * Shared by all instances and keyed by the reference, so a type computation that re-enters
   * getSqlType for the same reference gets null instead of looping; getSqlType turns that null
   * into UNKNOWN.
   */
  @SuppressWarnings("WeakerAccess")
  static final RecursionGuard ourGuard = RecursionManager.createGuard("sqlTypeCalc");
  /**
   * The SQL element this reference lives in; scope walks start here, and it doubles as the resolve
   * target for self-resolving names.
   */
  private final SqlElement myElement;

  public SqlReferenceImpl(SqlElement element) {
    myElement = element;
  }

  @Nullable
  public SqlExpression getQualifier() {
    // Same value as getQualifierExpression, exposed for PsiQualifiedReference.
    return getQualifierExpression();
  }

  /**
   * Expression before the dot, or null for an unqualified name; a non-null qualifier makes
   * MY_RESOLVER skip the per-file cache, and doProcessResolveVariants asserts it is an
   * SqlReferenceExpression.
   */
  @Nullable
  public abstract SqlExpression getQualifierExpression();

  /**
   * Name text of this reference; the value "*" switches resolve and expected-type computation into
   * asterisk handling.
   */
  public abstract String getReferenceName();

  /**
   * Picks the type from the resolved target: table infos and table synonyms give table types,
   * typed definitions give their declared type, variables give their initializer's type, columns
   * give a dialect or JDBC type, and expressions give their own type.
   */
  @NotNull
  public SqlType getSqlType() {
    final SqlLanguageDialectEx dialect = getSqlDialect();
    // When the guard is already computing for this reference, doPreventingRecursion yields null,
    // which the last line maps to UNKNOWN.
    SqlType sqlType = ourGuard.doPreventingRecursion(this, true, new Computable<SqlType>() {
      public SqlType compute() {
        PsiElement el = resolve();
        if (el instanceof DatabaseTableLongInfo) {
          return SqlTableTypeBase.createType((DatabaseTableLongInfo)el, myElement);
        }
        // A synonym only yields a type when it points at table info; a synonym of anything else is
        // UNKNOWN.
        if (el instanceof SqlSynonymDefinition) {
          PsiElement target = SqlImplUtil.getSynonymTarget(el);
          DatabaseTableLongInfo info = target instanceof DatabaseTableLongInfo ? ((DatabaseTableLongInfo)target) : null;
          return info != null ? SqlTableTypeBase.createType(info, myElement) : SqlType.UNKNOWN;
        }
        if (el instanceof SqlTypedDefinition) {
          final SqlTypedDefinition definition = (SqlTypedDefinition)el;
          final SqlTypeElement typeElement = definition.getTypeElement();
          if (typeElement != null) {
            final SqlType type = typeElement.findSqlType();
            // A declared type that cannot be mapped is handed to the dialect together with this
            // reference's text offset.
            if (type == SqlType.UNKNOWN) {
              return dialect.getDefinitionType(definition, getElement().getTextOffset());
            }
            return type;
          }
          else if (el instanceof SqlVariableDefinition) {
            SqlExpression initializer = ((SqlVariableDefinition)el).getInitializer();
            if (initializer != null) {
              return initializer.getSqlType();
            }
          }

          // Typed definition with neither a type element nor an initializer: its name is looked up
          // among the dialect's reserved typed entities.
          return getReservedEntityType(definition.getName(), dialect, definition);
        }
        else if (el instanceof SqlCreateTypeStatement) {
          SqlTableType type = ((SqlCreateTypeStatement)el).getSqlType();
          return type == null ? SqlTableTypeBase.EMPTY_TABLE : type;
        }
        else if (el instanceof DatabaseColumnInfo) {
          DatabaseColumnInfo column = ((DatabaseColumnInfo)el);
          final SqlType type = dialect.getSqlType(column.getSqlType());
          // Dialect mapping of the column's type name comes first; the JDBC type code is the
          // fallback.
          return type == SqlType.UNKNOWN? SqlType.findByJdbcType(column.getJdbcType()) : type;
        }
        // Self-resolution happens for unresolvable kinds, lone asterisks and MySQL @-variables, so
        // the name is tried as a reserved entity.
        if (el == myElement) {
          return getReservedEntityType(getReferenceName(), dialect, myElement);
        }
        if (el instanceof SqlExpression) {
          return ((SqlExpression)el).getSqlType();
        }
        if (el instanceof SqlCollectionTypeDefinitionImpl) {
          return SqlType.COLLECTION;
        }
        // No known target kind: table-targeted references get the empty table type instead of
        // UNKNOWN.
        return getReferenceElementType().getTargetType() == DbElementType.TABLE ? SqlTableTypeBase.EMPTY_TABLE : SqlType.UNKNOWN;
      }
    });
    return sqlType != null ? sqlType : SqlType.UNKNOWN;
  }

  @SuppressWarnings("deprecation")
  private SqlType getReservedEntityType(@Nullable String name, @NotNull SqlLanguageDialectEx dialect, SqlElement element) {
    final Ref<SqlType> ref = Ref.create();
    // executeTarget returns false once a typed entity is seen, so the walk stops at the first
    // reserved entity that reports a type and ref holds that type.
    dialect.processReservedEntitiesWithType(name, element, true, new SqlScopeProcessor(dialect) {
      @Override
      public boolean executeTarget(@NotNull Object target, @NotNull PsiElement element, @Nullable SqlType sqlType, Boolean caseSens) {
        if (sqlType != null) ref.set(sqlType);
        return sqlType == null;
      }
    });
    // Same fallback as the end of getSqlType when no reserved entity carried a type.
    return !ref.isNull() ? ref.get() :
           getReferenceElementType().getTargetType() == DbElementType.TABLE ? SqlTableTypeBase.EMPTY_TABLE : SqlType.UNKNOWN;
  }

  @NotNull
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    // The platform cache keys the result on this reference and calls MY_RESOLVER only on a miss.
    return ResolveCache.getInstance(getElement().getProject()).resolveWithCaching(this, MY_RESOLVER, true, incompleteCode);
  }

  public PsiElement resolve() {
    final ResolveResult[] results = multiResolve(false);
    // First entry of the ordered result set, so the first target added during resolveInner wins,
    // for example a DbElement's PSI delegate over its container.
    return results.length == 0 ? null : results[0].getElement();
  }

  public PsiElement getElement() {
    return myElement;
  }

  /** The kind of the name's root that its text writes out: a data source after the cross-data-source prefix; else null. */
  @Nullable
  public DbElementType getExplicitRootKind() {
    return com.intellij.psi.util.PsiUtilCore.getElementType(myElement.getFirstChild()) == SqlTokens.SQL_CROSS_DS_PREFIX_TOKEN ? SqlDbElementType.DATA_SOURCE : null;
  }

  @NotNull
  public String getCanonicalText() {
    // Whole element text, qualifier and any prefix tokens included.
    return myElement.getText();
  }

  public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
    // Already pointing at the element: the tree is left unchanged.
    if (isReferenceTo(element)) {
      return myElement;
    }
    else if (element instanceof PsiNamedElement) {
      // Only named targets can be bound, by renaming this reference to the target's name; other
      // elements leave the reference as is.
      return handleElementRename(((PsiNamedElement)element).getName());
    }
    return myElement;
  }

  public boolean isReferenceTo(PsiElement element) {
    // Every variant is compared, so a polyvariant reference counts as a reference to any of its
    // candidates.
    for (ResolveResult result : multiResolve(false)) {
      if (myElement.getManager().areElementsEquivalent(element, result.getElement())) {
        return true;
      }
    }
    return false;
  }

  @NotNull
  public SqlReferenceElementType getReferenceElementType() {
    final ASTNode node = myElement.getNode();
    final IElementType elementType = node != null ? node.getElementType() : null;
    // Elements without a node, or whose node type is not an SqlReferenceElementType, are treated
    // as the generic SQL_REFERENCE.
    return elementType instanceof SqlReferenceElementType ? (SqlReferenceElementType)elementType : SQL_REFERENCE;
  }

  @NotNull
  public Object[] getVariants() {
    // No plain variants; the lookup-element candidates come from processCompletionVariants.
    return PsiReference.EMPTY_ARRAY;
  }

  /**
   * Runs the resolve traversal with resolve set to false, then the reserved entities with no name
   * filter. If nothing was added and the missing-columns mode applies, it repeats an unqualified
   * walk expecting only this reference's target type, provided the qualifier does not resolve.
   */
  public boolean processCompletionVariants(final Consumer<LookupElement> resultSet) {
    final SqlLanguageDialectEx dialect = getSqlDialect();
    final List<DbDataSourceElement> dataSources = getDataSources(getContainingFile(dialect));
    final boolean addColumns = shouldAddMissingColumns();
    final Set<DbElementType> expectedTypesStrict = getExpectedTargetTypesStrict(dialect);
    // A one-slot array so the anonymous processor can clear the flag; it stays true only while
    // every addLookupElement call returned true.
    final boolean[] isEmpty = new boolean[]{true};
    final SqlScopeProcessor processor = new SqlScopeProcessor(dialect) {
      @Override
      public boolean executeTarget(@NotNull Object e, @NotNull PsiElement container, @Nullable SqlType sqlType, Boolean caseSens) {
        // In a select without a usable FROM, every column of each table candidate is offered as
        // well, before the type check on the table itself.
        if (addColumns && e instanceof DatabaseTableLongInfo) {
          for (DatabaseColumnInfo column : ((DatabaseTableLongInfo)e).getColumns()) {
            isEmpty[0] = SqlCompletionUtil.addLookupElement(dialect, column, resultSet) && isEmpty[0];
          }
        }
        if (!checkType(e, sqlType)) {
          return true;
        }

        // Reserved names reported as plain strings carrying type and case information become
        // lookup items directly.
        if (e instanceof String && sqlType != null && caseSens != null) {
          resultSet.consume(SqlImplUtil.createLookupItem((String)e, caseSens, sqlType));
          isEmpty[0] = false;
        }
        else {
          // DbElement wrappers are shown through their PSI delegate when that delegate is a
          // PsiElement; otherwise the candidate itself is used.
          Object obj = e instanceof DbElement ? ((DbElement)e).getDelegate() : null;
          // addDot is set when the container fails the strict expected-type check against this
          // candidate's type.
          boolean addDot = !checkType(container, sqlType, expectedTypesStrict);
          isEmpty[0] = SqlCompletionUtil.addLookupElement(dialect, obj instanceof PsiElement ? obj : e, addDot, resultSet) && isEmpty[0];
        }
        // Always true, so completion collects every candidate instead of stopping at the first.
        return true;
      }
    };
    processResolveVariants(processor, dialect, dataSources, false);
    dialect.processReservedEntitiesWithType(null, myElement, false, processor);
    if (isEmpty[0] && addColumns) {
      SqlExpression qualifierExpression = getQualifierExpression();
      // The fallback only applies when the qualifier itself is a reference that resolves to
      // nothing.
      if (qualifierExpression instanceof SqlReferenceExpression && ((SqlReferenceExpression)qualifierExpression).resolve() == null) {
        Set<DbElementType> expectedTypes = Collections.singleton(getReferenceElementType().getTargetType());
        // The expected types are reset to exactly the reference's target type before the
        // unqualified walk, so the unresolved qualifier is ignored.
        processor.handleEvent(EXPECTED_TYPE, expectedTypes);
        processUnqualifiedResolveVariants(processor, initial(), false, expectedTypes, dialect, dataSources);
      }
    }
    return true;
  }

  /**
   * True only for a column reference inside the select clause of a query whose FROM clause is
   * missing or has no from expression, e.g. "SELECT na" with nothing after it; "SELECT a FROM t"
   * gives false.
   */
  private boolean shouldAddMissingColumns() {
    if (getReferenceElementType().getTargetType() != DbElementType.COLUMN) {
      return false;
    }
    SqlQueryExpression query = PsiTreeUtil.getParentOfType(getElement(), SqlQueryExpression.class);
    if (query == null) {
      return false;
    }
    // Strict ancestry: the select clause element itself does not count.
    if (!PsiTreeUtil.isAncestor(query.getSelectClause(), getElement(), true)) {
      return false;
    }
    SqlTableExpression tableExpression = query.getTableExpression();
    SqlFromClause fromClause = tableExpression != null ? tableExpression.getFromClause() : null;
    return fromClause == null || fromClause.getFromExpression() == null;
  }

  /**
   * Normalises the name for the dialect and data sources, runs the scope traversal with a
   * name-and-type filtering processor, then falls back to reserved entities. The OrderedSet keeps
   * first-found order and drops duplicates.
   */
  private ResolveResult[] resolveInner() {
    final SqlLanguageDialectEx dialect = getSqlDialect();
    final List<DbDataSourceElement> dataSources = getDataSources(getContainingFile(dialect));
    final DatabaseDialect databaseDialect = dialect.getDatabaseDialect();
    boolean simpleIdentifier = SqlImplUtil.hasSimpleIdentifier(myElement, databaseDialect);
    String referenceName = getReferenceName();
    // The name as the database would spell it under this dialect's identifier rules; it is
    // compared against each candidate's normalised name.
    final String identifierText = dialect.getActualName(myElement, referenceName, simpleIdentifier, dataSources);
    // The reference's own case mode; EXACT makes the second name check in checkName case
    // sensitive.
    boolean sourceCaseSensitive = SqlImplUtil.getIdentifierCase(databaseDialect, simpleIdentifier, dataSources) == CaseMode.EXACT;

    final Collection<PsiElement> result = new OrderedSet<PsiElement>();
    final boolean isAsterisk = "*".equals(identifierText);
    // An empty name after a qualifier, as in "t." while typing, accepts every candidate of the
    // qualifier's scope without a name check.
    final boolean dontCheckName = isEmpty(identifierText) && getQualifierExpression() != null;
    final SqlQueryExpression queryExpression = PsiTreeUtil.getParentOfType(myElement, SqlQueryExpression.class, true);
    final SqlScopeProcessor processor = new SqlScopeProcessor(dialect) {
      @Override
      public boolean executeTarget(@NotNull Object e, @NotNull PsiElement t, @Nullable SqlType sqlType, Boolean caseSens) {
        if (isAsterisk) {
          // An asterisk takes the first target offered, or the element itself outside any query,
          // and stops the walk.
          result.add(queryExpression == null ? myElement : t);
          return false;
        }
        if (dontCheckName ||
            SqlReferenceImpl.checkName(e, caseSens, identifierText, sourceCaseSensitive, dialect, dataSources)) {
          if (!checkType(e, sqlType)) {
            return true;
          }
          // A DbElement's PSI delegate is added before the target t, so resolve() prefers the
          // delegate.
          Object delegate = e instanceof DbElement ? ((DbElement)e).getDelegate() : null;
          if (delegate instanceof PsiElement) {
            result.add((PsiElement)delegate);
          }
          result.add(t);
          // A typed match ends the walk; untyped matches let it continue, so several of them can
          // accumulate.
          return sqlType == null;
        }
        else {
          // A name mismatch just continues the walk.
          return true;
        }
      }
    };
    processResolveVariants(processor, dialect, dataSources, true);
    // Reserved entities are only consulted when scopes gave nothing, so definitions found in scope
    // shadow built-in names.
    if (result.isEmpty()) dialect.processReservedEntitiesWithType(identifierText, myElement, true, processor);
    if (result.isEmpty()) {
      dialect.addReservedEntityTargets(identifierText, result, myElement);
      // In MySQL an unresolved variable reference starting with '@', such as "@counter", resolves
      // to itself.
      if (dialect == MYSQL && getReferenceElementType().getTargetType() == VARIABLE && startsWithChar(identifierText, '@')) {
        result.add(getElement());
      }
    }
    return PsiElementResolveResult.createResults(result);
  }

  /**
   * Two-stage comparison: first a case-insensitive match of the target name normalised as a simple
   * identifier, then a compare with the target's own normalisation whose case sensitivity comes
   * from both sides and caseSens. E.g. a quoted "Foo" under EXACT mode against target "foo" passes
   * the first stage and fails the second.
   */
  public static boolean checkName(@Nullable Object e,
                                  @Nullable Boolean caseSens,
                                  @Nullable String identifierText,
                                  boolean sourceCaseSensitive, @NotNull SqlLanguageDialectEx dialect, @NotNull List<DbDataSourceElement> dataSources) {
    // The candidate name comes from a string, a named element, a function definition or a
    // reference expression; any other candidate gives null.
    String name = e instanceof String ? (String)e :
                  (e instanceof PsiNamedElement ? ((PsiNamedElement)e).getName() :
                   e instanceof SqlFunctionDefinition ? ((SqlFunctionDefinition)e).getName() :
                   e instanceof SqlReferenceExpression ? ((SqlReferenceExpression)e).getName() :
                   null);

    String actualTargetUncasedName = dialect.getActualName(e, name, true, dataSources);
    if (!Comparing.strEqual(actualTargetUncasedName, identifierText, false)) {
      return false;
    }
    DatabaseDialect databaseDialect = dialect.getDatabaseDialect();
    boolean targetSimpleIdentifier = SqlImplUtil.hasSimpleIdentifier(e, databaseDialect);
    String actualTargetName = dialect.getActualName(e, name, targetSimpleIdentifier, dataSources);
    boolean targetCaseSensitive = SqlImplUtil.getIdentifierCase(databaseDialect, targetSimpleIdentifier, dataSources) == CaseMode.EXACT;
    // caseSens is a tri-state override: TRUE forces a case-sensitive compare, FALSE forces an
    // insensitive one, and null defers to the source and target case modes.
    boolean caseSensitive = (sourceCaseSensitive || targetCaseSensitive || caseSens == Boolean.TRUE) && caseSens != Boolean.FALSE;
    if (!Comparing.strEqual(actualTargetName, identifierText, caseSensitive)) {
      return false;
    }
    return true;
  }

  public boolean isSoft() {
    return false;
  }

  /** The variants of the scopes, then those the registered resolve extensions feed, while the processor goes on. */
  public boolean processResolveVariants(SqlScopeProcessor processor, SqlLanguageDialectEx dialect,
                                        List<DbDataSourceElement> dataSources,
                                        boolean resolve) {
    // A false from the scope walk or from any extension stops the chain and is passed back.
    if (!doProcessResolveVariants(processor, dialect, dataSources, resolve)) return false;
    for (SqlResolveExtension extension : SqlResolveExtension.EP_NAME.getExtensionList()) {
      if (!extension.process(this, processor)) return false;
    }
    return true;
  }

  /**
   * Chooses the search strategy: a definition's own name, unresolvable kinds, label back
   * references, asterisks, and then unqualified or qualified lookup. The level bounds feed
   * getExpectedTargetTypes and select how types are expanded to parent kinds.
   */
  private boolean doProcessResolveVariants(SqlScopeProcessor processor, SqlLanguageDialectEx dialect,
                                           List<DbDataSourceElement> dataSources,
                                           boolean resolve) {
    final ResolveState state = ResolveState.initial();
    final PsiElement parent = myElement.getParent();
    final PsiFile containingFile = myElement.getContainingFile();
    // maxLev is 0 only when resolving in the original file, not in a copy; otherwise -1.
    final int maxLev =
           resolve && containingFile == containingFile.getOriginalFile() ? 0 : -1;
    // minLev is 1 when this element is the name element of its parent definition; otherwise -1.
    final int minLev =
      parent instanceof SqlDefinition && ((SqlDefinition)parent).getNameElement() == myElement ?
      1 : -1;

    if (minLev == 1 && resolve) {
      // A definition's own name resolves straight to the definition without searching.
      return processor.execute(parent, state);
    }
    final Set<DbElementType> expectedTypes = getExpectedTargetTypes(resolve, dialect, minLev, maxLev);

    if (shouldNotBeChecked(expectedTypes)) {
      // Unresolvable kinds are not looked up: resolve yields the element itself, and completion
      // gets nothing.
      return !resolve || processor.execute(myElement, state);
    }

    if (getReferenceElementType() == SQL_LABEL_BACK_REFERENCE) {
      // Back references see the labels of the outermost label holder, then the enclosing procedure
      // or create statement if there is one.
      SqlElement def = PsiTreeUtil.getParentOfType(myElement, SqlProcedureDefinitionImpl.class, SqlCreateStatement.class);
      return processLabels(processor) && (def == null || processor.execute(def, state));
    }
    processor.handleEvent(SqlScopeProcessor.EXPECTED_TYPE, expectedTypes);
    final SqlExpression qualifierExpression = getQualifierExpression();
    // Asterisk handling applies only when resolving, not during completion.
    boolean isAsterisk = resolve && "*".equals(getReferenceName());
    if (isAsterisk) {
      final SqlQueryExpression queryExpression = PsiTreeUtil.getParentOfType(myElement, SqlQueryExpression.class, true);
      if (queryExpression != null) {
        if (parent instanceof SqlExpressionList && parent.getParent() instanceof SqlFunctionCallExpression) {
          final SqlFunctionDefinition definition = ((SqlFunctionCallExpression)parent.getParent()).getFunctionDefinition();
          // Inside a call, "*" is only accepted for count, or count_big in T-SQL, and a qualified
          // "*" also needs dialect support; anything else returns with no candidate.
          if (definition == null ||
              qualifierExpression != null &&
              !dialect.getDatabaseDialect().supportsQualifiedAsteriskInCalls() ||
              // count(a.*) allowed for some dialects
              (!Comparing.strEqual(definition.getName(), "count", false) &&
               (dialect != TSQL || !Comparing.strEqual(definition.getName(), "count_big", false)))) {
            return true;
          }
        }
        else {
          // Climbs through qualified references, and for Postgres, HSQL and H2 through
          // parentheses, so "*" is only handled when it sits directly in a select list, as in
          // "SELECT t.*" or "SELECT (t).*".
          PsiElement curParent = parent;
          while (curParent instanceof SqlReferenceExpression) curParent = curParent.getParent();
          if (dialect == POSTGRES || dialect == HSQL || dialect == H2) {
            while (curParent instanceof SqlParenthesizedExpression) curParent = curParent.getParent();
          }
          if (!(curParent instanceof SqlSelectClause)) return true;
        }
        // "*" targets the qualifier, else the FROM expression, else the element itself when the
        // query has no FROM.
        final SqlElement expression;
        if (qualifierExpression != null) {
          expression = qualifierExpression;
        }
        else {
          final SqlTableExpression tableExpression = queryExpression.getTableExpression();
          SqlFromClause fromClause = tableExpression == null ? null : tableExpression.getFromClause();
          SqlExpression fromExpression = fromClause == null ? null : fromClause.getFromExpression();
          expression = fromExpression == null ? myElement : fromExpression;
        }
        return processor.execute(expression, state);
      }
      else if (expectedTypes.contains(SqlDbElementType.ANY)) {
        // Outside a query, "*" resolves to itself when any type is acceptable.
        processor.execute(myElement, state);
        return true;
      }
    }

    if (qualifierExpression == null) {
      return processUnqualifiedResolveVariants(processor, state, resolve, expectedTypes, dialect, dataSources);
    }
    else {
      assert qualifierExpression instanceof SqlReferenceExpression : "qualifier not reference expression";
      // A qualified name is looked up only within what the qualifier resolves to.
      return SqlImplUtil.processQualifier((SqlReferenceExpression)qualifierExpression, processor, state, myElement);
    }
  }

  /**
   * True when an expected type is a non-resolvable SQL kind, a procedure name inside a JDBC call,
   * or a delimited unqualified type name that is a keyword in T-SQL or Sybase, such as [int].
   */
  private boolean shouldNotBeChecked(Set<DbElementType> expectedTypes) {
    for (DbElementType type : expectedTypes) {
      if (type instanceof SqlDbElementType && !((SqlDbElementType)type).isResolvable()) {
        return true;
      }
    }
    PsiElement parent = myElement.getParent();
    if (expectedTypes.contains(PROCEDURE) && parent != null && parent.getParent() instanceof JdbcProcedureCall) {
      return true;
    }
    if (expectedTypes.contains(SqlDbElementType.TYPE) &&
        parent instanceof SqlTypeElement &&
        getQualifierExpression() == null &&
        getDeepestFirst(myElement).getNode().getElementType() == SqlTokens.SQL_IDENT_DELIMITED) {
      SqlLanguageDialect dialect = getSqlDialect();
      if (dialect == TSQL ||
          dialect == SYBASE) {
        String name = getReferenceName();
        return dialect.getKeywords().contains(name);
      }
    }
    return false;
  }

  /**
   * Looks up the reference name in the dialect's supported functions, only when resolving and when
   * the subclass enables it; the target is the enclosing call when there is one.
   */
  private boolean processFunctionVariants(SqlLanguageDialect dialect, SqlScopeProcessor processor, ResolveState state, boolean resolve) {
    if (resolve && shouldProcessFunctionVariants()) {

      final PsiElement parent = myElement.getParent();
      // COALESCE(id, a, b, c): (id, a, b, c) processed as function call.
      final PsiElement target = parent instanceof SqlFunctionCallExpression ? parent : myElement;
      final SqlFunctionDefinition definition = dialect.getSupportedFunctions().get(getReferenceName());
      if (definition != null && !processor.executeTarget(definition, target)) return false;
    }
    return true;
  }

  private SqlLanguageDialectEx getSqlDialect() {
    return SqlImplUtil.getSqlDialectSafe(myElement);
  }

  /**
   * Built-in function lookup is off in the base class; subclasses may enable it.
   */
  protected boolean shouldProcessFunctionVariants() {
    return false;
  }

  /**
   * Order of the unqualified search: built-in callables when a callable is expected, the tree walk
   * up to the file or fragment context, labels, an early stop for variables and labels, built-in
   * functions for completion or call position, and last the catalogs and schemas of each data
   * source.
   */
  private boolean processUnqualifiedResolveVariants(SqlScopeProcessor processor,
                                                    ResolveState state, boolean resolve, Set<DbElementType> expectedTypes,
                                                    SqlLanguageDialect dialect, List<DbDataSourceElement> dataSources) {
    PsiFile tmpFile = myElement.getContainingFile();
    PsiElement contextElement = myElement;
    PsiFile containingFile = getContainingFile(dialect);
    // In a code fragment the walk stops at the fragment's context element instead of the file.
    PsiElement maxScope = tmpFile instanceof SqlCodeFragment ? tmpFile.getContext() : containingFile;

    boolean callableExpected = expectedTypes.contains(ANY_CALLABLE) || expectedTypes.contains(PROCEDURE) || expectedTypes.contains(FUNCTION);
    boolean indexExpected = expectedTypes.contains(INDEX);
    if (callableExpected && !processFunctionVariants(getSqlDialect(), processor, state, resolve)) return false;

    if (!PsiTreeUtil.treeWalkUp(processor, contextElement, maxScope, state)) {
      return false;
    }
    DbElementType targetType = getReferenceElementType().getTargetType();
    // MySQL labels are not collected here.
    if (targetType == LABEL && dialect != MYSQL) {
      if (!processLabels(processor)) return false;
    }

    // Variables and labels never come from database metadata, so the search ends before the data
    // sources.
    if (targetType == VARIABLE || targetType == LABEL) {
      return true;
    }

    if (!callableExpected) {
      // When resolving, built-in functions are only tried when the parent is a function call;
      // completion always passes this check.
      if ((!resolve || myElement.getParent() instanceof SqlFunctionCallExpression) && !processFunctionVariants(getSqlDialect(), processor, state, resolve)) return false;
    }

    // The cast requires the original of the containing file to be an SqlFile.
    SqlFile sqlFile = (SqlFile)containingFile.getOriginalFile();
    final Processor<DbElement> wrapper = DbElementImpl.newDeclarationProcessor(processor, state, null);
    for (DbDataSourceElement dataSource : dataSources) {
      Object delegate = dataSource.getDelegate();
      // A data source with a parent data source takes its default schemas from the parent's
      // LocalDataSource.
      DbDataSourceElement parent = delegate instanceof SqlDataSource ? ((SqlDataSource)delegate).getParentDataSource() : null;
      delegate = parent != null ? parent.getDelegate() : delegate;
      // Null default schemas become " "; patterns such as "cat.", "*.*", "cat.*", "*.schema" and
      // "cat.schema" are matched as substrings.
      String defaultSchemas = StringUtil.notNullize(delegate instanceof LocalDataSource ? ((LocalDataSource)delegate).getDefaultSchemas() : null, " ");
      for (DbCatalogElement catalogElement : dataSource.getCatalogs()) {
        // Each catalog is offered itself; its schemas are only entered when a default pattern
        // names it or the dialect reports it imported here.
        if (!wrapper.process(catalogElement)) return false;
        String catalogName = catalogElement.getName() + ".";
        if (!defaultSchemas.contains(catalogName) && !defaultSchemas.contains("*.*") && !dialect.isImportedAtPlace(sqlFile, catalogElement, contextElement)) {
          continue;
        }
        for (DbSchemaElement schemaElement : catalogElement.getSchemas()) {
          if (!wrapper.process(schemaElement)) return false;
          String schemaName = schemaElement.getName();
          // Schema contents, plus indexes when expected, are processed only for schemas named by a
          // pattern or imported. E.g. defaultSchemas "db1.public": catalog db1 matches "db1.", and
          // schema public matches "db1.public".
          if (defaultSchemas.contains("*.*") ||
              defaultSchemas.contains(catalogName + "*") ||
              defaultSchemas.contains("*." + schemaName) ||
              defaultSchemas.contains(catalogName + schemaName) ||
              dialect.isImportedAtPlace(sqlFile, schemaElement, contextElement)) {
            if (!schemaElement.processDbChildren(wrapper)) return false;
            if (!SqlImplUtil.processSchemaIndices(indexExpected, wrapper, schemaElement)) return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Dummy holders resolve in their context's file and code fragments stay as they are; injected
   * SQL uses the top-level host when that is an SqlFile whose language class fits the dialect,
   * else the injected file.
   */
  @NotNull
  private PsiFile getContainingFile(SqlLanguageDialect dialect) {
    PsiFile tmpFile = myElement.getContainingFile();
    if (tmpFile instanceof DummyHolder) {
      return tmpFile.getContext().getContainingFile();
    }
    if (tmpFile instanceof SqlCodeFragment) return tmpFile;

    PsiFile topLevelFile = InjectedLanguageManager.getInstance(tmpFile.getProject()).getTopLevelFile(tmpFile);
    return topLevelFile instanceof SqlFile && ((SqlFile)topLevelFile).getSqlLanguage().getClass().isInstance(dialect)
           ? topLevelFile
           : tmpFile;
  }

  private boolean processLabels(final SqlScopeProcessor processor) {
    // The topmost label holder is used, so labels of outer blocks are visible from nested ones.
    SqlLabelHolder block = PsiTreeUtil.getTopmostParentOfType(myElement, SqlLabelHolder.class);
    if (block != null) {
      for (SqlDefinition label : block.getLabels()) {
        if (!processor.execute(label, new ResolveState())) return false;
      }
    }
    return true;
  }

  /**
   * During completion, when a column or table is expected and the next non-whitespace, non-comment
   * sibling does not carry a reference parameter, callables are added. With maxLev 0 the strict
   * set is returned; otherwise each type is expanded to parent kinds between minLev and maxLev.
   */
  private Set<DbElementType> getExpectedTargetTypes(final boolean resolve,
                                                    final SqlLanguageDialectEx dialect,
                                                    final int minLev,
                                                    final int maxLev) {
    Set<DbElementType> expectedStrict = getExpectedTargetTypesStrict(dialect);
    boolean addCallable = false;
    if (!resolve && (expectedStrict.contains(COLUMN) || expectedStrict.contains(TABLE))) {
      PsiElement info = myElement.getNextSibling();
      while (info instanceof PsiWhiteSpace || info instanceof PsiComment) {
        info = info.getNextSibling();
      }
      Object value = SqlInfoElementType.getValue(info);
      addCallable = !(value instanceof SqlFunctionDefinition.ReferenceParameter);
    }
    if (maxLev == 0) {
      if (addCallable) {
        // The strict set may be an immutable singleton, so it is copied into a mutable set before
        // ANY_CALLABLE is added.
        if (!(expectedStrict instanceof THashSet)) {
          THashSet<DbElementType> result = new THashSet<DbElementType>();
          result.addAll(expectedStrict);
          expectedStrict = result;
        }
        expectedStrict.add(ANY_CALLABLE);
      }
      return expectedStrict;
    }
    THashSet<DbElementType> parents = new THashSet<DbElementType>();
    if (addCallable) {
      parents.add(ANY_CALLABLE);
    }
    for (DbElementType type : expectedStrict) {
      SqlImplUtil.getParentTypes(dialect, type, minLev, maxLev, parents);
    }
    return parents;
  }

  /**
   * Climbs the chain of enclosing reference elements, counting levels and "*" names until a
   * generic @ reference sibling appears. A specific own target type wins; for ANY, the outermost
   * reference's type or the parent's expectation is expanded over levels inParentLevel - starCount
   * to inParentLevel. For "t.*", t sees one level with one star, giving 0 to 1.
   */
  private Set<DbElementType> getExpectedTargetTypesStrict(SqlLanguageDialectEx dialect) {
    DbElementType thisTargetType = getReferenceElementType().getTargetType();
    int inParentLevel = 0;
    int starCount = 0;
    boolean linkReached = false;
    SqlElement lastRefElement = myElement;
    SqlReferenceImpl lastRef = this;
    PsiElement parent = myElement.getParent();
    while (parent instanceof SqlElement && parent.getReference() instanceof SqlReferenceImpl) {
      lastRefElement = (SqlElement)parent;
      lastRef = (SqlReferenceImpl)parent.getReference();
      assert lastRef != null;
      if (!linkReached) {
        inParentLevel++;
        if (Comparing.equal("*", lastRef.getReferenceName())) {
          starCount++;
        }
      }
      // Once reached, levels and stars stop counting, but climbing continues to find the outermost
      // reference.
      linkReached |= findSibling(lastRefElement.getNode(), SqlCompositeElementTypes.SQL_GENERIC_AT_REFERENCE) != null;
      parent = parent.getParent();
    }
    if (thisTargetType != ANY) {
      return Collections.singleton(thisTargetType);
    }
    DbElementType lastRefType = lastRef != this ? lastRef.getReferenceElementType().getTargetType() : ANY;
    DbElementType realLastRefType = lastRefType == ANY && parent instanceof SqlCompositeElementImpl
                  ? ((SqlCompositeElementImpl)parent).getExpectedReferenceTargetType(lastRefElement)
                  : lastRefType;
    if (realLastRefType != ANY) {
      Set<DbElementType> curType = new THashSet<DbElementType>();
      SqlImplUtil.getParentTypes(dialect, realLastRefType, inParentLevel - starCount, inParentLevel, curType);
      return curType;
    }
    return Collections.singleton(ANY);
  }

  /**
   * Unqualified references in an SqlFile go through the file's own resolve cache; qualified ones,
   * or those in other files, are computed directly each time.
   */
  private final static ResolveCache.PolyVariantResolver<SqlReferenceImpl> MY_RESOLVER = new ResolveCache.PolyVariantResolver<SqlReferenceImpl>() {
    @NotNull
    public ResolveResult[] resolve(@NotNull SqlReferenceImpl expression, boolean incompleteCode) {
      final PsiFile file = expression.getElement().getContainingFile();
      if (file instanceof SqlFile && expression.getQualifier() == null) {
        SqlResolveCache cache = ((SqlFile)file).getResolveCache();

        ResolveResult[] result = cache.getResult(expression);
        if (result != null) return result;
        ResolveResult[] computed = expression.resolveInner();
        cache.cacheResult(expression, computed);
        return computed;
      }
      return expression.resolveInner();
    }
  };
}
