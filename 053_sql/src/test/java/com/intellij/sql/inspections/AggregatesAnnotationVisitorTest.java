/*
 * Parses a table definition followed by a query, runs AggregatesAnnotationVisitor over the whole
 * file, and turns each collected problem into "element text: description". The expected lists show
 * which columns must be grouped or aggregated, when a HAVING condition without an aggregate is
 * flagged, and where aggregate calls are rejected. They also show that the H2 dialect words the
 * ORDER BY case as a nondeterministic value.
 */
package com.intellij.sql.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.idea.HostProject;
import com.intellij.psi.PsiFileFactory;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlFile;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Aggregate misuse (no inspection in the project creates this visitor, so the test does). */
public class AggregatesAnnotationVisitorTest {
  /**
   * Prepended to every query so that the columns a, b and c resolve to a real table.
   */
  static final String TABLE = "CREATE TABLE t (a INT, b INT, c INT);\n";

  static List<String> problems(SqlLanguageDialectEx dialect, String query) {
    SqlFile file = (SqlFile)PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(dialect, TABLE + query);
    List<ProblemDescriptor> result = new ArrayList<>();
    // The visitor adds each problem it finds to result, using the dialect's own DBMS.
    file.accept(new AggregatesAnnotationVisitor(new InspectionManager() {}, dialect, result, dialect.getDbms(), true));
    List<String> texts = new ArrayList<>();
    for (ProblemDescriptor p : result) texts.add(p.getPsiElement().getText() + ": " + p.getDescriptionTemplate());
    return texts;
  }

  @Test
  public void ungroupedColumnsAndAggregateFreeHavingAreReported() {
    // Only a is grouped, so b in HAVING and c in ORDER BY are both reported. The HAVING clause has
    // no aggregate, so it is also flagged as better placed in WHERE.
    assertEquals(List.of("b: Column 'b' must be either aggregated or mentioned in GROUP BY clause",
                         "HAVING: Using aggregate-free condition(s) in HAVING clause might be inefficient. Consider moving them to WHERE",
                         "c: Column 'c' must be either aggregated or mentioned in GROUP BY clause"),
                 problems(SqlDialects.MYSQL, "SELECT a, COUNT(*) FROM t GROUP BY a HAVING b > 1 ORDER BY c;"));
    // ORDER BY an alias of a grouped column and HAVING on an aggregate give no problems.
    assertEquals(List.of(), problems(SqlDialects.MYSQL, "SELECT a AS n, COUNT(*) FROM t GROUP BY a HAVING COUNT(b) > 1 ORDER BY n;"));
    assertEquals(List.of("c: Nondeterministic value: column 'c' is neither aggregated nor mentioned in GROUP BY clause"),
                 problems(SqlDialects.H2, "SELECT a FROM t GROUP BY a ORDER BY c;"));
  }

  @Test
  public void aggregatesOutOfPlaceOrNestedAreErrors() {
    // An aggregate in WHERE is rejected at the function name.
    assertEquals(List.of("COUNT: Aggregate calls are not allowed here"), problems(SqlDialects.MYSQL, "SELECT a FROM t WHERE COUNT(a) > 1;"));
    assertEquals(List.of("COUNT: Nested aggregate calls are not allowed"), problems(SqlDialects.MYSQL, "SELECT SUM(COUNT(a)) FROM t;"));
  }
}
