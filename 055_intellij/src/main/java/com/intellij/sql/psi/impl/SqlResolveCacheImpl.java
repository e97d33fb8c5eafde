/*
 * Caches, in two thread-safe maps, the types computed for elements and the results of resolving
 * references. Types are keyed by the element alone. Resolve results are keyed by the reference's
 * text together with a context element from calculateContext. getResult returns stored results
 * only when the current reference's context is equivalent to the stored one, and a reference
 * without a context is never stored or found.
 */
package com.intellij.sql.psi.impl;

import com.intellij.database.types.DasType;
import com.intellij.openapi.util.Pair;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlResolveCache;
import com.intellij.sql.psi.SqlWhereClause;
import com.intellij.util.containers.ContainerUtil;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlResolveCacheImpl implements SqlResolveCache {
  /**
   * One entry per reference text: caching another reference with the same text but a different
   * context replaces the earlier entry.
   */
  private final Map<String, Pair<PsiElement, ResolveResult[]>> myMap = ContainerUtil.newConcurrentMap();
  private final Map<PsiElement, DasType> myTypes = ContainerUtil.newConcurrentMap();

  @Override
  public DasType getCachedType(@NotNull PsiElement element) {
    return myTypes.get(element);
  }

  @Override
  public void cacheType(@NotNull PsiElement element, @NotNull DasType type) {
    myTypes.put(element, type);
  }

  @Override
  @Nullable
  public ResolveResult[] getResult(@NotNull PsiReference ref) {
    final String refText = ref.getElement().getText();
    final Pair<PsiElement, ResolveResult[]> elementPair = myMap.get(refText);
    if (elementPair != null) {
      // Text alone is not enough: two references "t" under the same WHERE clause share a context
      // and hit, while a "t" in another query's WHERE clause misses.
      final PsiElement element = calculateContext(ref);
      if (element == null) return null;
      if (element.isEquivalentTo(elementPair.first)) {
        return elementPair.second;
      }
    }
    return null;
  }

  @Override
  public void cacheResult(@NotNull PsiReference ref, @NotNull ResolveResult[] result) {
    final PsiElement element = calculateContext(ref);
    if (element != null) {
      final String refText = ref.getElement().getText();
      myMap.put(refText, Pair.create(element, result));
    }
  }

  /**
   * Prefers the nearest WHERE clause within the same query expression. Otherwise, a table
   * reference inside a DML statement's target gets the enclosing block statement, or at file level
   * the nearest table import, falling back to the file. Any other reference, including one not of
   * SqlReferenceImpl, yields null.
   */
  @Nullable
  private static PsiElement calculateContext(PsiReference ref) {
    if (!(ref instanceof SqlReferenceImpl)) return null;
    final PsiElement e = ref.getElement();
    if (e == null) return null;

    final SqlWhereClause whereClause = PsiTreeUtil.getParentOfType(e, SqlWhereClause.class, true, SqlQueryExpression.class);

    if (whereClause != null) {
      return whereClause;
    }

    if (((SqlReferenceImpl)ref).getReferenceElementType().getTargetType() == DbElementType.TABLE) {
      final SqlDmlInstruction dml = PsiTreeUtil.getParentOfType(e, SqlDmlInstruction.class);
      final SqlExpression tgt = dml == null ? null : dml.getTargetExpression();
      if (PsiTreeUtil.isAncestor(tgt, e, false)) {

        final NavigatablePsiElement context =
          PsiTreeUtil.getParentOfType(dml, SqlBlockStatementImpl.class, SqlFile.class);

        if (context instanceof SqlFile) {
          final SqlDialectImplUtil.ImportInfo info =
            SqlDialectImplUtil.getNearestImportInfo(e, SqlDialectImplUtil.buildImports((SqlFile)context), DbElementType.TABLE);
          return info == null || info.element == null ?
                 context : info.element;
        }
        return context;
      }
    }

    return null;
  }
}
