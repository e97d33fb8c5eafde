/*
 * Finds SQL names that resolve to no definition or database object and reports each one as a
 * problem descriptor through the base visitor. Reference expressions are walked together with the
 * references nested inside them. In a dotted name, each identifier is checked only when it has no
 * reference qualifier or when its qualifier resolves. Standalone identifiers are checked directly.
 * checkResolve skips parameters, template fragments, possible string literals, label back
 * references and alter targets it handles separately. It then picks a message and highlight level,
 * and adds quick fixes from SqlResolveInspectionDelegate when on the fly; that delegate receives
 * this visitor and can call addQualifyFixes.
 */
package com.intellij.sql.inspections.resolve;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DataSourceSchemaMapping;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DasSynonym;
import com.intellij.database.model.ModelFacade;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.database.psi.DbPresentationCore;
import com.intellij.database.types.DasTypeSystemBase;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.ObjectPath;
import com.intellij.database.util.ObjectPaths;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.SyntaxTraverser;
import com.intellij.psi.formatter.FormatterUtil;
import com.intellij.psi.templateLanguages.OuterLanguageElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.SqlBundle;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.inspections.SqlInspectionBase;
import com.intellij.sql.psi.JdbcProcedureCall;
import com.intellij.sql.psi.SqlAlterInstruction;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlDropStatement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlGrantStatement;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlParameter;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlRenameToClause;
import com.intellij.sql.psi.SqlRevokeStatement;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlFileImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlPositionalReference;
import com.intellij.sql.psi.impl.SqlReferenceImpl;
import com.intellij.sql.slicer.SqlPsiUtilCoreKt;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.FactoryMap;
import com.intellij.util.containers.JBIterable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlResolveAnnotationVisitor extends SqlInspectionBase.SqlAnnotationVisitor {
  private final SqlResolveInspection myInspection;
  /**
   * Keyed by file and built by SqlImplUtil.getDataSources on the first get for that file, then
   * reused for the life of this visitor.
   */
  private final Map<PsiFile, List<DbDataSourceElement>> myDataSources;
  /**
   * Yields the root reference and each nested SqlReferenceExpression, so the loop below can cast
   * every element without a check.
   */
  private final SyntaxTraverser<PsiElement> myTraverser = SqlImplUtil.sqlTraverser().filter(Conditions.instanceOf(SqlReferenceExpression.class));
  private final boolean myOnTheFly;
  private final @NotNull SqlFile myFile;
  /**
   * Per-visitor storage created once and handed out through getContext to whoever shares this
   * visitor.
   */
  private final UserDataHolder myContext = new UserDataHolderBase();

  public SqlResolveAnnotationVisitor(SqlResolveInspection inspection,
                                     @NotNull InspectionManager manager,
                                     @NotNull SqlLanguageDialectEx dialect,
                                     @NotNull List<ProblemDescriptor> result,
                                     boolean onTheFly,
                                     @NotNull SqlFile file) {
    super(manager, dialect, result);

    myInspection = inspection;
    myOnTheFly = onTheFly;
    myFile = file;
    myDataSources = FactoryMap.create(psiFile -> SqlImplUtil.getDataSources(psiFile));
  }

  public SqlResolveInspection getInspection() {
    return myInspection;
  }

  public boolean isOnTheFly() {
    return myOnTheFly;
  }


  public @NotNull SqlFile getFile() { return myFile; }

  public @NotNull Map<PsiFile, List<DbDataSourceElement>> getDataSources() {
    return myDataSources;
  }

  public @NotNull UserDataHolder getContext() {
    return myContext;
  }

  @Override
  public void visitSqlReferenceExpression(@NotNull SqlReferenceExpression re) {
    // Returns and breaks both end the method, since nothing follows the loop; continue moves on to
    // the next nested reference.
    for (PsiElement element : myTraverser.withRoot(re)) {
      SqlReferenceExpression o = (SqlReferenceExpression)element;

      // A name reached through a database link is not checked itself, but references nested in it
      // still are.
      if (SqlImplUtil.isRefWithDblink(o)) continue;
      // An element that must not be checked ends the whole walk, including any references nested
      // beneath it.
      if (shouldNotCheckElement(o)) break;

      final SqlReferenceElementType refType = o.getReferenceElementType();
      final ObjectKind type = refType.getTargetKind();
      // Optional references, and target kinds the dialect declines to resolve, end the walk with
      // no report.
      if (refType == SqlCompositeElementTypes.SQL_OPTIONAL_REFERENCE || (!myDialect.shallResolve(o, type))) return;

      if (o instanceof SqlPositionalReference) {
        final SqlPositionalReference posRef = (SqlPositionalReference)o;
        // A positional reference that resolves to nothing is reported as a bad column index, on
        // its position element when there is one. The walk then stops.
        if (o.resolve() == null) {
          PsiElement elementToReport = ObjectUtils.notNull(posRef.getPositionElement(), o);
          addDescriptor(myManager.createProblemDescriptor(elementToReport,
                                                          SqlBundle.message("inspection.message.invalid.column.index"),
                                                          true,
                                                          ProblemHighlightType.LIKE_UNKNOWN_SYMBOL, myOnTheFly, LocalQuickFix.EMPTY_ARRAY));
          break;
        }
      }



      final SqlExpression qualifier = o.getQualifierExpression();
      PsiElement idElement = o.getIdentifier();
      // A qualified star such as t.* has no identifier, so the asterisk is checked in its place.
      if (idElement == null) idElement = SqlImplUtil.getAsterisk(o);
      // Names after IF EXISTS may legitimately be missing, so they are never reported; the walk
      // still goes on.
      final boolean afterIfExists = afterIfExistsClause(o);

      // With no qualifier, or a qualifier that is not a reference, the name is checked and the
      // walk continues into nested references.
      if (!(qualifier instanceof SqlReferenceExpression)) {
        checkIdentifier(idElement, afterIfExists);
        continue;
      }

      final SqlReferenceExpression qualifierRef = (SqlReferenceExpression)qualifier;
      // A resolved qualifier makes this name the first place resolution can fail, so it is checked
      // and the walk stops. An unresolved qualifier leaves this name unreported and the walk
      // continues into nested references. For example, in a.b.c with a unknown and a.b also
      // unresolved, neither c nor b is checked, only a.
      if (qualifierRef.resolve() != null) {
        checkIdentifier(idElement, afterIfExists);
        break;
      }
    }
  }

  private void checkIdentifier(@Nullable PsiElement identifier, boolean afterIfExists) {
    if (identifier != null && !afterIfExists) {
      checkResolve(identifier);
    }
  }

  /**
   * Only DROP and ALTER parents count. For Snowflake ALTER instructions the clause must be the
   * code sibling just before the name; elsewhere any earlier sibling of that type counts.
   */
  private boolean afterIfExistsClause(@NotNull SqlReferenceExpression o) {
    final PsiElement parent = o.getParent();
    if (parent instanceof SqlDropStatement || parent instanceof SqlAlterStatement || parent instanceof SqlAlterInstruction) {
      if (parent instanceof SqlAlterInstruction && myDialect.getDbms() == Dbms.SNOWFLAKE) {
        return PsiUtilCore.getElementType(SqlPsiUtilCoreKt.prevCodeSibling(o)) == SqlCompositeElementTypes.SQL_IF_EXISTS_CLAUSE;
      }
      else {
        return FormatterUtil.hasPrecedingSiblingOfType(o.getNode(), SqlCompositeElementTypes.SQL_IF_EXISTS_CLAUSE);
      }
    }
    return false;
  }

  @Override
  public void visitSqlIdentifier(@NotNull SqlIdentifier o) {
    if (shouldNotCheckElement(o)) return;

    // A RENAME TO name denotes the new name, not an existing object, so it is not resolved.
    if (o.getParent() instanceof SqlRenameToClause) return;

    checkResolve(o);
  }

  @Override
  public void visitSqlParameter(SqlParameter o) {
  }

  /**
   * Returns true when o resolves or is deliberately skipped, and false when it is empty or a
   * problem was reported; the callers shown ignore the value.
   */
  private boolean checkResolve(@Nullable PsiElement o) {
    if (o == null || o.getTextLength() == 0) return false;

    final IElementType firstChildType = PsiUtilCore.getElementType(o.getFirstChild());

    // External and custom parameter placeholders are substituted later, so they cannot be resolved
    // here.
    if (firstChildType == SqlTokens.SQL_EXTERNAL_PARAM ||
        firstChildType == SqlTokens.SQL_EXTERNAL_PARAM_PREFIX ||
        firstChildType == SqlTokens.SQL_CUSTOM_PARAM_LQUOTE
      ) {
      return true;
    }

    if (o.getFirstChild() instanceof SqlParameter) return true;
    if (o.getLastChild() instanceof SqlParameter) return true;

    final PsiElement parent = o.getParent();
    final PsiElement grandPa = parent == null ? null : parent.getParent();

    // Both suppressions apply only when the matching inspection option is switched on.
    if (isPossibleStringLiteral(o) && myInspection.suppressForPossibleStringLiterals) return true;
    if (myInspection.suppressForLabelBackReferences && SqlResolveInspectionUtils.isLabelBackReference(parent)) return true;

    // A name inside an ALTER that is itself a definition is resolved against that definition's
    // related elements instead.
    if (parent instanceof SqlReferenceExpression && grandPa instanceof SqlDefinition && grandPa instanceof SqlAlterStatement) {
      return checkAlterResolve(o, (SqlDefinition)grandPa);
    }

    PsiElement target = SqlImplUtil.getTargetByIdElement(o, true);
    // A target marked as unresolved counts as no target.
    if (SqlFileImpl.isUnresolved(target)) target = null;

    boolean isSoft = false;

    // A reference whose single resolve result is marked unresolved is still reported below, but
    // only as a weak warning.
    if (target instanceof SqlReferenceExpression) {
      final SqlReferenceExpression ref = (SqlReferenceExpression)target;
      final ResolveResult[] results = ref.multiResolve(false);
      if (results.length == 1 && SqlImplUtil.isMarkedUnresolved(results[0])) {
        target = null;
        isSoft = true;
      }
    }

    boolean isStar = "*".equals(o.getText());

    // A star whose parent resolves to itself, and whose type is unknown when the parent is an
    // expression, has nothing to expand. It is reported unless it appears inside GRANT or REVOKE.
    if (target == parent && isStar &&
        (!(parent instanceof SqlExpression) || DasTypeSystemBase.UNKNOWN == ((SqlExpression)parent).getDasType())
      ) {
      final SqlStatement st = PsiTreeUtil.getParentOfType(o, SqlStatement.class);
      if (st instanceof SqlGrantStatement || st instanceof SqlRevokeStatement) return true;

      addDescriptor(myManager.createProblemDescriptor(
        o,
        SqlBundle.message("inspection.message.unable.to.resolve.in.this.context"),
        true,
        ProblemHighlightType.LIKE_UNKNOWN_SYMBOL, myOnTheFly
      ));
      return false;
    }

    // On the fly, a synonym whose target namespace no local data source has introspected gets a
    // weak warning. That warning carries one fix that introspects the namespace in each such data
    // source.
    if (target instanceof DasSynonym && myOnTheFly) {
      DasSynonym synonym = (DasSynonym)target;
      final DasNamespace namespace = synonym.getTargetNamespace();
      if (namespace == null) return true;

      final JBIterable<DbDataSourceElement> dsToIntrospect =
        JBIterable.from(SqlImplUtil.getDataSources(myFile))
          .filter(ds -> {
            final LocalDataSource lds = DbImplUtilCore.getMaybeLocalDataSource(ds);
            return lds != null && !DataSourceSchemaMapping.isIntrospected(lds.getIntrospectionScope(), namespace);
          });

      // With no local data source lacking the namespace, nothing is reported.
      if (dsToIntrospect.isEmpty()) return true;

      final SqlResolveInspectionDelegate delegate = SqlResolveInspectionDelegate.getInstance();
      final ObjectPath namespacePath = ObjectPaths.of(namespace);
      final LocalQuickFix fix = delegate.getIntrospectionFix(dsToIntrospect.map(ds -> Pair.create(ds, namespacePath)).toList(),
                                                             namespace.getKind());

      addDescriptor(myManager.createProblemDescriptor(o,
                                                      SqlBundle.message("unable.to.resolve.synonym.target"),
                                                      fix,
                                                      ProblemHighlightType.WEAK_WARNING, myOnTheFly)
      );
    }


    // Any resolved target, including a synonym just warned about, counts as resolved.
    if (target != null) {
      return true;
    }

    // A star that is not an asterisk reference is left alone.
    if (isStar && !SqlImplUtil.isAsteriskRef(parent)) return true;

    // Without a reference parent, the expected kind is the ANY kind, which selects the generic
    // message below.
    final ObjectKind expectedType = parent instanceof SqlReferenceExpression
                                    ? ((SqlReferenceExpression)parent).getReferenceElementType().getTargetKind()
                                    : SqlDbElementType.kindOf(SqlDbElementType.ANY);

    boolean isFunction = expectedType == ObjectKind.ROUTINE;
    // A routine name within a JdbcProcedureCall, checked two levels above the parent, is not
    // reported.
    if (isFunction && parent.getParent().getParent() instanceof JdbcProcedureCall) {
      return true;
    }

    SyntaxTraverser.PsiApi api = SyntaxTraverser.psiApi();

    // An argument name is skipped when the function call a few ancestors up sits in a
    // JdbcProcedureCall, or when its routine name is missing or does not resolve.
    if (expectedType == ObjectKind.ARGUMENT) {
      final SqlFunctionCallExpression foo = ObjectUtils.tryCast(api.parents(parent).skip(3).first(), SqlFunctionCallExpression.class);
      if (foo != null) {
        if (foo.getParent() instanceof JdbcProcedureCall) return true;

        final SqlReferenceExpression name = foo.getNameElement();
        if (name == null || name.resolve() == null) return true;
      }
    }

    String kindName = DbPresentationCore.getPresentableName(expectedType, SqlImplUtil.getSqlDialectSafe(o).getDbms());
    final String name = o instanceof SqlIdentifier ? ((SqlIdentifier)o).getName() : o.getText();

    // An identifier starting with a template-language fragment has no known text to resolve.
    if (o instanceof SqlIdentifier && o.getFirstChild() instanceof OuterLanguageElement) return true;

    // Routines get the unknown-function message, specific kinds get the kind name and name, and
    // ANY gets the name alone.
    String message = isFunction
                     ? SqlBundle.message("unknown.function", name) :
                     (expectedType != SqlDbElementType.kindOf(SqlDbElementType.ANY)
                      ? SqlBundle.message("unable.to.resolve.symbol.0.1", kindName, name)
                      : SqlBundle.message("unable.to.resolve.symbol.0", name));

    // Fixes are always computed, but attached only when on the fly.
    final List<LocalQuickFix> fixes = createQuickFixesFor(o, parent, expectedType);
    ProblemHighlightType highlightType = isSoft ? ProblemHighlightType.WEAK_WARNING : ProblemHighlightType.LIKE_UNKNOWN_SYMBOL;
    addDescriptor(myManager.createProblemDescriptor(
      o,
      message,
      true,
      highlightType,
      myOnTheFly,
      myOnTheFly ? fixes.toArray(LocalQuickFix.EMPTY_ARRAY) : LocalQuickFix.EMPTY_ARRAY
    ));

    return false;
  }

  /**
   * Resolved only if the definition has related elements other than ALTER statements; an ALTER
   * whose only related elements are ALTERs counts as unresolved. The report uses the definition's
   * kind as the expected kind.
   */
  private boolean checkAlterResolve(PsiElement o, SqlDefinition def) {
    PsiElement[] elements = SqlImplUtil.getRelatedElements(def);
    boolean resolved = elements.length != 0;

    if (resolved) {
      final PsiElement res = JBIterable.of(elements).filter(x -> !(x instanceof SqlAlterStatement)).first();
      resolved = res != null;
    }

    if (!resolved) {
      final String name = o instanceof SqlIdentifier ? ((SqlIdentifier)o).getName() : o.getText();
      final String message = SqlBundle.message("unable.to.resolve.symbol.0.1", def.getKind(), name);

      final List<LocalQuickFix> fixes = createQuickFixesFor(o, o.getParent(), def.getKind());
      addDescriptor(myManager.createProblemDescriptor(
        o,
        message,
        true,
        ProblemHighlightType.LIKE_UNKNOWN_SYMBOL,
        myOnTheFly,
        myOnTheFly ? fixes.toArray(LocalQuickFix.EMPTY_ARRAY) : LocalQuickFix.EMPTY_ARRAY
      ));
    }

    return resolved;
  }

  /**
   * In MySQL and SQLite, a quoted unqualified identifier in a reference may really be a string
   * literal, and this flags that case for optional suppression.
   */
  public boolean isPossibleStringLiteral(@NotNull PsiElement o) {
    Dbms dbms = myDialect.getDbms();
    return (dbms.isMysql() || dbms.isSqlite()) && o instanceof SqlIdentifier && ((SqlIdentifier)o).isQuotedIdentifier() &&
           o.getParent() instanceof SqlReferenceExpression && ((SqlReferenceExpression)o.getParent()).getQualifierExpression() == null;
  }

  private @NotNull List<LocalQuickFix> createQuickFixesFor(@NotNull PsiElement o, @Nullable PsiElement parent, @NotNull ObjectKind expectedType) {
    return SqlResolveInspectionDelegate.getInstance().getQuickFixes(o, parent, expectedType, this);
  }

  /**
   * True when the DBMS meta model lists a schema or database among the possible parents of the
   * kind, meaning a schema qualifier can apply.
   */
  private boolean isTopLevel(@NotNull ObjectKind kind) {
    final BasicMetaModel<?> metaModel = ModelFacade.forDbms(myDialect.getDbms()).getMetaModel();

    for (ObjectKind parentKind : metaModel.getParentKinds(kind)) {
      if (parentKind == ObjectKind.SCHEMA || parentKind == ObjectKind.DATABASE) return true;
    }
    return false;
  }

  /**
   * Adds at most one QualifyReferenceFix, and only for an unqualified identifier whose reference
   * is a SqlReferenceImpl targeting a top-level kind.
   */
  public void addQualifyFixes(@NotNull PsiElement o, @NotNull List<LocalQuickFix> result) {
    final PsiElement parentElement;
    if (!(o instanceof SqlIdentifier) || !((parentElement = o.getParent()) instanceof SqlReferenceExpression)) return;

    SqlIdentifier identifier = (SqlIdentifier)o;
    final SqlReferenceExpression refExpression = (SqlReferenceExpression)parentElement;
    // An already qualified name gets no qualify fix.
    if (refExpression.getQualifierExpression() != null) return;

    final PsiReference ref = refExpression.getReference();
    if (!(ref instanceof SqlReferenceImpl)) return;

    final SqlReferenceImpl refImpl = (SqlReferenceImpl)ref;

    if (!isTopLevel(refImpl.getReferenceElementType().getTargetKind())) return;

    // The objects of the name and kind are looked up in the file's definitions and in its data sources' schemas
    // (055's resolve of an unqualified name looks in the current schema alone), each one's schema a candidate.
    final String name = identifier.getName();
    final ObjectKind kind = refImpl.getReferenceElementType().getTargetKind();
    // Keeps the first-found order and drops duplicates, so file qualifiers come before data source
    // schemas.
    final Set<String> qualifiers = new LinkedHashSet<>();
    for (SqlDefinition definition : SqlImplUtil.sqlTraverser(o.getContainingFile()).filter(SqlDefinition.class)) {
      if (definition.getKind() == kind && definition.getNameElement() instanceof SqlReferenceExpression nameRef &&
          nameRef.getQualifierExpression() != null && name.equalsIgnoreCase(nameRef.getName())) {
        // The qualifier text is taken as written, so a multi-part qualifier is kept whole.
        qualifiers.add(nameRef.getQualifierExpression().getText());
      }
    }
    // Only tables are scanned here, matched by kind and case-insensitive name, each match
    // contributing its schema name.
    for (DbDataSourceElement dataSource : myDataSources.get(o.getContainingFile())) {
      for (DbCatalogElement catalog : dataSource.getCatalogs()) {
        for (DbSchemaElement schema : catalog.getSchemas()) {
          for (DbTableElement table : schema.getTables()) {
            if (SqlDbElementType.kindOf(table.getType()) == kind && name.equalsIgnoreCase(table.getName())) qualifiers.add(schema.getName());
          }
        }
      }
    }

    // For example, CREATE TABLE s1.T in the file plus a table t in data source schema s2 offers
    // qualifiers s1 then s2.
    if (!qualifiers.isEmpty()) {
      result.add(new QualifyReferenceFix(identifier, new ArrayList<>(qualifiers)));
    }
  }
}
