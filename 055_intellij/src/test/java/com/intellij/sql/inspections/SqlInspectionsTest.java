package com.intellij.sql.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.psi.PsiFileFactory;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlFile;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered SQL inspections report their own bad case in a parsed script and keep quiet on a good one. */
class SqlInspectionsTest {
  static SqlFile file(SqlLanguageDialect dialect, String text) {
    return (SqlFile)PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(dialect, text);
  }

  /** The problems the registered inspection finds, each as "element text: message". */
  static List<String> problems(String shortName, SqlLanguageDialect dialect, String text) {
    SqlInspectionBase inspection = null;
    for (Registration r : PluginDescriptors.part("055_intellij")) {
      if (r.kind.equals("com.intellij.localInspection") && shortName.equals(r.attribute("shortName"))) inspection = (SqlInspectionBase)r.instance();
    }
    assertNotNull(inspection, shortName);
    List<String> result = new ArrayList<>();
    for (ProblemDescriptor d : inspection.checkFile(file(dialect, text), new InspectionManager() {}, false)) {
      result.add(d.getPsiElement().getText() + ": " + d.getDescriptionTemplate());
    }
    return result;
  }

  @Test
  void resolve() {
    assertEquals(List.of("missing: Unable to resolve column 'missing'", "nosuch: Unable to resolve table 'nosuch'"),
                 problems("SqlResolve", SqlDialects.GENERIC, "create table t (a int);\nselect a, missing from t;\nselect * from nosuch;\n"));
  }

  /** An unknown table's fixes: a CREATE TABLE of the columns the statement names, put before the statement; or the data source's table. */
  @Test
  void resolveFixCreatesTheTable() {
    String text = "select 1;\nselect a, b from nosuch;\n";
    SqlFile file = file(SqlDialects.GENERIC, text);
    SqlInspectionBase inspection = new SqlResolveInspection();
    ProblemDescriptor problem = java.util.Arrays.stream(inspection.checkFile(file, new InspectionManager() {}, false))
      .filter(d -> d.getPsiElement().getText().equals("nosuch")).findFirst().orElseThrow();
    assertEquals(List.of("Create table definition", "Add table to data source"),
                 java.util.Arrays.stream(problem.getFixes()).map(com.intellij.codeInspection.LocalQuickFix::getName).toList());
    StringBuilder document = new StringBuilder(text);
    com.intellij.openapi.editor.Editor editor = com.intellij.sql.generation.SqlGenerateGroupTest.editor(document);
    ((com.intellij.codeInspection.LocalQuickFixAndIntentionActionOnPsiElement)problem.getFixes()[0])
      .invoke(HostProject.getDefault(), file, editor, problem.getPsiElement(), problem.getPsiElement());
    assertEquals("select 1;\ncreate table nosuch (\na int not null,\nb int not null\n);\nselect a, b from nosuch;\n", document.toString());
  }

  /** The fixes that take the SQL part's live templates: a column added to the table, a table of no known columns defined. */
  @Test
  void resolveFixesTakeTheLiveTemplates() {
    assertEquals("create table t (id int,\nfoo int);\nselect foo from t;\n", applyFix("create table t (id int);\nselect foo from t;\n", "foo"));
    assertEquals("create table nosuch (\nid int\n);\nselect * from nosuch;\n", applyFix("select * from nosuch;\n", "nosuch"));
  }

  /** The text after the first fix of the problem at the name, run in an editor. */
  private static String applyFix(String text, String name) {
    SqlFile file = file(SqlDialects.GENERIC, text);
    ProblemDescriptor problem = java.util.Arrays.stream(new SqlResolveInspection().checkFile(file, new InspectionManager() {}, false))
      .filter(d -> d.getPsiElement().getText().equals(name)).findFirst().orElseThrow();
    StringBuilder document = new StringBuilder(text);
    ((com.intellij.codeInspection.LocalQuickFixAndIntentionActionOnPsiElement)problem.getFixes()[0])
      .invoke(HostProject.getDefault(), file, com.intellij.sql.generation.SqlGenerateGroupTest.editor(document), problem.getPsiElement(), problem.getPsiElement());
    return document.toString();
  }

  @Test
  void ambiguousColumn() {
    assertEquals(List.of("id: Ambiguous column reference, it may be one of: a.id,\nb.id"),
                 problems("SqlAmbiguousColumn", SqlDialects.GENERIC,
                          "create table a (id int, x int);\ncreate table b (id int);\nselect id, x, a.id from a, b;\nselect id from a join b using (id);\n"));
  }

  @Test
  void checkUsingColumns() {
    assertEquals(List.of("x: column 'x' specified in using clause does not exist in right table"),
                 problems("SqlCheckUsingColumns", SqlDialects.GENERIC,
                          "create table a (id int, x int);\ncreate table b (id int);\nselect * from a join b using (id);\nselect * from a join b using (x);\n"));
  }

  /** Only T-SQL and Sybase are checked: a column of the primary key may not be dropped there. */
  @Test
  void dropIndexedColumn() {
    String script = "create table t (id int primary key, c int);\nalter table t drop column c;\nalter table t drop column id;\n";
    assertEquals(List.of("id: Attempt to dropping an indexed column."), problems("SqlDropIndexedColumn", SqlDialects.TSQL, script));
    assertEquals(List.of(), problems("SqlDropIndexedColumn", SqlDialects.GENERIC, script));
  }

  /** A NOT NULL column without a default, or a key column, cannot be added to a table with rows. */
  @Test
  void addNotNullColumn() {
    String message = ": The column can not be added because it's mandatory (not null) but unknown how to fill it for the existing rows.";
    assertEquals(List.of("d int not null" + message, "e int primary key" + message),
                 problems("SqlAddNotNullColumn", SqlDialects.H2, "create table t (id int);\nalter table t add c int not null default 0;\n" +
                                                                 "alter table t add d int not null;\nalter table t add e int primary key;\n"));
  }

  /** An ADD after another instruction of the same statement is checked too. */
  @Test
  void addNotNullColumnAfterAnotherInstruction() {
    assertEquals(List.of("d int not null: The column can not be added because it's mandatory (not null) but unknown how to fill it for the existing rows."),
                 problems("SqlAddNotNullColumn", SqlDialects.POSTGRES, "create table t (id int, c int);\nalter table t drop column c, add d int not null;\n"));
  }

  @Test
  void identifier() {
    assertEquals(List.of("$a: Identifier should start with a letter"),
                 problems("SqlIdentifier", com.intellij.sql.dialects.derby.DerbyDialect.INSTANCE, "create table t ($a int, b int, \"$c\" int);\nselect b from t;\n"));
  }

  @Test
  void insertValues() {
    assertEquals(List.of("values (1): Expected 2 values, got 1"),
                 problems("SqlInsertValues", SqlDialects.GENERIC, "create table t (a int, b int);\ninsert into t values (1, 2);\n" +
                                                                  "insert into t values (1);\ninsert into t (a) values (1);\n"));
  }

  /** Each row of a VALUES of several rows is checked. */
  @Test
  void insertValuesOfSeveralRows() {
    assertEquals(List.of("values (1, 2), (3): Expected 2 values, got 1"),
                 problems("SqlInsertValues", SqlDialects.GENERIC, "create table t (a int, b int);\ninsert into t values (1, 2), (3, 4);\n" +
                                                                  "insert into t values (1, 2), (3);\n"));
  }

  /** The second auto column is reported, the first is not. */
  @Test
  void autoIncrementDuplicate() {
    assertEquals(List.of("auto_increment: Incorrect table definition; there can be only one auto column and it must be defined as a key"),
                 problems("SqlAutoIncrementDuplicate", SqlDialects.MYSQL,
                          "create table t (a int auto_increment primary key, b int);\ncreate table u (a int auto_increment, b int auto_increment);\n"));
  }

  @Test
  void deprecateType() {
    assertEquals(List.of("long: The 'long' type is deprecated. Use LOB columns (CLOB, NCLOB, BLOB) instead."),
                 problems("SqlDeprecateType", SqlDialects.ORACLE, "create table t (a long, b number);\n"));
    assertEquals(List.of(), problems("SqlDeprecateType", SqlDialects.MYSQL, "create table t (a long, b int);\n"));
  }

  /** dblink's result columns need types; an unknown function's must not have them. */
  @Test
  void postgresqlSelectFromProcedure() {
    assertEquals(List.of("a: The alias must have a type", "a int: The alias can not have a type"),
                 problems("SqlPostgresqlSelectFromProcedure", SqlDialects.POSTGRES,
                          "select * from dblink('db', 'select 1') as t(a);\nselect * from dblink('db', 'select 1') as t(a int);\n" +
                          "select * from f(1) as t(a int);\n"));
  }
}
