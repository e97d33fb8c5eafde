/*
 * Computes the result row type of a match-recognize expression and resolves names inside it. The
 * instance methods delegate to companion functions, so any SqlMatchRecognizeExpression can share
 * the logic. The type is the partition expressions' select type followed by the measures' select
 * type. With ALL in the row clause and a table-typed source, the source columns come first. Name
 * lookup runs only for places inside the expression: source columns, then the define clause, then,
 * for some dialects when nothing was found yet, pattern-clause references standing as their own
 * definitions.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.Dbms
import com.intellij.database.model.ObjectKind
import com.intellij.database.types.DasType
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.descendantsOfType
import com.intellij.sql.psi.SqlDbElementType
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlMatchDefineClause
import com.intellij.sql.psi.SqlMatchMeasuresClause
import com.intellij.sql.psi.SqlMatchPartitionClause
import com.intellij.sql.psi.SqlMatchPatternClause
import com.intellij.sql.psi.SqlMatchRecognizeExpression
import com.intellij.sql.psi.SqlMatchRowClause
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlScopeProcessor
import com.intellij.sql.psi.SqlTableType
import com.intellij.sql.symbols.DasSymbolUtil
import kotlin.DeepRecursiveScope

open class SqlMatchRecognizeExpressionImpl(elementType: IElementType) : SqlExpressionBase(elementType), SqlMatchRecognizeExpression,
                                                                        SqlDasTypeAwareDeepRecursiveElement {
  /**
   * The first SqlExpression child is the input that columns come from; findNotNullChildByClass
   * expects it to be present.
   */
  override fun getSourceExpression(): SqlExpression {
    return findNotNullChildByClass(SqlExpression::class.java)
  }

  override fun processDeclarations(processor: SqlScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement): Boolean {
    // This expression's own declarations are offered before the inherited ones, and false
    // (processor finished) ends the search at once.
    if (!processDeclarations(this, processor, state, lastParent, place)) return false
    return super.processDeclarations(processor, state, lastParent, place)
  }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType? = computeDasType(this@SqlMatchRecognizeExpressionImpl)

  companion object {
    suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(expression: SqlMatchRecognizeExpression): SqlTableType {
      val parent = expression.parent

      val partitionClause: SqlMatchPartitionClause? =
        PsiTreeUtil.getChildOfType(expression, SqlMatchPartitionClause::class.java)
      // A missing clause counts as no expressions, so a type is still built.
      val partitionExpressions = partitionClause?.expressions ?: emptyList()
      val partitionType: SqlTableType = SqlImplUtil.getSelectType(partitionExpressions, parent)

      val measuresClause: SqlMatchMeasuresClause? =
        PsiTreeUtil.getChildOfType(expression, SqlMatchMeasuresClause::class.java)
      val measureExpressions = measuresClause?.expressions ?: emptyList()
      val measuresType: SqlTableType = SqlImplUtil.getSelectType(measureExpressions, parent)

      val rowClause: SqlMatchRowClause? =
        PsiTreeUtil.getChildOfType(expression, SqlMatchRowClause::class.java)
      // Only with ALL does the result include the source's own columns.
      if (rowClause != null && rowClause.isAll) {
        val sourceExpression: SqlExpression = expression.getSourceExpression()
        val sourceType = nestedDasType(sourceExpression)

        if (sourceType is SqlTableType) {
          // Partition columns join the source columns through addDistinct, which also takes the
          // dialect; measures are then appended with plain add.
          val sourceType = sourceType.
            addDistinct(partitionType, getSqlDialect(expression))
          val sourceMeasuresType: SqlTableType = sourceType
            .add(measuresType)
          return sourceMeasuresType
        }
        // A source whose type is not a table type falls back to the same shape as the case without
        // ALL.
        return partitionType
          .add(measuresType)
      }

      // For example, partition expression p and measure m give a row type built from p followed by
      // m.
      return partitionType.add(measuresType)
    }

    fun processDeclarations(expression: SqlMatchRecognizeExpression, processor: SqlScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement): Boolean {
      // Places outside this expression get nothing here; isAncestor is non-strict, so the
      // expression itself counts as inside, and true lets the search go on.
      if (!PsiTreeUtil.isAncestor(expression, place, false)) return true

      if (processor.mayAccept(ObjectKind.COLUMN) && !SqlImplUtil.processFromReferences(processor, state, expression.getSourceExpression(), place, lastParent)) return false

      if (processor.mayAccept(ObjectKind.COLUMN) || processor.mayAccept(SqlDbElementType.PATTERN_SYMBOL)) {
        val defineClause = PsiTreeUtil.getChildOfType(expression, SqlMatchDefineClause::class.java)
        if (defineClause != null && !defineClause.processDeclarations(processor, state, lastParent, place)) return false
        // The fallback runs only when nothing matched yet and the place is a pattern-symbol
        // reference or sits inside another reference expression.
        if (processor.isResultEmpty && place is SqlReferenceExpression && (place.referenceElementType.targetKind == SqlDbElementType.PATTERN_SYMBOL || place.getParent() is SqlReferenceExpression)) {
          // Sources of pattern elements are not specified explicitly in the query, so we need to handle them specially
          if (!processPatternReferencesAsDefinitions(expression, processor, state)) return false
        }
      }
      return true
    }

    private fun processPatternReferencesAsDefinitions(expression: SqlMatchRecognizeExpression, processor: SqlScopeProcessor, state: ResolveState): Boolean {
      val dbms: Dbms = getSqlDialect(expression).dbms
      // Only Snowflake, Oracle or an unknown dialect get this fallback; the rest return true
      // having offered nothing.
      if (!dbms.isSnowflake && !dbms.isOracle && dbms != Dbms.UNKNOWN) return true

      val clause = PsiTreeUtil.getChildOfType(expression, SqlMatchPatternClause::class.java)
                   ?: return true

      // Each pattern-symbol reference is offered as its own inline symbol, and the loop stops at
      // the first one that leaves a result.
      for (it in clause.descendantsOfType<SqlReferenceExpression>()) {
        if (isPatternSymbolReference(it)) {
          if (!processor.executeTarget(DasSymbolUtil.getInlineSymbol(it.reference), null, null, state)) return false
          if (!processor.isResultEmpty) break
        }
      }
      return true
    }

    // Decided by the reference's target kind alone.
    private fun isPatternSymbolReference(it: SqlReferenceExpression): Boolean {
      val referenceElementType = it.referenceElementType
      return referenceElementType.targetKind == SqlDbElementType.PATTERN_SYMBOL
    }
  }
}
