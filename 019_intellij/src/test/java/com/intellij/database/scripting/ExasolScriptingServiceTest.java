/*
 * Checks the create script that ExasolScriptingService generates for a task over several element
 * kinds. Schema "S" holds table "T", whose COLUMN family also serves as its getColumns answer, so
 * the columns each test adds reach the generator. script builds a new service for every call and
 * returns the task's whole text. In that text each statement is followed by a line holding "/".
 */
package com.intellij.database.scripting;

import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.TestModel;
import com.intellij.database.model.exasol.*;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;

import static com.intellij.database.model.basic.TestModel.add;
import static com.intellij.database.model.basic.TestModel.element;
import static org.junit.jupiter.api.Assertions.assertEquals;

class ExasolScriptingServiceTest {
  private final ExasolSchema schema = element(ExasolSchema.class, "getName", "S");
  private final ExasolTable table = add(schema, ObjectKind.TABLE, element(ExasolTable.class, "getName", "T"));

  {
    // Without this binding, getColumns would answer with a separate, empty family of its own, and
    // the generator would not see the columns added through add.
    TestModel.set(table, "getColumns", TestModel.family(table, ObjectKind.COLUMN, ExasolTableColumn.class));
  }

  private static CompositeText source(String text) {
    // A single ORIGINAL_TEXT fragment, which is what getContent finds as the object's own source.
    return new CompositeText(List.of(new CompositeText.Fragment(text, CompositeText.Kind.ORIGINAL_TEXT)));
  }

  private String script(Set<ScriptingOptionStatic> options, BasicElement... elements) {
    ExasolScriptingService service = new ExasolScriptingService(element(ExasolModel.class), element(ExasolDatabase.class));
    return service.generate(new ScriptingTask(List.of(elements), ScriptingTask.Kind.CREATE, schema, options)).getText();
  }

  @Test
  void createScripts() {
    // With CONSIDER_CURRENT_SEQUENCE_VALUE set, the identity's second value, 100, shows up as
    // identity(100); the distribution key gives the "distribute by ID" line.
    add(table, ObjectKind.COLUMN, element(ExasolTableColumn.class, "getName", "ID", "getDataType", new DataType("DECIMAL(18,0)"),
                                          "isNotNull", true, "isDistKey", true,
                                          "getSequenceIdentity", SequenceIdentity.of(1L, 100L, 1L, null)));
    // "Mixed" does not match ExasolNamingService's all-upper-case pattern, so it is quoted, while
    // ID, T, S, C and R stay bare.
    add(table, ObjectKind.COLUMN, element(ExasolTableColumn.class, "getName", "Mixed", "getDataType", new DataType("VARCHAR(20)"),
                                          "getDefaultExpression", "'x'"));
    // The apostrophe in the connection string is doubled inside the quoted literal.
    ExasolConnection connection = element(ExasolConnection.class, "getName", "C", "getConnectionString", "jdbc:it's",
                                          "getUser", "bob");
    // A script source that already begins with CREATE is written exactly as given.
    ExasolScript script = element(ExasolScript.class, "getName", "S1", "getSourceText", source("CREATE SCRIPT s1 AS\n  output('x')"));
    // This routine source has no CREATE of its own, and the script puts "create or replace" in
    // front of it.
    ExasolRoutine routine = element(ExasolRoutine.class, "getSourceText", source("FUNCTION f() RETURN 1"));
    assertEquals("""
                   create or replace table T (
                       ID DECIMAL(18,0) not null identity(100),
                       "Mixed" VARCHAR(20) default 'x',
                       distribute by ID
                   )
                   /
                   create schema if not exists S
                   /
                   create user "bob" identified by password_unavailable
                   /
                   create role R
                   /
                   create or replace connection C to 'jdbc:it''s'
                    user 'bob' identified by password_unavailable
                   /
                   CREATE SCRIPT s1 AS
                     output('x')
                   /
                   create or replace FUNCTION f() RETURN 1
                   /
                   """,
                 script(Set.of(ScriptingOptionStatic.CONSIDER_CURRENT_SEQUENCE_VALUE), table, schema,
                        element(ExasolUser.class, "getName", "bob"), element(ExasolRole.class, "getName", "R"), connection,
                        script, routine));
  }

  @Test
  void identityWithoutCurrentValue() {
    add(table, ObjectKind.COLUMN, element(ExasolTableColumn.class, "getName", "ID", "getDataType", new DataType("INT"),
                                          "getSequenceIdentity", SequenceIdentity.of(1L, 7L, 1L, null)));
    add(table, ObjectKind.COLUMN, element(ExasolTableColumn.class, "getName", "X", "getDataType", DataType.UNKNOWN));
    // Without the option the identity has no start value, and the column of UNKNOWN type is left
    // out of the table entirely.
    assertEquals("create or replace table T (\n    ID INT identity\n)\n/\n", script(Set.of(), table));
  }
}
