/*
 * Checks identifier text in SQL files by handing each simple identifier to the file's dialect,
 * which may return a problem to record. References that resolve to themselves, function calls and
 * elements excluded by shouldNotCheckElement are passed over.
 */
package com.intellij.sql.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class SqlIdentifierInspection extends SqlInspectionBase {
  @Override
  @NotNull
  public String getDisplayName() {
    return SqlMessages.message("inspection.name.identifier");
  }

  @Override
  protected SqlAnnotationVisitor createAnnotationVisitor(final SqlFile file, InspectionManager manager, final ArrayList<ProblemDescriptor> result, final boolean isOnTheFly) {
    return new SqlAnnotationVisitor(manager, file.getSqlLanguage(), result) {
      @Override
      public void visitSqlReferenceExpression(SqlReferenceExpression o) {
        if (shouldNotCheckElement(o)) return;
        // A reference that resolves to itself is skipped together with the identifiers inside it,
        // because super is not called for it.
        if (o.resolve() == o) return;
        super.visitSqlReferenceExpression(o);
      }

      @Override
      public void visitSqlFunctionCallExpression(SqlFunctionCallExpression o) {
        // function calls are not checked
      }

      @Override
      public void visitSqlIdentifier(SqlIdentifier o) {
        if (shouldNotCheckElement(o)) return;

        // Only simple identifiers go to the dialect; any other identifier form is left alone.
        if (!o.isSimpleIdentifier()) return;

        // The cast requires the file's dialect to be a SqlLanguageDialectEx; a null result means
        // the dialect accepts the text.
        final ProblemDescriptor problemDescriptor = ((SqlLanguageDialectEx)myDialect).checkIdentifierText(o, myManager, isOnTheFly);
        if (problemDescriptor != null) addDescriptor(problemDescriptor);
      }
    };
  }
}
