/*
 * Guesses the SQL dialect of a text by parsing it once per top-level dialect with a known DBMS and
 * scoring each parse by composite elements per error. Scores are sorted best first. Ties go to the
 * dialect used by more project data sources. Dialects scoring close to the best are returned with
 * it as rivals.
 */
package com.intellij.sql.dialects

import com.intellij.database.Dbms
import com.intellij.persistence.database.DbImplUtil
import com.intellij.persistence.database.psi.DbPsiFacade
import com.intellij.sql.SqlDialects
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiErrorElement
import com.intellij.psi.PsiFileFactory
import com.intellij.psi.PsiRecursiveElementWalkingVisitor
import com.intellij.sql.psi.SqlCompositeElement
import com.intellij.sql.psi.SqlUnknownStatement
import org.jetbrains.annotations.ApiStatus
import kotlin.math.min

private const val MAX_SNIPPET_LENGTH = 10 * 1024
private const val SIMILARITY_THRESHOLD = 0.9
private const val MIN_COMPOSITES_PER_ERROR = 10
private const val MAX_SIMILAR_DIALECTS = 4

@ApiStatus.Internal
object SqlDialectGuesser {
  @JvmStatic
  fun guess(project: Project, text: CharSequence): Guess? {
    // Only the first 10 KiB are parsed, which bounds the cost of running one parse per dialect.
    val snippet = text.subSequence(0, min(text.length, MAX_SNIPPET_LENGTH))

    val dialectToDataSourceCount = run {
      DbPsiFacade.getInstance(project).dataSources
        .groupingBy { DbImplUtil.getSqlDialect(it) }
        .eachCount()
    }

    val psiFileFactory = PsiFileFactory.getInstance(project)
    val scores = SqlDialects.getTopLevelSqlDialects().asSequence()
      .filter { it.dbms != Dbms.UNKNOWN }
      .map { dialect ->
        val metric = Metric()
        psiFileFactory.createFileFromText("a.sql", dialect, snippet).accept(metric)
        Score(dialect, metric.value)
      }
      .sortedWith(compareBy(Score::metric).reversed()
        .then(compareBy<Score> { dialectToDataSourceCount.getOrDefault(it.dialect, 0) }.reversed()))
      .toList()

    val top = scores.firstOrNull() ?: return null

    // The top dialect is always its own rival, since its ratio is 1. A zero top metric means no
    // composites, so the ratios are meaningless and the list stays empty. Example: top 40 and
    // another 37 gives 0.925, which makes it a rival.
    val rivals = if (top.metric > 0.0) {
      scores.asSequence()
        .filter { it.metric / top.metric > SIMILARITY_THRESHOLD }
        .map(Score::dialect)
        .toList()
    }
    else {
      emptyList()
    }

    return Guess(top.dialect, top.metric, rivals)
  }

  private class Metric : PsiRecursiveElementWalkingVisitor() {
    private var errors = 0
    private var composites = 0

    /**
     * An error-free parse scores Int.MAX_VALUE, so it outranks any parse with errors. Several
     * error-free dialects then tie and fall to the data-source tie-break.
     */
    val value: Double
      get() = if (errors == 0) Int.MAX_VALUE.toDouble() else composites.toDouble() / errors

    override fun visitElement(element: PsiElement) {
      when (element) {
        is PsiErrorElement, is SqlUnknownStatement -> ++errors
        is SqlCompositeElement -> ++composites
      }
      super.visitElement(element)
    }
  }

  private data class Score(val dialect: SqlLanguageDialect, val metric: Double)

  class Guess(
    val dialect: SqlLanguageDialect,
    val metric: Double,
    val similarDialects: List<SqlLanguageDialect>,
  ) {
    /**
     * Fewer than 10 composites per error counts as too many errors. For example, 30 composites and
     * 4 errors give 7.5.
     */
    val hasTooManyErrors: Boolean get() = metric > 0.0 && metric < MIN_COMPOSITES_PER_ERROR.toDouble()

    /**
     * A dialect is suggested only with a positive metric, acceptable error density, and fewer than
     * 4 similar dialects, counting itself.
     */
    val suggestedDialect: SqlLanguageDialect? get() =
      if (metric > 0.0 && !hasTooManyErrors && similarDialects.size < MAX_SIMILAR_DIALECTS) dialect else null
  }
}
