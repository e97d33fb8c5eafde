/*
 * Resolves an SQL reference element to its targets, works out its SQL type, and supplies its
 * completion variants. Resolution goes from multiResolve through the IntelliJ ResolveCache and,
 * for unqualified references, a per-file SqlResolveCache, then into resolveInner. resolveInner
 * runs processResolveVariants with a scope processor that keeps only candidates passing checkName
 * and checkType. Unqualified lookups walk up the PSI tree, then the catalogs and schemas of the
 * file's data sources, while qualified ones go through the qualifier. getSqlType resolves the
 * reference and maps the kind of target to an SqlType under a recursion guard. Completion reuses
 * the same variant walk without name filtering.
 */
package com.intellij.sql.psi.impl;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.model.info.DatabaseColumnInfo;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.model.info.PsiDatabaseTableLongInfo;
import com.intellij.database.psi.DbCatalogElement;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.psi.DbElement;
import com.intellij.database.psi.DbElementImpl;
import com.intellij.database.psi.DbElementType;
import com.intellij.database.psi.DbSchemaElement;
import com.intellij.database.util.CaseMode;
import com.intellij.database.util.IdentifierCase;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.RecursionGuard;
import com.intellij.openapi.util.RecursionManager;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiQualifiedReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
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
import com.intellij.sql.psi.SqlSelectIntoClause;
import com.intellij.sql.psi.SqlSetAssignment;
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

public abstract class SqlReferenceImpl implements PsiPolyVariantReference, PsiQualifiedReference {

  /**
   * Shared, package-visible guard keyed by the reference being typed. A type computation can ask
   * for the type of another expression or initializer that leads back to this reference; the guard
   * cuts such a cycle by returning null.
   */
  static final RecursionGuard ourGuard = RecursionManager.createGuard("sqlTypeCalc");

  /**
   * Resolver handed to ResolveCache. Unqualified references inside a SqlFileImpl first consult
   * that file's SqlResolveCache and store a freshly computed answer there. Qualified references,
   * and references in other files, go straight to resolveInner.
   */
  private static final ResolveCache.PolyVariantResolver<SqlReferenceImpl> MY_RESOLVER = new ResolveCache.PolyVariantResolver<SqlReferenceImpl>() {
    @Override
    @NotNull
    public ResolveResult[] resolve(@NotNull final SqlReferenceImpl referenceImpl, boolean incompleteCode) {
      final PsiFile file = referenceImpl.getElement().getContainingFile();
      if (file instanceof SqlFileImpl && referenceImpl.getQualifier() == null) {
        final SqlResolveCache cache = ((SqlFileImpl)file).getResolveCache();
        final ResolveResult[] result = cache.getResult(referenceImpl);
        if (result != null) {
          return result;
        }
        final ResolveResult[] answer = referenceImpl.resolveInner();
        cache.cacheResult(referenceImpl, answer);
        return answer;
      }

      return referenceImpl.resolveInner();
    }
  };

  /**
   * Wraps getSqlTypeInner so that ResolveCache can cache the computed type per reference, just as
   * it caches resolve results.
   */
  private static final ResolveCache.AbstractResolver<SqlReferenceImpl, SqlType>
    MY_TYPE_RESOLVER = new ResolveCache.AbstractResolver<SqlReferenceImpl, SqlType>() {
    @Override
    public SqlType resolve(@NotNull SqlReferenceImpl refElement, boolean incomplete) {
      return refElement.getSqlTypeInner();
    }
  };

  /**
   * The PSI element that owns this reference. It is returned by getElement, is the start point of
   * every tree walk, and is used as a self-target when a reference resolves to itself.
   */
  private final SqlElement myElement;

  public SqlReferenceImpl(final SqlElement element) {
    myElement = element;
  }

  /**
   * Part of PsiQualifiedReference; it just forwards to the subclass's qualifier expression.
   */
  @Nullable
  public SqlExpression getQualifier() {
    return getQualifierExpression();
  }

  @Nullable
  public abstract SqlExpression getQualifierExpression();

  public abstract String getReferenceName();

  @NotNull
  public SqlType getSqlType() {
    // A null from the cache falls back to computing the type directly, so the NotNull contract
    // holds either way.
    SqlType type = ResolveCache.getInstance(getElement().getProject()).resolveWithCaching(this, MY_TYPE_RESOLVER, true, false);
    return type == null ? getSqlTypeInner() : type;
  }

  @NotNull
  private SqlType getSqlTypeInner() {
    final SqlLanguageDialectEx dialect = getSqlDialect();
    SqlType type = ourGuard.doPreventingRecursion(this, true, new Computable<SqlType>() {
      @Override
      public SqlType compute() {
        // Only the first resolve target is considered, in the insertion order kept by
        // resolveInner's OrderedSet.
        PsiElement target = resolve();

        if (target instanceof PsiDatabaseTableLongInfo) {
          return SqlTableTypeBase.createType((PsiDatabaseTableLongInfo)target, myElement);
        }
        else if (target instanceof SqlSynonymDefinition) {
          // A synonym is followed to its base object. Only a table base gives a table type; any
          // other base, or a missing one, gives UNKNOWN.
          final PsiElement targetOrBase = SqlImplUtil.getSynonymTarget(target);
          PsiDatabaseTableLongInfo targetTable = targetOrBase instanceof PsiDatabaseTableLongInfo ? (PsiDatabaseTableLongInfo)targetOrBase : null;
          return targetTable == null ? SqlType.UNKNOWN : SqlTableTypeBase.createType(targetTable, myElement);
        }
        else if (target instanceof SqlTypedDefinition) {
          final SqlTypedDefinition typedDefinition = (SqlTypedDefinition)target;
          final SqlTypeElement typeElement = typedDefinition.getTypeElement();
          // A declared type is used when it is known. A declared but UNKNOWN type is handed to the
          // dialect together with this reference's text offset, so the dialect can decide in
          // context.
          if (typeElement != null) {
            SqlType type = typeElement.findSqlType();
            return type == SqlType.UNKNOWN
                   ? dialect.getDefinitionType(typedDefinition, getElement().getTextOffset())
                   : type;
          }
          else if (target instanceof SqlVariableDefinition) {
            // An untyped variable takes its type from its initializer expression, if it has one.
            final SqlExpression initializer = ((SqlVariableDefinition)target).getInitializer();
            if (initializer != null) {
              return initializer.getSqlType();
            }
          }
          // With no declared type and no initializer, the definition's name is looked up among the
          // dialect's reserved entities.
          return getReservedEntityType(typedDefinition.getName(), dialect, typedDefinition);
        }
        else if (target instanceof SqlCreateTypeStatement) {
          final SqlTableType t = ((SqlCreateTypeStatement)target).getSqlType();
          // A type statement without a parsed table type still yields an empty table type rather
          // than UNKNOWN.
          return t == null ? SqlTableTypeBase.EMPTY_TABLE : t;
        }
        else if (target instanceof DatabaseColumnInfo) {
          final DatabaseColumnInfo info = (DatabaseColumnInfo)target;

          // ask dialect about type
          SqlType type = dialect.getSqlType(info.getSqlType());

          // no specific mapping? just use jdbc
          return type == SqlType.UNKNOWN ? SqlType.findByJdbcType(info.getJdbcType()) : type;
        }
        else if (target == myElement) {
          // The reference resolved to itself, for example an asterisk outside any query or a MySQL
          // @variable (see resolveInner). Its type comes from reserved entities matching the
          // reference's own name.
          return getReservedEntityType(getReferenceName(), dialect, myElement);
        }
        else if (target instanceof SqlExpression) {
          return ((SqlExpression)target).getSqlType();
        }
        else if (target instanceof SqlCollectionTypeDefinitionImpl) {
          return SqlType.COLLECTION;
        }
        else if (target instanceof SqlDefinition && target.getParent() instanceof SqlSelectIntoClause) {
          // For a definition inside SELECT INTO, the type comes from the expressions of the SELECT
          // clause before it. With no such clause, the method falls through to UNKNOWN.
          final SqlSelectClause select = PsiTreeUtil.getPrevSiblingOfType(target.getParent(), SqlSelectClause.class);
          if (select != null) return SqlImplUtil.getSelectType(select.getExpressions());
        }
        else if (getReferenceElementType().getTargetType() == DbElementType.TABLE) {
          // An unresolved reference whose expected target is a table still gets a table type built
          // from the reference, not plain UNKNOWN.
          return SqlTableTypeBase.createUnresolvedTableType(SqlReferenceImpl.this);
        }

        return SqlType.UNKNOWN;
      }
    });

    if (type != null) return type;
    return SqlType.UNKNOWN;
  }

  /**
   * Asks the dialect for reserved entities with this name. The processor records the first
   * non-null type and returns false to stop there, and keeps going while types are null. With
   * nothing found, table references get EMPTY_TABLE and others get UNKNOWN.
   */
  private SqlType getReservedEntityType(@Nullable String name, @NotNull SqlLanguageDialectEx dialect, final SqlElement element) {
    final Ref<SqlType> ref = Ref.create();
    dialect.processReservedEntitiesWithType(name, element, true, new SqlScopeProcessor(dialect) {
      @Override
      public boolean executeTarget(@NotNull Object target, @NotNull PsiElement e, @Nullable SqlType type, Boolean forceCaseSens) {
        if (type != null) ref.set(type);
        return type == null;
      }
    });

    return !ref.isNull()
           ? ref.get()
           : getReferenceElementType().getTargetType() == DbElementType.TABLE
             ? SqlTableTypeBase.EMPTY_TABLE : SqlType.UNKNOWN;
  }

  @Override
  @NotNull
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    // Cached per reference by ResolveCache. The incompleteCode flag is passed through, but
    // MY_RESOLVER does not use it.
    final ResolveResult[] result =
      ResolveCache.getInstance(getElement().getProject()).resolveWithCaching(this, MY_RESOLVER, true, incompleteCode);

    return result;
  }

  public PsiElement resolve() {
    final ResolveResult[] results = multiResolve(false);
    // Returns null for an unresolved reference; otherwise it returns the first target found.
    PsiElement element = results.length == 0 ? null : results[0].getElement();
    return element;
  }

  public PsiElement getElement() {
    return myElement;
  }

  @NotNull
  public String getCanonicalText() {
    return myElement.getText();
  }

  public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
    // Already pointing at the element: the tree is left untouched. Named elements cause a rename
    // to their name, and anything else leaves the reference as is.
    if (isReferenceTo(element)) return myElement;
    if (element instanceof PsiNamedElement) {
      final String newName = ((PsiNamedElement)element).getName();
      return handleElementRename(newName);
    }
    else {
      return myElement;
    }
  }

  public boolean isReferenceTo(PsiElement element) {
    final ResolveResult[] results = multiResolve(false);

    for(ResolveResult r:results) {
      // Checks every resolve result, not just the first, using the PsiManager's equivalence rather
      // than identity.
      if (myElement.getManager().areElementsEquivalent(element, r.getElement())) return true;
    }

    return false;
  }

  @NotNull
  public SqlReferenceElementType getReferenceElementType() {
    final ASTNode node = myElement.getNode();
    final IElementType elementType = node != null ? node.getElementType() : null;
    // A node whose type is not a reference element type falls back to the generic SQL_REFERENCE
    // type, so callers always get a non-null target type.
    final SqlReferenceElementType result = elementType instanceof SqlReferenceElementType
           ? (SqlReferenceElementType) elementType
           : SqlCompositeElementTypes.SQL_REFERENCE;
    return result;
  }

  @NotNull
  public Object[] getVariants() {
    // Completion does not use this array; it goes through processCompletionVariants.
    return EMPTY_ARRAY;
  }

  /**
   * Runs the same variant walk as resolution but with forResolve false, so no name check is made
   * and every candidate of a suitable type is offered. Reserved entities are then added with a
   * null name. The one-element array lets the anonymous processor record whether anything was
   * added. Returns true in every path shown.
   */
  public boolean processCompletionVariants(@NotNull final Consumer<LookupElement> resultSet) {
    final SqlLanguageDialectEx dialect = getSqlDialect();
    final List<DbDataSourceElement> dataSources = SqlImplUtil.getDataSources(SqlImplUtil.getContainingFile(myElement));

    final boolean addColumns = shouldAddMissingColumns();
    final Set<DbElementType> types = getExpectedTargetTypesStrict(dialect);

    final boolean[] empty = {true};

    final SqlScopeProcessor processor = new SqlScopeProcessor(dialect) {

      @Override
      public boolean executeTarget(@NotNull Object resolvedDbObject, @NotNull PsiElement resolvedObject, @Nullable SqlType resolvedType,
                                   @Nullable Boolean forceCaseSens) {
        // When the select has no FROM, the columns of every table met are offered, before the type
        // check. This lets columns appear even though no table is listed yet.
        if (addColumns && resolvedDbObject instanceof DatabaseTableLongInfo) {
          for (DatabaseColumnInfo column : ((DatabaseTableLongInfo)resolvedDbObject).getColumns()) {
            empty[0] = SqlCompletionUtil.addLookupElement(dialect, column, resultSet, false, 0.0) && empty[0];
          }
        }

        if (!checkType(resolvedDbObject, resolvedType)) return true;

        // Reserved entities arrive as plain strings with a type and become entity lookup items
        // rather than PSI-based ones.
        if (resolvedDbObject instanceof String && resolvedType != null) {
          resultSet.consume(SqlCompletionUtil.createEntityLookupItem(myElement.getProject(), (String)resolvedDbObject, resolvedType));
          empty[0] = false;
        }
        else {
          Object resolvedPsi = resolvedDbObject instanceof DbElement ? ((DbElement)resolvedDbObject).getDelegate() : null;
          // The object already passed the first type check. completeDot is true when it fails the
          // check against the strict expected types, so it is offered as an intermediate qualifier
          // rather than a final target.
          boolean completeDot = !checkType(resolvedObject, resolvedType, types);
          empty[0] = SqlCompletionUtil.addLookupElement(dialect, resolvedPsi instanceof PsiElement ? resolvedPsi : resolvedDbObject, resultSet,
                                                        completeDot, 0.0, getElement()) && empty[0];
        }
        // don't stop
        return true;
      }
    };

    processResolveVariants(processor, dialect, dataSources, false);
    dialect.processReservedEntitiesWithType(null, myElement, false, processor);

    // Fallback for an empty result: for a qualified column reference such as t.x, where the
    // qualifier t does not resolve, the search is redone unqualified. It then expects only this
    // reference's target type, so columns from the data sources can still be proposed.
    if (empty[0] && addColumns) {
      SqlExpression qualifier = getQualifierExpression();
      if (qualifier instanceof SqlReferenceExpression && ((SqlReferenceExpression)qualifier).resolve() == null) {
        Set<DbElementType> columns = Collections.<DbElementType>singleton(getReferenceElementType().getTargetType());
        processor.handleEvent(SqlScopeProcessor.EXPECTED_TYPE, columns);
        processUnqualifiedResolveVariants(processor, ResolveState.initial(), false, columns, dialect, dataSources);
      }
    }

    return true;
  }

  // true for a column reference in a select list whose query has no FROM expression
  private boolean shouldAddMissingColumns() {
    if (getReferenceElementType().getTargetType() != DbElementType.COLUMN) return false;

    SqlQueryExpression query = PsiTreeUtil.getParentOfType(getElement(), SqlQueryExpression.class);
    if (query == null) return false;
    // Strict ancestor check: the reference must sit inside the SELECT list itself; a column in
    // WHERE or ORDER BY does not qualify.
    if (!PsiTreeUtil.isAncestor(query.getSelectClause(), getElement(), true)) return false;

    SqlTableExpression table = query.getTableExpression();
    SqlFromClause from = table != null ? table.getFromClause() : null;
    // Also true when there is no table expression at all, for example a query that is only SELECT
    // x.
    return from == null || from.getFromExpression() == null;
  }

  /**
   * Resolves in stages. The first stage is scope and data-source variants filtered by name and
   * type. Only if that finds nothing does it try typed reserved entities, and then the dialect's
   * reserved targets. As a last step some SET and MySQL variable references resolve to themselves,
   * so they do not show as unresolved.
   */
  private ResolveResult[] resolveInner() {
    final SqlLanguageDialectEx dialect = getSqlDialect();
    final List<DbDataSourceElement> dataSources = SqlImplUtil.getDataSources(SqlImplUtil.getContainingFile(myElement));

    final IdentifierCase identifierCase = SqlImplUtil.getIdentifierCase(dialect, dataSources);

    final DatabaseDialect databaseDialect = dialect.getDatabaseDialect();
    final boolean hasSimpleIdentifier = SqlImplUtil.hasSimpleIdentifier(myElement, databaseDialect);
    final String referenceText = getReferenceName();
    final String identifierText = SqlImplUtil.getActualName(myElement, referenceText, hasSimpleIdentifier, identifierCase);
    // sourceCaseSensitive is true only when the case mode for this identifier, given whether it is
    // quoted, is EXACT.
    final boolean sourceCaseSensitive = SqlImplUtil.getIdentifierCase(hasSimpleIdentifier, identifierCase) == CaseMode.EXACT;

    // OrderedSet drops duplicates but keeps the order of insertion. This order decides which
    // target resolve() returns first.
    final Collection<PsiElement> result = new OrderedSet<PsiElement>();
    final boolean isAsterisk = "*".equals(identifierText);
    // An empty name after a qualifier, as in t. while typing, lets every candidate pass the name
    // check.
    final boolean dontCheckName = StringUtil.isEmpty(identifierText) && getQualifierExpression() != null;

    final SqlQueryExpression queryExpression = PsiTreeUtil.getParentOfType(myElement, SqlQueryExpression.class, true);

    SqlScopeProcessor processor = new SqlScopeProcessor(dialect) {
      @Override
      public boolean executeTarget(@NotNull Object resolvedDbObject, @NotNull PsiElement resolvedObject, @Nullable SqlType resolvedType,
                                   Boolean forceCaseSens) {
        if (isAsterisk) {
          // The first candidate offered for an asterisk is taken and the walk stops. Outside any
          // query the asterisk resolves to its own element.
          result.add(queryExpression == null ? myElement : resolvedObject);
          return false;
        }

        if (!dontCheckName &&
            !checkName(resolvedDbObject, forceCaseSens, identifierText, sourceCaseSensitive, dialect, identifierCase)) {
          return true;
        }

        if (!checkType(resolvedDbObject, resolvedType)) return true;

        // For a database object wrapper, its PSI delegate is added before the resolved object, so
        // resolve() prefers the delegate.
        Object resolvedPsi = resolvedDbObject instanceof DbElement ? ((DbElement)resolvedDbObject).getDelegate() : null;
        if (resolvedPsi instanceof PsiElement) {
          result.add((PsiElement)resolvedPsi);
        }

        result.add(resolvedObject);

        // A typed match stops the walk. Untyped matches return true and keep collecting, which is
        // how one reference can get several results.
        return resolvedType == null;
      }
    };

    processResolveVariants(processor, dialect, dataSources, true);

    if (result.isEmpty()) {
      dialect.processReservedEntitiesWithType(identifierText, myElement, true, processor);
    }

    if (result.isEmpty()) {
      dialect.addReservedEntityTargets(identifierText, result, myElement);

      PsiElement parent = myElement.getParent();
      SqlElement lvalue = parent instanceof SqlSetAssignment ? ((SqlSetAssignment)parent).getLValue() : null;
      // Note the precedence: && binds tighter than ||. Self-resolution happens either for a
      // reference under a SET assignment whose left side is a system reference, or for a MySQL
      // variable reference whose text starts with '@'.
      if (lvalue instanceof SqlReferenceExpression &&
          ((SqlReferenceExpression)lvalue).getReferenceElementType() == SqlCompositeElementTypes.SQL_SYSTEM_REFERENCE ||
          dialect == SqlDialects.MYSQL &&
          getReferenceElementType().getTargetType() == SqlDbElementType.VARIABLE &&
          StringUtil.startsWithChar(identifierText, '@')) {
        result.add(getElement());
      }
    }

    return PsiElementResolveResult.createResults(result);
  }

  /**
   * Two-step name match. The first compare is a cheap case-insensitive one on the name normalized
   * as a simple identifier. The second uses the target's real quoting and the combined case
   * sensitivity.
   */
  @SuppressWarnings("Duplicates")
  public static boolean checkName(@Nullable Object o,
                                  @Nullable Boolean forceCaseSensitive,
                                  @Nullable String rowText,
                                  boolean caseSensitive,
                                  @NotNull SqlLanguageDialectEx dialect,
                                  @NotNull IdentifierCase identifierCase) {
    String name = o instanceof String ? (String)o :
                  o instanceof PsiNamedElement ? ((PsiNamedElement)o).getName() :
                  o instanceof SqlFunctionDefinition ? ((SqlFunctionDefinition)o).getName() :
                  o instanceof SqlReferenceExpression ? ((SqlReferenceExpression)o).getName() : null;

    // Candidates of other kinds get a null name, so they are compared only through what
    // getActualName gives for null.
    if (!Comparing.strEqual(SqlImplUtil.getActualName(o, name, true, identifierCase), rowText, false)) return false;

    DatabaseDialect databaseDialect = dialect.getDatabaseDialect();
    boolean targetHasSimpleIdentifier = SqlImplUtil.hasSimpleIdentifier(o, databaseDialect);
    String targetText = SqlImplUtil.getActualName(o, name, targetHasSimpleIdentifier, identifierCase);
    boolean targetCaseSensitive = SqlImplUtil.getIdentifierCase(targetHasSimpleIdentifier, identifierCase) == CaseMode.EXACT;

    // forceCaseSensitive TRUE forces an exact match and FALSE forces a case-insensitive one,
    // whatever the two flags say; null leaves the result as the OR of both flags. Example:
    // caseSensitive true with force FALSE gives an insensitive match; caseSensitive false, target
    // false, force TRUE gives a sensitive one.
    boolean finalCaseSensitive = (caseSensitive || targetCaseSensitive || forceCaseSensitive == Boolean.TRUE) && forceCaseSensitive != Boolean.FALSE;
    if (!Comparing.strEqual(targetText, rowText, finalCaseSensitive)) return false;

    return true;
  }

  public boolean isSoft() {
    return false;
  }

  /**
   * Feeds candidates to the processor and returns false as soon as the processor asks to stop. The
   * maxLev and minLev values limit which levels of parent types are expected. When resolving a
   * definition's own name element, the definition itself is the only target.
   */
  public boolean processResolveVariants(SqlScopeProcessor processor, SqlLanguageDialectEx dialect, List<DbDataSourceElement> dataSources,
                                        boolean forResolve) {
    ResolveState resolveState = ResolveState.initial();
    PsiElement parent = myElement.getParent();
    PsiFile contextFile = myElement.getContainingFile();
    // maxLev is 0 only when resolving in a file that is not a copy; completion and copies use -1,
    // which widens the expected types.
    int maxLev = forResolve && contextFile == contextFile.getOriginalFile() ? 0 : -1;
    // minLev is 1 when this element is the name of its parent definition.
    int minLev = parent instanceof SqlDefinition && ((SqlDefinition)parent).getNameElement() == myElement ? 1 : -1;

    if (minLev == 1 && forResolve) {
      return processor.execute(parent, resolveState);
    }

    Set<DbElementType> types = getExpectedTargetTypes(forResolve, dialect, minLev, maxLev);
    // For types that cannot be resolved, resolution treats the reference as resolved to itself,
    // while completion offers nothing and returns true.
    if (shouldNotBeChecked(types)) return !forResolve || processor.execute(this.myElement, resolveState);

    if (getReferenceElementType() == SqlCompositeElementTypes.SQL_LABEL_BACK_REFERENCE) {
      // A label back reference offers the labels first, then the enclosing procedure or CREATE
      // statement, if there is one.
      SqlElement backBlock = PsiTreeUtil.getParentOfType(myElement, SqlProcedureDefinitionImpl.class, SqlCreateStatement.class);
      return processLabels(processor) && (backBlock == null || processor.execute(backBlock, resolveState));
    }

    processor.handleEvent(SqlScopeProcessor.EXPECTED_TYPE, types);
    SqlExpression qualifier = getQualifierExpression();

    boolean isAsterisk = forResolve && "*".equals(getReferenceName());
    if (isAsterisk) {
      SqlQueryExpression queryExpression = PsiTreeUtil.getParentOfType(myElement, SqlQueryExpression.class, true);
      if (queryExpression != null) {
        if (parent instanceof SqlExpressionList && parent.getParent() instanceof SqlFunctionCallExpression) {
          SqlFunctionDefinition def = ((SqlFunctionCallExpression)parent.getParent()).getFunctionDefinition();
          // Inside a call, an asterisk is accepted only for COUNT, or COUNT_BIG in TSQL, compared
          // case-insensitively. A qualified asterisk also needs dialect support. Returning true
          // here offers no target and lets resolveInner's fallbacks run.
          if (def == null ||
              qualifier != null && !dialect.getDatabaseDialect().supportsQualifiedAsteriskInCalls() ||
              (!Comparing.strEqual(def.getName(), "count", false) && (dialect != SqlDialects.TSQL || !Comparing.strEqual(def.getName(),"count_big",false)))) return true;
        }
        else {
          PsiElement p = parent;
          // Skips enclosing reference expressions, as in t.*, and for the listed dialects also
          // parentheses, so that the asterisk must belong to a SELECT clause.
          while (p instanceof SqlReferenceExpression) {
            p = p.getParent();
          }
          if (dialect == SqlDialects.POSTGRES || dialect == SqlDialects.HSQL || dialect == SqlDialects.H2) {
            while (p instanceof SqlParenthesizedExpression) {
              p = p.getParent();
            }
          }
          if (!(p instanceof SqlSelectClause)) return true;
        }

        // an unqualified asterisk expands over the FROM expression, or the reference itself if there is none
        SqlElement elem;
        if (qualifier != null) {
          // A qualified asterisk such as t.* expands over the qualifier.
          elem = qualifier;
        }
        else {
          SqlTableExpression tableExpression = queryExpression.getTableExpression();
          SqlFromClause fromClause = tableExpression == null ? null : tableExpression.getFromClause();
          SqlExpression fromExpression = fromClause == null ? null : fromClause.getFromExpression();
          elem = fromExpression == null ? myElement : fromExpression;
        }
        return processor.execute(elem, resolveState);
      }
      else if (types.contains(SqlDbElementType.ANY)) {
        // Outside any query, an asterisk that may be anything resolves to itself, and the walk
        // continues.
        processor.execute(myElement, resolveState);
        return true;
      }
    }

    if (qualifier == null) {
      return processUnqualifiedResolveVariants(processor, resolveState, forResolve, types, dialect, dataSources);
    }
    else {
      // Every qualifier reaching this point is expected to be a reference expression; the cast
      // relies on it.
      assert qualifier instanceof SqlReferenceExpression : "qualifier not reference expression";
      return SqlImplUtil.processQualifier((SqlReferenceExpression)qualifier, processor, resolveState, myElement);
    }
  }

  /**
   * True when the reference should not be resolved at all. That covers any expected type marked
   * not resolvable, a procedure name inside a JDBC call escape, and a quoted type name that is a
   * keyword in TSQL or Sybase.
   */
  private boolean shouldNotBeChecked(Set<DbElementType> types) {
    for (DbElementType t : types) {
      if (t instanceof SqlDbElementType && !((SqlDbElementType)t).isResolvable()) return true;
    }
    PsiElement parent = myElement.getParent();
    if (types.contains(DbElementType.PROCEDURE) && parent != null && parent.getParent() instanceof JdbcProcedureCall) return true;
    if (types.contains(SqlDbElementType.TYPE) && parent instanceof SqlTypeElement && getQualifierExpression() == null &&
        PsiTreeUtil.getDeepestFirst(myElement).getNode().getElementType() == SqlTokens.SQL_IDENT_DELIMITED) {
      final SqlLanguageDialect dialect = getSqlDialect();
      if (dialect == SqlDialects.TSQL || dialect == SqlDialects.SYBASE) {
        final String name = getReferenceName();
        // The keyword lookup uses the reference name as written, without case normalization.
        return dialect.getKeywords().contains(name);
      }
    }
    return false;
  }

  /**
   * Only for resolution, and only in subclasses that opt in. The function is looked up by the
   * exact reference name among the dialect's supported functions. For a callee the target element
   * is the whole call expression. MySQL passes FALSE to force a case-insensitive name match.
   */
  private boolean processFunctionVariants(SqlLanguageDialect dialect, SqlScopeProcessor processor, boolean forResolve) {
    if (!forResolve || !shouldProcessFunctionVariants()) return true;

    PsiElement parent = myElement.getParent();
    PsiElement element = parent instanceof SqlFunctionCallExpression ? parent : myElement;

    SqlFunctionDefinition def = dialect.getSupportedFunctions().get(getReferenceName());
    if (def != null) {
      if (!processor.executeTarget(def, element, null, dialect == SqlDialects.MYSQL ? Boolean.valueOf(false) : null)) {
        return false;
      }
    }
    return true;
  }

  private SqlLanguageDialectEx getSqlDialect() {
    return SqlImplUtil.getSqlDialectSafe(myElement);
  }

  protected boolean shouldProcessFunctionVariants() {
    // Default for subclasses that do not refer to functions.
    return false;
  }

  /**
   * Order of lookup: functions first when callables are expected, then a walk up the PSI tree.
   * Labels come next, then functions when they were not expected, and finally the catalogs and
   * schemas of each data source. Each step stops the walk as soon as the processor returns false.
   */
  private boolean processUnqualifiedResolveVariants(SqlScopeProcessor processor,
                                                    ResolveState resolveState,
                                                    boolean forResolve,
                                                    Set<DbElementType> types,
                                                    SqlLanguageDialect dialect,
                                                    List<DbDataSourceElement> dataSources) {
    PsiFile contextFile = myElement.getContainingFile();
    PsiElement prevParent = myElement;
    PsiFile baseFile = SqlImplUtil.getContainingFile(myElement);

    // Code fragments walk up into the element they were created in, rather than stopping at their
    // own file.
    PsiElement maxScope = contextFile instanceof SqlCodeFragment ? contextFile.getContext() : baseFile;
    boolean functionsContained = types.contains(SqlDbElementType.ANY_CALLABLE) ||
                                 types.contains(DbElementType.PROCEDURE) ||
                                 types.contains(DbElementType.FUNCTION);
    boolean indicesContained = types.contains(DbElementType.INDEX);

    // When callables are expected, built-in functions go to the processor before any local
    // declarations, so a typed function match can end the walk first.
    if (!functionsContained || processFunctionVariants(getSqlDialect(), processor, forResolve)) {
      if (!PsiTreeUtil.treeWalkUp(processor, prevParent, maxScope, resolveState)) {
        return false;
      }
    }
    else return false;

    DbElementType targetType = getReferenceElementType().getTargetType();
    if (targetType == SqlDbElementType.LABEL && dialect != SqlDialects.MYSQL)
      if (!processLabels(processor)) return false;
    // Variables and labels are only ever local, so the data sources are never searched for them.
    if (targetType == SqlDbElementType.VARIABLE || targetType == SqlDbElementType.LABEL) {
      return true;
    }

    // Even when functions are not expected, they are still offered during completion, and also for
    // a callee whose parent is a function call.
    if (!functionsContained &&
        (!forResolve || myElement.getParent() instanceof SqlFunctionCallExpression) &&
        !processFunctionVariants(getSqlDialect(), processor, forResolve)) {
      return false;
    }

    // Imports are checked against the original file, so copies and fragments see the same imports
    // as the file they came from.
    baseFile = baseFile.getOriginalFile();
    Processor<DbElement> elementProcessor = DbElementImpl.newDeclarationProcessor(processor, resolveState, null);
    for (DbDataSourceElement ds : dataSources) {
      Object delegate = ds.getDelegate();
      DbDataSourceElement lds = delegate instanceof SqlDataSource ? ((SqlDataSource)delegate).getParentDataSource() : null;
      delegate = lds != null ? lds.getDelegate() : delegate;
      // The default schemas string is matched by substring; a null value becomes a single space,
      // which matches none of the patterns. Accepted patterns are *.*, cat.*, *.schema and
      // cat.schema. For example, with db1.public as default, catalog db1 is entered, schema public
      // is searched, and other schemas are searched only if imported at this place.
      String defSchema = StringUtil.notNullize(delegate instanceof LocalDataSource ? ((LocalDataSource)delegate).getDefaultSchemas() : null, " ");
      for (DbCatalogElement catalog : ds.getCatalogs()) {
        // Catalogs and schemas themselves are always offered, even when their children are
        // skipped, so qualified names can still start from them.
        if (!elementProcessor.process(catalog)) return false;
        String catalogName = catalog.getName() + ".";
        if (!defSchema.contains(catalogName) && !defSchema.contains("*.*")  &&
            (!(baseFile instanceof SqlFile) || !dialect.isImportedAtPlace((SqlFile)baseFile, catalog, prevParent))) {
          continue;
        }

        for (DbSchemaElement schema : catalog.getSchemas()) {
          if (!elementProcessor.process(schema)) return false;
          String schemaName = schema.getName();
          if (!defSchema.contains("*.*") && !defSchema.contains(catalogName + "*") &&
              !defSchema.contains("*." + schemaName) && !defSchema.contains(catalogName + schemaName) &&
              (!(baseFile instanceof SqlFile) || !dialect.isImportedAtPlace((SqlFile)baseFile, schema, prevParent))) {
            continue;
          }

          if (!schema.processDbChildren(elementProcessor)) return false;

          // Indices are processed only when INDEX is among the expected types.
          if (!SqlImplUtil.processSchemaIndices(indicesContained, elementProcessor, schema)) return false;
        }
      }
    }
    return true;
  }

  private boolean processLabels(SqlScopeProcessor processor) {
    // Labels are taken from the outermost label holder around the reference, each with a fresh
    // ResolveState.
    SqlLabelHolder labelHolder = PsiTreeUtil.getTopmostParentOfType(myElement, SqlLabelHolder.class);
    if (labelHolder != null) {
      for (SqlDefinition label : labelHolder.getLabels()) {
        if (!processor.execute(label, new ResolveState())) return false;
      }
    }
    return true;
  }

  /**
   * Starts from the strict types. When completing a column or table reference, ANY_CALLABLE is
   * added unless the next sibling, after whitespace and comments, carries a reference-parameter
   * marker. With maxLevel 0 those types are returned as they are. Otherwise each one is widened
   * through getParentTypes between minLevel and maxLevel.
   */
  private Set<DbElementType> getExpectedTargetTypes(boolean forResolve, SqlLanguageDialectEx dialect, final int minLevel, final int maxLevel) {
    Set<DbElementType> expectedTypesStrict = getExpectedTargetTypesStrict(dialect);

    boolean expectedCallable = false;
    if (!forResolve && (expectedTypesStrict.contains(DbElementType.COLUMN) || expectedTypesStrict.contains(DbElementType.TABLE))) {
      PsiElement sibling = myElement.getNextSibling();
      while (sibling instanceof PsiWhiteSpace || sibling instanceof PsiComment) {
        sibling = sibling.getNextSibling();
      }
      Object info = SqlInfoElementType.getValue(sibling);
      expectedCallable = !(info instanceof SqlFunctionDefinition.ReferenceParameter);
    }

    if (maxLevel == 0) {
      if (expectedCallable) {
        // The strict set can be an immutable singleton, so it is copied into a THashSet before
        // adding to it.
        if (!(expectedTypesStrict instanceof THashSet)) {
          THashSet<DbElementType> temp = new THashSet<DbElementType>();

          temp.addAll(expectedTypesStrict);
          expectedTypesStrict = temp;
        }
        expectedTypesStrict.add(SqlDbElementType.ANY_CALLABLE);
      }
      return expectedTypesStrict;
    }

    THashSet<DbElementType> expectedTypes = new THashSet<DbElementType>();

    if (expectedCallable) {
      expectedTypes.add(SqlDbElementType.ANY_CALLABLE);
    }

    for (DbElementType type : expectedTypesStrict) {
      SqlImplUtil.getParentTypes(dialect, type, minLevel, maxLevel, expectedTypes);
    }

    return expectedTypes;
  }

  /**
   * Walks up through enclosing references, counting levels until an @-reference sibling is found,
   * and counting asterisk names on the way. This reference's own specific target type wins.
   * Otherwise the outermost reference's type is used, or what the surrounding composite expects
   * for it. Example: for t in t.* with a COLUMN expectation, inParentLevel is 1 and starCount is
   * 1, so levels 0 to 1 are requested.
   */
  private Set<DbElementType> getExpectedTargetTypesStrict(SqlLanguageDialectEx dialect) {
    DbElementType thisTargetType = getReferenceElementType().getTargetType();

    SqlElement lastRefElement = myElement;
    SqlReferenceImpl lastRef = this;
    int inParentLevel = 0;
    int starCount = 0;
    boolean atReference = false;
    PsiElement parent = myElement.getParent();
    while (parent instanceof SqlElement && parent.getReference() instanceof SqlReferenceImpl) {
      lastRefElement = (SqlElement)parent;
      lastRef = (SqlReferenceImpl)parent.getReference();
      if (!atReference) {
        inParentLevel++;
        if (Comparing.equal("*", lastRef.getReferenceName())) starCount++;
      }
      // Once an @-reference is seen, the loop still climbs to find the outermost reference, but it
      // stops counting levels and asterisks.
      atReference |= TreeUtil.findSibling(lastRefElement.getNode(), SqlCompositeElementTypes.SQL_GENERIC_AT_REFERENCE) != null;
      parent = parent.getParent();
    }
    DbElementType lastRefType;

    if (thisTargetType != SqlDbElementType.ANY) {
      return Collections.singleton(thisTargetType);
    }

    if (lastRef != this) {
      lastRefType = lastRef.getReferenceElementType().getTargetType();
    }
    else {
      lastRefType = SqlDbElementType.ANY;
    }

    // An outer reference with no specific type asks its enclosing composite element what it
    // expects there.
    DbElementType realLastRefType = lastRefType == SqlDbElementType.ANY && (parent instanceof SqlCompositeElementImpl)
                                    ? ((SqlCompositeElementImpl)parent).getExpectedReferenceTargetType(lastRefElement)
                                    : lastRefType;

    if (realLastRefType != SqlDbElementType.ANY) {
      THashSet<DbElementType> curType = new THashSet<DbElementType>();
      SqlImplUtil.getParentTypes(dialect, realLastRefType, inParentLevel - starCount, inParentLevel, curType);
      return curType;
    }
    // No specific type anywhere in the chain: the reference accepts anything.
    return Collections.singleton(SqlDbElementType.ANY);
  }
}
