/*
 * Flags every SQL type element whose type text equals 'long', ignoring case, when the file's
 * dialect is exactly the Oracle or the Oracle SQL*Plus singleton, and advises LOB columns instead.
 */
package com.intellij.sql.dialects.oracle.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.oracle.OracleDialect;
import com.intellij.sql.dialects.oracle.plus.OrapDialect;
import com.intellij.sql.inspections.SqlInspectionBase;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlTypeElement;

import java.util.ArrayList;

public class SqlDeprecateTypeInspection extends SqlInspectionBase {

  @Override
  protected SqlAnnotationVisitor createAnnotationVisitor(SqlFile file, InspectionManager manager, ArrayList<ProblemDescriptor> result, boolean onTheFly) {
    // Read once per file and captured by the visitor, so every type element in the file is judged
    // against the same dialect.
    SqlLanguageDialect language = file.getSqlLanguage();

    return new SqlAnnotationVisitor(manager, language, result) {

      @Override
      public void visitSqlTypeElement(SqlTypeElement o) {
        if ((language == OracleDialect.INSTANCE || language == OrapDialect.INSTANCE) && StringUtil.equalsIgnoreCase(o.getSqlType(), "long")) {
          // No quick fix is attached; GENERIC_ERROR_OR_WARNING leaves the shown severity to the
          // inspection's own settings.
          addDescriptor(myManager.createProblemDescriptor(o, "The 'long' type is deprecated. Use LOB columns (CLOB, NCLOB, BLOB) instead.",
                                                          (LocalQuickFix)null, ProblemHighlightType.GENERIC_ERROR_OR_WARNING, onTheFly));
        }
      }
    };
  }
}
