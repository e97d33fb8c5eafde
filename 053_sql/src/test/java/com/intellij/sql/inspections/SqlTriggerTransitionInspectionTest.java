/*
 * Runs the registered SqlTriggerTransitionInspection over trigger scripts and reports each problem
 * as "text@start offset: description". A NEW row read in a trigger whose only event is DELETE is
 * warned of, and so is an OLD row read in one whose only event is INSERT. Triggers with other or
 * several events are not. A further test resolves NEW.a through the fake synonym the trigger
 * defines to the target table's column definition.
 */
package com.intellij.sql.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.impl.SqlCreateTriggerStatementWithFakeTables;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** A trigger that reads NEW with DELETE as its only event, or OLD with INSERT, is warned of. */
public class SqlTriggerTransitionInspectionTest {
  /**
   * Finds the inspection among the local inspections of 053_sql, checks a freshly parsed file, and
   * fails if the inspection is not registered.
   */
  static List<String> problems(SqlLanguageDialectEx dialect, String text) {
    for (Registration r : PluginDescriptors.part("053_sql")) {
      if (r.kind.equals("com.intellij.localInspection") && r.instance() instanceof SqlTriggerTransitionInspection) {
        ProblemDescriptor[] found = ((SqlInspectionBase)r.instance())
          .checkFile(PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(dialect, text), new InspectionManager() {}, true);
        // The start offset tells apart identical names that occur at different places in the
        // script.
        return Arrays.stream(found).map(p -> p.getPsiElement().getText() + "@" + p.getPsiElement().getTextRange().getStartOffset() + ": " +
                                             p.getDescriptionTemplate()).collect(Collectors.toList());
      }
    }
    throw new AssertionError("no inspection");
  }

  @Test
  public void newInADeleteTriggerIsAlwaysEmpty() {
    // In "CREATE TRIGGER t1 AFTER DELETE ON tab FOR EACH ROW SET @x = " the prefix is 60
    // characters long, so NEW starts at offset 60.
    assertEquals(List.of("NEW@60: 'NEW' will always be empty"),
                 problems(SqlDialects.MYSQL, "CREATE TRIGGER t1 AFTER DELETE ON tab FOR EACH ROW SET @x = NEW.a;\n"));
  }

  @Test
  public void oldInAnInsertTriggerIsAlwaysEmptyAndTheOtherRowsAreNot() {
    // Only t1 is reported: new in an insert, OLD in a delete, and both rows in an update are
    // allowed, and the trailing SET outside any trigger is not checked. The message quotes the
    // name as written, here in lower case.
    assertEquals(List.of("old@60: 'old' will always be empty"),
                 problems(SqlDialects.MYSQL, "CREATE TRIGGER t1 AFTER INSERT ON tab FOR EACH ROW SET @x = old.a;\n" +
                                             "CREATE TRIGGER t2 AFTER INSERT ON tab FOR EACH ROW SET @x = new.a;\n" +
                                             "CREATE TRIGGER t3 AFTER DELETE ON tab FOR EACH ROW SET @x = OLD.a;\n" +
                                             "CREATE TRIGGER t4 AFTER UPDATE ON tab FOR EACH ROW SET @x = OLD.a + NEW.a;\n" +
                                             "SET @x = NEW.a;\n"));
  }

  @Test
  public void theRowsAreTheTargetTablesRow() {
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(SqlDialects.MYSQL,
      "CREATE TABLE tab (a INT);\nCREATE TRIGGER t1 AFTER UPDATE ON tab FOR EACH ROW SET @x = NEW.a;\n");
    SqlReferenceExpression column = null;
    for (SqlReferenceExpression ref : PsiTreeUtil.findChildrenOfType(file, SqlReferenceExpression.class)) {
      if (ref.getText().equals("NEW.a")) column = ref;
    }
    // The qualifier NEW resolves to the trigger's FakeSynonym, while NEW.a resolves to the column
    // a declared in CREATE TABLE tab.
    assertInstanceOf(SqlCreateTriggerStatementWithFakeTables.FakeSynonym.class, ((SqlReferenceExpression)column.getQualifierExpression()).resolve());
    assertSame(PsiTreeUtil.findChildOfType(file, SqlColumnDefinition.class), column.resolve());
  }

  @Test
  public void aTriggerOfSeveralEventsIsNotReported() {
    // INSERT OR DELETE fires on inserts, where NEW has a row, so nothing is reported.
    assertEquals(List.of(), problems(SqlDialects.DB2, "CREATE TRIGGER t1 AFTER INSERT OR DELETE ON tab FOR EACH ROW SET x = NEW.a\n"));
    // In DB2 "SET x" is one character shorter than MySQL's "SET @x", so NEW starts at offset 59.
    assertEquals(List.of("NEW@59: 'NEW' will always be empty"),
                 problems(SqlDialects.DB2, "CREATE TRIGGER t1 AFTER DELETE ON tab FOR EACH ROW SET x = NEW.a\n"));
  }
}
