/*
 * Finds the registered SqlStringLengthExceededInspection, checks T-SQL DECLARE statements with it,
 * and applies the fix it offers. A string initializer longer than its VARCHAR length is reported
 * at the literal. The fix rewrites the declared length to match the literal.
 */
package com.intellij.sql.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.sql.SqlDialects;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** A string literal longer than the declared length of the variable it starts is reported; the fix widens the type. */
public class SqlStringLengthExceededInspectionTest {
  static SqlInspectionBase registered() {
    for (Registration r : PluginDescriptors.part("053_sql")) {
      // Picks the local inspection that is a SqlStringLengthExceededInspection out of all the
      // local inspections registered by 053_sql.
      if (r.kind.equals("com.intellij.localInspection") && r.instance() instanceof SqlStringLengthExceededInspection) return (SqlInspectionBase)r.instance();
    }
    throw new AssertionError("no inspection");
  }

  static ProblemDescriptor[] check(PsiFile file) {
    return registered().checkFile(file, new InspectionManager() {}, true);
  }

  @Test
  public void aTooLongInitializerIsReportedAndTheFixWidensTheType() {
    // VARCHAR(2) against the three-character 'aaa' gives exactly one problem.
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(SqlDialects.TSQL, "DECLARE @x VARCHAR(2) = 'aaa';\n");
    ProblemDescriptor[] problems = check(file);
    assertEquals(1, problems.length);
    assertEquals("'aaa'", problems[0].getPsiElement().getText());
    LocalQuickFix fix = problems[0].getFixes()[0];
    assertEquals("Increase type length", fix.getFamilyName());
    fix.applyFix(HostProject.getDefault(), problems[0]);
    // After the fix the length is 3, the literal's length, so the declaration now holds the
    // initializer.
    assertEquals("DECLARE @x VARCHAR(3) = 'aaa';\n", file.getText());
  }

  @Test
  public void fittingStringsAndOtherTypesAreNotReported() {
    PsiFileFactory factory = PsiFileFactory.getInstance(HostProject.getDefault());
    assertEquals(0, check(factory.createFileFromText(SqlDialects.TSQL, "DECLARE @x VARCHAR(3) = 'aaa';\n")).length);
    // The inspection does not report a string assigned to INT, whatever its length.
    assertEquals(0, check(factory.createFileFromText(SqlDialects.TSQL, "DECLARE @x INT = '12345';\n")).length);
  }
}
