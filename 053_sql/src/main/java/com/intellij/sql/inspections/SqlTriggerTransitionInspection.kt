/*
 * Warns when a trigger body uses the NEW transition row in a trigger whose only event is DELETE,
 * or the OLD row in one whose only event is INSERT, since that row will always be empty. Each
 * reference inside a trigger statement is resolved to a trigger correlation, following one alias
 * step if needed. The correlation's kind is then compared with the trigger's event list.
 */
package com.intellij.sql.inspections

import com.intellij.codeInspection.InspectionManager
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.codeInspection.ProblemHighlightType
import com.intellij.database.model.properties.TrigEvent
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.SqlBundle
import com.intellij.sql.dialects.SqlLanguageDialectEx
import com.intellij.sql.psi.SqlAsExpression
import com.intellij.sql.psi.SqlCreateTriggerStatement
import com.intellij.sql.psi.SqlElement
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.impl.SqlAlterTriggerStatementWithFakeTables
import com.intellij.sql.psi.impl.SqlCreateTriggerStatementWithFakeTables
import com.intellij.sql.psi.impl.SqlImplUtil
import com.intellij.sql.psi.impl.TriggerCorrelationKind

class SqlTriggerTransitionInspection : SqlInspectionBase() {
  override fun createAnnotationVisitor(dialect: SqlLanguageDialectEx,
                                       manager: InspectionManager,
                                       problems: MutableList<ProblemDescriptor>,
                                       onTheFly: Boolean): SqlInspectionBase.SqlAnnotationVisitor {
    return object : SqlInspectionBase.SqlAnnotationVisitor(manager, dialect, problems) {

      /**
       * A reference may point straight at the synonym, or at an AS alias whose expression refers
       * to it; any other target gives null.
       */
      private fun resolveCorrelation(ref: SqlReferenceExpression): SqlCreateTriggerStatementWithFakeTables.FakeSynonym? =
        when (val v = ref.resolve()) {
          is SqlCreateTriggerStatementWithFakeTables.FakeSynonym -> v
          is SqlAsExpression -> (v.expression as? SqlReferenceExpression)?.resolve() as? SqlCreateTriggerStatementWithFakeTables.FakeSynonym
          else -> null
        }

      override fun visitSqlReferenceExpression(o: SqlReferenceExpression) {
        // The base visitor runs first, so its own checks still apply to every reference.
        super.visitSqlReferenceExpression(o)

        // References outside a trigger statement are skipped.
        val triggerStatement = PsiTreeUtil.getParentOfType<SqlElement>(o,
                                                                       SqlCreateTriggerStatement::class.java,
                                                                       SqlAlterTriggerStatementWithFakeTables::class.java)
                                 ?: return

        val correlation = resolveCorrelation(o) ?: return

        // NEW has no row in a delete and OLD has none in an insert; other correlation kinds are
        // never reported.
        val contradictoryEvent = when (correlation.correlationKind) {
          TriggerCorrelationKind.NEW -> TrigEvent.DELETE
          TriggerCorrelationKind.OLD -> TrigEvent.INSERT
          else -> return
        }

        // singleOrNull yields null when there are several events, so an INSERT OR DELETE trigger
        // using NEW is not flagged, while a DELETE-only trigger is.
        if (SqlImplUtil.getTriggerEvents(triggerStatement).singleOrNull() == contradictoryEvent) {
          // The warning is placed on the reference itself and offers no quick fix.
          addDescriptor(myManager.createProblemDescriptor(o,
                                                          SqlBundle.message("inspection.message.will.always.be.empty", o.name),
                                                          false,
                                                          emptyArray(),
                                                          ProblemHighlightType.WARNING))
        }
      }
    }
  }
}
