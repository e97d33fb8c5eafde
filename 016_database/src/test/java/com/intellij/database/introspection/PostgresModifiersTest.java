/*
 * Checks the Postgres modifiers and runnables that apply rule rows, rule and view sources,
 * descriptions, struct attributes and dropped-object ids to a schema named public. That schema
 * holds table emp with object id 100 and view emp_v with id 200. Schema modifiers are applied with
 * perform on the schema. Runnables are built with the retriever over the same schema and run
 * directly. Rows that point at an object id or name absent from the schema are mixed in with
 * matching ones.
 */
package com.intellij.database.introspection;

import com.intellij.database.introspection.PostgresIntroQueries.*;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.postgres.*;
import com.intellij.database.model.properties.PostgresFireMode;
import com.intellij.database.model.properties.TrigEvent;
import com.intellij.database.model.properties.TrigTurn;
import gnu.trove.TLongHashSet;
import org.jetbrains.dekaf.Postgres;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static com.intellij.database.model.basic.TestModel.element;
import static com.intellij.database.model.basic.TestModel.value;
import static org.junit.jupiter.api.Assertions.*;

class PostgresModifiersTest {
  private final PostgresModSchema schema = element(PostgresModSchema.class, "getName", "public");
  /**
   * These fields are rebuilt for every test, so each test starts from just emp and emp_v.
   */
  private final PostgresModTable emp = schema.getTables().renew(100L, "emp");
  private final PostgresModView view = schema.getViews().renew(200L, "emp_v");
  /**
   * The retriever is built over this same schema, so the runnables below change emp and emp_v.
   */
  private final PostgresIntrospector.SchemaRetriever retriever =
    new PostgresIntrospector.SchemaRetriever(new PostgresIntrospector(() -> Postgres.RDBMS), element(BasicModModel.class), schema);

  /**
   * Event and fire mode are single character codes, which the modifier turns into enum values.
   */
  private static OneRule rule(long table, long id, String name, char event, boolean instead, char fireMode) {
    OneRule r = new OneRule();
    r.table_id = table;
    r.rule_id = id;
    r.rule_name = name;
    r.rule_event_code = event;
    r.rule_is_instead = instead;
    r.rule_fire_mode = fireMode;
    return r;
  }

  private static OneRuleSource ruleSource(char kind, long table, long rule, String text) {
    OneRuleSource r = new OneRuleSource();
    r.table_kind = kind;
    r.table_id = table;
    r.rule_id = rule;
    r.source_text = text;
    return r;
  }

  @Test
  void rulesAndSources() {
    // The codes I, instead and A become INSERT, INSTEAD_OF and ALWAYS, and the state number is
    // copied as a long.
    OneRule insert = rule(100, 1, "r_ins", 'I', true, 'A');
    insert.rule_state_number = 5;
    // Rule 2 belongs to id 200 and lands on the view. Rule 3 names id 999, which matches nothing.
    new RetrieveRulesSchemaModifier(List.of(insert, rule(200, 2, "r_upd", 'U', false, '?'), rule(999, 3, "lost", 'D', false, 'O')))
      .perform(schema);
    PostgresModRule ins = emp.getRules().getByObjectId(1L);
    assertEquals(Set.of(TrigEvent.INSERT), value(ins, "getEvents"));
    assertEquals(TrigTurn.INSTEAD_OF, value(ins, "getTurn"));
    assertEquals(PostgresFireMode.ALWAYS, value(ins, "getFireMode"));
    assertEquals(5L, value(ins, "getStateNumber"));
    PostgresModRule upd = view.getRules().getByObjectId(2L);
    assertEquals(TrigTurn.ALSO, value(upd, "getTurn"));
    // an unknown fire mode is the origin's
    assertEquals(PostgresFireMode.ORIGIN, value(upd, "getFireMode"));

    // The ruleSource rows are r for table 100 rule 1, which is applied; v with table id 100, which
    // does not replace the text; and REL_ANY for rule 9 on 200, which does not exist.
    new RetrieveRulesSourcesRunnable(retriever, new ArrayList<>(List.of(
      ruleSource('r', 100, 1, "on insert do instead nothing"), ruleSource('v', 100, 1, "not a view"),
      ruleSource(PostgresIntrospectorKt.REL_ANY, 200, 9, "no such rule")))).run();
    assertEquals("on insert do instead nothing", value(ins, "getSourceText"));
    assertNull(value(upd, "getSourceText"));

    // A blank source text counts as none, as the null assertion for new_v shows.
    OneViewSource emptyNew = new OneViewSource();
    emptyNew.view_name = "new_v";
    emptyNew.source_text = "  ";
    OneViewSource vs = new OneViewSource();
    vs.view_name = "emp_v";
    vs.source_text = "select * from emp";
    new RetrieveViewSourcesRunnable(retriever, new ArrayList<>(List.of(vs, emptyNew))).run();
    assertEquals("select * from emp", value(view, "getSourceText"));
    assertNull(value(schema.getViews().get("new_v"), "getSourceText"));
  }

  /**
   * Position 0 addresses the table itself, and a positive position addresses a column.
   */
  private static OneDescription description(long table, int position, String text) {
    OneDescription d = new OneDescription();
    d.table_id = table;
    d.column_position = (short)position;
    d.description = text;
    return d;
  }

  @Test
  void descriptionsAttributesDropped() {
    emp.getColumns().createOrGet("id");
    PostgresModLikeColumn name = emp.getColumns().createOrGet("name");
    // Only id 100 matches here. Position 0 sets emp's comment and position 2 reaches the second
    // column, name. Position 3 has no column, and id 200 with -1 leaves the view's comment null.
    new RetrieveDescriptionsSchemaModifier(List.of(description(999, 0, "lost"), description(100, 0, "employees"),
                                                   description(100, 2, "full name"), description(100, 3, "no column"),
                                                   description(200, -1, "negative"))).perform(schema);
    assertEquals("employees", emp.getComment());
    assertEquals("full name", name.getComment());
    assertNull(view.getComment());

    PostgresModDefType addr = schema.getDefTypes().renew(300L, "addr");
    OneStructAttribute street = new OneStructAttribute();
    street.type_id = 300;
    street.att_name = "street";
    // Leading and trailing spaces are removed and the inner run is collapsed, giving character
    // varying(20).
    street.att_type = " character   varying(20) ";
    OneStructAttribute zip = new OneStructAttribute();
    zip.type_id = 300;
    zip.att_name = "zip";
    OneStructAttribute lost = new OneStructAttribute();
    lost.type_id = 301;
    lost.att_name = "x";
    new RetrieveStructAttributesSchemaModifier(List.of(street, zip, lost)).perform(schema);
    assertEquals("character varying(20)", addr.getAttributes().get("street").getDataType().toString());
    // zip has no att_type, so its data type stays null. The row for type 301 finds no type.
    assertNull(addr.getAttributes().get("zip").getDataType());

    schema.getTables().renew(101L, "gone");
    schema.getRoutines().renew(400L, "f");
    BasicModIdentifiedElement key = emp.getKeys().renew(500L, "emp_pk");
    BasicModIdentifiedElement check = emp.getChecks().renew(501L, "emp_ck");
    // The set lists the ids that still exist. Table 101, routine 400 and key 500 are missing from
    // it and are removed; table 100, view 200 and check 501 remain.
    new DetermineAndRemoveDroppedClassesSchemaModifier(new TLongHashSet(new long[]{100, 200, 300, 501})).perform(schema);
    assertEquals(List.of(emp), new ArrayList<>((List<?>)schema.getTables()));
    assertTrue(schema.getRoutines().isEmpty());
    assertNull(emp.getKeys().getByObjectId(500L));
    assertSame(check, emp.getChecks().getByObjectId(501L));
    assertSame(view, schema.getViews().getByObjectId(200L));
    assertNotNull(key);
  }
}
