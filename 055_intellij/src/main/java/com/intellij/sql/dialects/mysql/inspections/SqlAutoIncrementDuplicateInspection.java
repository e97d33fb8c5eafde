/*
 * Reports MySQL CREATE TABLE statements that declare more than one auto-increment column. A column
 * counts if it has an AUTO_INCREMENT token or a type that SqlImplUtil.isSerial accepts. The
 * visitor built here walks the declared columns in order, keeps one flag that is set by the first
 * such column, and warns on each later one through the shared result list.
 */
package com.intellij.sql.dialects.mysql.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.mysql.MysqlDialect;
import com.intellij.sql.dialects.mysql.MysqlTypes;
import com.intellij.sql.inspections.SqlInspectionBase;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlCreateTableStatement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.impl.SqlImplUtil;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class SqlAutoIncrementDuplicateInspection extends SqlInspectionBase {
  @Override
  protected SqlAnnotationVisitor createAnnotationVisitor(SqlFile file,
                                                         InspectionManager manager,
                                                         final ArrayList<ProblemDescriptor> result,
                                                         final boolean onTheFly) {
    final SqlLanguageDialect language = file.getSqlLanguage();
    return new SqlAnnotationVisitor(manager, language, result) {
      @Override
      public void visitSqlCreateTableStatement(SqlCreateTableStatement o) {
        // Non-MySQL files are skipped by an identity check against the dialect singleton.
        if (language != MysqlDialect.INSTANCE) return;

        boolean autoIncrementFound = false;
        for (SqlColumnDefinition column : o.getDeclaredColumns()) {
          ASTNode node = column.getNode().findChildByType(MysqlTypes.MYSQL_AUTO_INCREMENT);
          // The test runs before the flag is updated, so the first AUTO_INCREMENT column is never
          // warned.
          if (autoIncrementFound && node != null) {
            addWarning(node.getPsi());
          }
          autoIncrementFound |= node != null;

          SqlTypeElement typeElement = column.getTypeElement();
          // A single column that has both AUTO_INCREMENT and a serial type is warned on its type,
          // because the flag was already set at 42. With columns a SERIAL and b INT
          // AUTO_INCREMENT, a sets the flag at 49 and b is warned at 40.
          if (SqlImplUtil.isSerial(typeElement)) {
            if (autoIncrementFound) {
              addWarning(typeElement);
            }
            autoIncrementFound = true;
          }
        }
      }

      // Reports an error-or-warning with no quick fix, using the onTheFly value captured from the
      // enclosing method.
      private void addWarning(@NotNull PsiElement element) {
        addDescriptor(myManager.createProblemDescriptor(element,
                                                        "Incorrect table definition; there can be only one auto column and it must be defined as a key",
                                                        (LocalQuickFix)null,
                                                        ProblemHighlightType.GENERIC_ERROR_OR_WARNING, onTheFly));
      }
    };
  }
}
