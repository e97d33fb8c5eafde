/*
 * Runs the registered SqlResolveInspection, or a fresh instance with an option set, over parsed
 * scripts. Each problem is rendered as "element text: description [fix names]". Names that resolve
 * to nothing are reported as columns, tables or functions. When a table exists under a schema, the
 * fix offered qualifies the name with that schema, and applying it changes the file text.
 */
package com.intellij.sql.inspections.resolve;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered unresolved-reference inspection reports names that resolve to nothing, with a qualify fix. */
public class SqlResolveInspectionTest {
  static SqlResolveInspection registered() {
    for (Registration r : PluginDescriptors.part("053_sql")) {
      // Picks the SqlResolveInspection out of the local inspections registered by 053_sql.
      if (r.kind.equals("com.intellij.localInspection") && r.instance() instanceof SqlResolveInspection) return (SqlResolveInspection)r.instance();
    }
    throw new AssertionError("no inspection");
  }

  static PsiFile file(SqlLanguageDialect dialect, String text) {
    return PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(dialect, text);
  }

  static List<String> problems(SqlResolveInspection inspection, PsiFile file) {
    List<String> result = new ArrayList<>();
    // The fix names are listed in brackets, so an empty "[]" means the problem offers no fix.
    for (ProblemDescriptor d : inspection.checkFile(file, new InspectionManager() {}, true)) {
      result.add(d.getPsiElement().getText() + ": " + d.getDescriptionTemplate() + " " +
                 Arrays.stream(d.getFixes()).map(LocalQuickFix::getName).toList());
    }
    return result;
  }

  @Test
  public void unresolvedNamesAreReportedAndTheQualifyFixQualifiesThem() {
    // The column a resolves while missing does not. The table nosuch is reported by its table
    // name, and neither problem offers a fix.
    assertEquals(List.of("missing: Unable to resolve column 'missing' []", "nosuch: Unable to resolve table 'nosuch' []"),
                 problems(registered(), file(SqlDialects.GENERIC, "create table t (a int);\nselect a, missing from t;\nselect * from nosuch;\n")));

    PsiFile file = file(SqlDialects.GENERIC, "create table s1.t2 (a int);\nselect * from t2;\n");
    // t2 exists only as s1.t2, so the unqualified name is reported and its first fix qualifies it.
    ProblemDescriptor problem = registered().checkFile(file, new InspectionManager() {}, true)[0];
    assertEquals("Qualify with 's1'", problem.getFixes()[0].getName());
    problem.getFixes()[0].applyFix(HostProject.getDefault(), problem);
    assertEquals("create table s1.t2 (a int);\nselect * from s1.t2;\n", file.getText());
    // After the fix the name resolves, so a second check finds nothing.
    assertEquals(List.of(), problems(registered(), file));
  }

  /** Only the first unresolved part of a qualified name is reported; a name after DROP ... IF EXISTS is not; calls name functions. */
  @Test
  public void whatIsReported() {
    // In x.a only the table qualifier x is reported, not a. An unknown call is reported as a
    // function.
    assertEquals(List.of("x: Unable to resolve table 'x' []", "nofunc: Unknown function 'nofunc' []"),
                 problems(registered(), file(SqlDialects.GENERIC, "create table t (a int);\nselect x.a from t;\nselect nofunc(1);\n")));
    // The name after IF EXISTS is skipped, while the plain DROP of nosuch2 is reported.
    assertEquals(List.of("nosuch2: Unable to resolve table 'nosuch2' []"),
                 problems(registered(), file(SqlDialects.MYSQL, "drop table if exists nosuch;\ndrop table nosuch2;\n")));
  }

  /** In MySQL a quoted unqualified name may be a string: reported unless the option suppresses it. */
  @Test
  public void possibleStringLiteralsAreSuppressedByTheOption() {
    PsiFile file = file(SqlDialects.MYSQL, "create table t (a int);\nselect `b` from t;\n");
    // A new instance is used here so that setting the option below does not touch the registered
    // inspection.
    SqlResolveInspection inspection = new SqlResolveInspection();
    // The backquoted `b` is reported until suppressForPossibleStringLiterals is set, after which
    // the same file gives no problems.
    assertEquals(List.of("`b`: Unable to resolve column 'b' []"), problems(inspection, file));
    inspection.suppressForPossibleStringLiterals = true;
    assertEquals(List.of(), problems(inspection, file));
  }
}
