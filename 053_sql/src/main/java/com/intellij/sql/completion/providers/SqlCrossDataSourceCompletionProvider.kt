/*
 * Offers data source names as completion items at a bare table reference in a cross-database
 * query. doAddCompletions runs its checks in order: the cross-database service must be enabled,
 * the caret needs a single named cross host, and an enclosing reference expression must exist. It
 * then hands that reference to tryAddSugarDataSourceCompletion, which filters it further.
 * addSugarDataSourceNames then adds one lookup element per remaining data source.
 */
package com.intellij.sql.completion.providers

import com.intellij.codeInsight.completion.CompletionParameters
import com.intellij.codeInsight.completion.CompletionResultSet
import com.intellij.codeInsight.completion.PrioritizedLookupElement
import com.intellij.codeInsight.completion.impl.TopPriorityLookupElement
import com.intellij.codeInsight.completion.ml.MLRankingIgnorable
import com.intellij.database.dataSource.CrossDatabaseQueryService
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.crossQueries.allDataSources
import com.intellij.sql.crossQueries.isBareTableSource
import com.intellij.sql.crossQueries.singleCrossHost
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.impl.SqlReferenceImpl
import com.intellij.util.ProcessingContext

internal class SqlCrossDataSourceCompletionProvider : SqlCompletionProviderBase() {

  override fun doAddCompletions(
    parameters: CompletionParameters,
    context: ProcessingContext,
    result: CompletionResultSet,
  ) {
    if (!CrossDatabaseQueryService.isEnabled()) return
    val position = parameters.position
    // If any step in this chain yields null, completion stops quietly and adds nothing to the
    // result.
    val source = singleCrossHost(position) ?: return
    val hostName = source.getName() ?: return
    val ref = PsiTreeUtil.getParentOfType(position, SqlReferenceExpression::class.java)
              ?: return

    tryAddSugarDataSourceCompletion(ref, hostName, result)
  }

  private fun tryAddSugarDataSourceCompletion(place: PsiElement, hostName: String, result: CompletionResultSet) {
    if (place is SqlReferenceExpression && isBareTableSource(place)) {
      // A reference whose SqlReferenceImpl already has an explicit root kind is skipped. A
      // reference of another implementation gives null here, so it still gets completion.
      if ((place.reference as? SqlReferenceImpl)?.explicitRootKind != null) return
      addSugarDataSourceNames(place, hostName, result)
    }
  }

  // Offers every data source except the current host, pinned to the top of the list
  private fun addSugarDataSourceNames(
    contextElement: SqlReferenceExpression,
    hostName: String,
    result: CompletionResultSet,
  ) {
    for (ds in allDataSources(contextElement.project)) {
      // The comparison is exact, so the host is skipped only when its name matches exactly.
      if (ds.name == hostName) continue
      val element = dataSourceLookupElement(ds.name)
      // The priority of 1000 ranks the element within the sorter, and MLRankingIgnorable keeps ML
      // ranking from reordering it.
      val mlWrapped = MLRankingIgnorable
        .wrap(PrioritizedLookupElement.withPriority(element, 1000.0))
      result.addElement(TopPriorityLookupElement.prioritizeToTop(mlWrapped, false))
    }
  }

}
