/*
 * Maps SQL PSI (a caret element, a reference or a definition) to the database objects it stands
 * for. The element entry point gathers the innermost reference expression and the enclosing
 * SqlDefinitions, plus, outside strict mode, the data source and database element tied to the
 * file, and merges them without repeats. References are resolved, and their targets are kept if
 * they are DbElements or, when forced, followed through SqlDefinitions. A definition is matched by
 * rebuilding its name as a fresh reference and resolving it against the data source model, falling
 * back to resolving that name under each database object found for the parent definition. Two
 * recursion guards stop cycles between definitions and references.
 */
package com.intellij.sql;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbElement;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.util.RecursionGuard;
import com.intellij.openapi.util.RecursionManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.SyntaxTraverser;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.impl.SqlFileImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlPsiElementFactory;
import com.intellij.sql.psi.impl.SqlReferenceImpl;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.JBIterable;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SqlNavigationUtils {
  /**
   * Keyed on the definition being processed; a nested call for the same definition gets null,
   * which callers turn into an empty result.
   */
  private static final RecursionGuard<SqlDefinition> ourGuard = RecursionManager.createGuard("findRelatedDbElements");

  public static @NotNull JBIterable<DbElement> findRelatedDbElements(@Nullable PsiElement element, boolean strictMode) {
    if (element == null || !element.isValid()) return JBIterable.empty();
    if (element instanceof DbElement) return JBIterable.of((DbElement)element);
    // Strict mode looks only at the element itself; otherwise the parent chain is scanned so a
    // caret deep inside a reference or definition still reaches it.
    JBIterable<PsiElement> parentsIt = strictMode ? JBIterable.of(element) : SyntaxTraverser.psiApi().parents(element);
    // Only the first reference expression met on the way up is used.
    SqlReferenceExpression refAtCaret = parentsIt.filter(SqlReferenceExpression.class).first();
    DbDataSource dataSource = null;
    DbElement dbElement = null;
    // File-level context is added only outside strict mode; either value may be null when the file
    // has no associated data source or object.
    if (!strictMode) {
      VirtualFile file = PsiUtilCore.getVirtualFile(element);
      dataSource = DbImplUtilCore.findDataSource(element.getProject(), file);
      dbElement = DbImplUtilCore.findElement(element.getProject(), file);
    }
    JBIterable<DbElement> refsFromR = refAtCaret != null ? findRelatedDbElements(refAtCaret.getReference(), null) : JBIterable.empty();
    // Every enclosing definition contributes, so a caret on a column inside a table definition
    // yields matches for both.
    JBIterable<DbElement> refsFromD = parentsIt.filter(SqlDefinition.class)
                                               .filter(SqlDefinition.class)
                                               .flatMap(parent -> findRelatedDbElements(null, parent));
    // Reference targets come first, then definitions, then the file's element and data source;
    // unique drops repeats.
    return refsFromR.append(refsFromD).append(dbElement).append(dataSource).unique();
  }

  /**
   * Defaults to following resolved SqlDefinitions on to database objects.
   */
  public static @NotNull JBIterable<DbElement> findRelatedDbElements(@Nullable PsiReference ref, @Nullable SqlDefinition definition) {
    return findRelatedDbElements(ref, definition, true);
  }
      
  public static @NotNull JBIterable<DbElement> findRelatedDbElements(@Nullable PsiReference ref, @Nullable SqlDefinition definition, boolean forceSqlDefinitionProcessing) {
    // Without a poly-variant reference or a definition there is nothing to resolve.
    if (!(ref instanceof PsiPolyVariantReference) && definition == null) return JBIterable.empty();

    // The recursion key is the reference when given, else the definition; a re-entrant call with
    // the same key yields null.
    JBIterable<DbElement> result = RecursionManager.doPreventingRecursion(ObjectUtils.coalesce(ref, definition), false, () ->
      ref instanceof PsiPolyVariantReference ?
      findRelatedDbElementsImpl(((PsiPolyVariantReference)ref), forceSqlDefinitionProcessing) : findRelatedDbElementsImpl(definition));

    return result != null ? result : JBIterable.empty();
  }

  private static @NotNull JBIterable<DbElement> findRelatedDbElementsImpl(@NotNull PsiPolyVariantReference refAt, boolean forceSqlDefinitionProcessing) {
    JBIterable<ResolveResult> it = SqlImplUtil.resolveVisible(refAt);
    // When forced, a local SqlDefinition target is translated into its database objects; otherwise
    // only direct DbElement targets count.
    if (forceSqlDefinitionProcessing) {
      return it.flatMap(rr -> {
        PsiElement element = rr.getElement();
        if (element instanceof DbElement) return JBIterable.of((DbElement)element);
        if (element instanceof SqlDefinition) return findRelatedDbElementsImpl((SqlDefinition) element);
        return JBIterable.empty();
      });
    }
    else {
      return it.filterMap(rr -> {
        PsiElement element = rr.getElement();
        return element instanceof DbElement ? (DbElement)element : null;
      });
    }
  }

  private static @NotNull JBIterable<DbElement> findRelatedDbElementsImpl(@NotNull SqlDefinition definition) {
    JBIterable<DbElement> res = ourGuard.doPreventingRecursion(definition, false, () -> findRelatedDbElementsUnsafe(definition));
    return res == null ? JBIterable.empty() : res;
  }

  private static @NotNull JBIterable<DbElement> findRelatedDbElementsUnsafe(@NotNull SqlDefinition definition) {
    ObjectKind kind = definition.getKind();
    PsiElement element = definition.getNameElement();
    if (element == null) return JBIterable.empty();
    // The rebuilt reference keeps the name element's own reference type; a plain name gets a
    // column reference for columns and a generic one otherwise.
    SqlReferenceElementType refType = element instanceof SqlReferenceExpression ? ((SqlReferenceExpression)element).getReferenceElementType() :
                                      kind == ObjectKind.COLUMN ? SqlCompositeElementTypes.SQL_COLUMN_REFERENCE :
                                      SqlCompositeElementTypes.SQL_REFERENCE;
    SqlLanguageDialectEx dialect = SqlImplUtil.getSqlDialectSafe(element);
    // Unescaped text, so names written inside injected SQL still match.
    String refText = InjectedLanguageManager.getInstance(definition.getProject()).getUnescapedText(element);
    SqlReferenceExpression newRef = SqlPsiElementFactory.createReferenceFromText(refText, dialect, refType, element);
    if (newRef == null) return JBIterable.empty();
    // Every node of the new reference carries the flag, so resolving it goes through the data
    // source model.
    for (PsiElement e : SyntaxTraverser.psiTraverser(newRef)) {
      SqlReferenceImpl.USE_SQL_DATA_SOURCE_MODEL.set(e, true);
    }
    JBIterable<DbElement> result = JBIterable.of(newRef.multiResolve(false)).transform(ResolveResult::getElement).filter(DbElement.class);
    if (result.isNotEmpty()) {
      return result; // terminal step. we have found database objects
    }
    // Fallback, e.g. a column definition whose name resolves to nothing on its own: its table
    // definition is resolved to table T, then the column name is rebuilt in T's context and
    // resolved there.
    DasObject parent = definition.getDasParent();
    // A grouped parent is expanded to its delegate definitions; any other parent is used only if
    // it is a SqlDefinition.
    JBIterable<SqlDefinition> parentDefinitions = parent instanceof SqlFileImpl.GroupImpl ? ((SqlFileImpl.GroupImpl)parent).delegates()
                                                                                          : JBIterable
                                                    .of((SqlDefinition)ObjectUtils.tryCast(parent, SqlDefinition.class));
    return parentDefinitions.flatten(p -> {
      return findRelatedDbElementsImpl(p).flatMap(db -> {
        SqlReferenceExpression ref = SqlPsiElementFactory.createReferenceFromText(refText, dialect, refType, db);
        // requireNonNull throws if the reference can't be built; forcing lets definition targets
        // be followed further.
        return findRelatedDbElementsImpl(Objects.requireNonNull(ref).getReference(), true);
      });
    });
  }
}
