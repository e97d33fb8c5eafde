/*
 * Checks that each row of an INSERT ... VALUES list supplies as many values as the target table
 * accepts. The target's column count sets the maximum. The minimum drops by one for each column
 * the dialect may fill itself, and each row, or an empty VALUES list, is compared against that
 * range through checkElement.
 */
package com.intellij.sql.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlParenthesizedExpression;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlValuesExpression;
import com.intellij.util.Processor;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class SqlInsertValuesInspection extends SqlInspectionBase {
  @Override
  @NotNull
  public String getDisplayName() {
    return SqlMessages.message("inspection.name.insert.values");
  }

  @Override
  protected SqlAnnotationVisitor createAnnotationVisitor(final SqlFile file, InspectionManager manager, final ArrayList<ProblemDescriptor> result, final boolean onTheFly) {
    return new SqlAnnotationVisitor(manager, file.getSqlLanguage(), result) {
      @Override
      public void visitSqlValuesExpression(final SqlValuesExpression o) {
        // Children are visited first, so nested elements are still checked when this one is
        // skipped below.
        super.visitSqlValuesExpression(o);

        if (shouldNotCheckElement(o)) return;

        // The search is strict and stops at a query expression, so a VALUES inside a subquery is
        // not matched to an outer DML instruction.
        final SqlDmlInstruction insertStatement =
          PsiTreeUtil.getParentOfType(o, SqlDmlInstruction.class, true, SqlQueryExpression.class);
        if (insertStatement != null) {
          final SqlTableType targetType = insertStatement.getTargetType();
          final int maxColumnsCount = targetType.getColumnCount();
          // The count is held in an array so it can be decremented here and still be read from the
          // anonymous processor below.
          final int[] minColumnsCount = new int[]{maxColumnsCount};
          for (int i = 0; i < maxColumnsCount; i++) {
            final PsiElement element = targetType.getColumnElement(i);
            if (element instanceof DatabaseColumnInfo) {
              DatabaseColumnInfo column = (DatabaseColumnInfo)element;
              boolean isPostgres = myDialect == SqlDialects.POSTGRES || myDialect == SqlDialects.POSTGRES_PL;
              boolean supportsAutoInc = myDialect == SqlDialects.TSQL || myDialect == SqlDialects.SYBASE || isPostgres;
              boolean isAutoInc = column.isAutoIncrement();
              boolean hasDefaultOrNullable = column.getDefault() != null || column.isNullable();
              // Example: a PostgreSQL table with an auto-increment id, a nullable name and a NOT
              // NULL age gives max 3 and min 1; for T-SQL or Sybase only the id counts, giving min
              // 2.
              if ((supportsAutoInc && isAutoInc) || (isPostgres && hasDefaultOrNullable)) {
                minColumnsCount[0]--;
              }
            }
          }
          // A target with no known columns gets no check at all.
          if (maxColumnsCount <= 0) return;

          final int[] counter = new int[] {0};
          o.processExpressions(new Processor<SqlExpression>() {
            @Override
            public boolean process(SqlExpression row) {
              counter[0]++;
              checkElement(o, maxColumnsCount, minColumnsCount[0],
                           row instanceof SqlParenthesizedExpression ? ((SqlParenthesizedExpression)row).getExpressionList().size() : 1);
              return true;
            }
          });
          // The number of values is checked for each row, anchored on the VALUES expression (0 when it has no row).
          if (counter[0] == 0) checkElement(o, maxColumnsCount, minColumnsCount[0], 0);
        }
      }

      // Reports anchor when actual falls outside min to max. The expected text is the single
      // number when min equals max, otherwise "from 1 to 3" for min 1 and max 3, so a row of 4
      // values reports 4 against that range.
      void checkElement(SqlExpression anchor, int max, int min, int actual) {
        if (actual > max || actual < min) {
          addDescriptor(myManager.createProblemDescriptor(anchor, SqlMessages.message("incorrect.values.number",
                                                                                      max == min ? max : "from " + min + " to " + max,
                                                                                      actual),
                                                          (LocalQuickFix)null, ProblemHighlightType.GENERIC_ERROR_OR_WARNING, onTheFly));
        }
      }
    };
  }
}
