/*
 * Checks the text that describes model elements. Elements are built with TestModel.element, whose
 * arguments pair getter names with the values expected from them, and TestModel.add, which
 * attaches a child under its parent by kind. describeTree prints an element and its children four
 * spaces deeper per level, with each group of a kind under a plural heading. description gives a
 * single line, writing ??? where a value is missing. Elements without a name show # and their
 * position among siblings of their kind, so an unattached element gets #0.
 */
package com.intellij.database.introspection;

import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.*;
import com.intellij.database.model.mssql.MsAliasType;
import com.intellij.database.model.postgres.PostgresDefType;
import com.intellij.database.model.postgres.PostgresOperator;
import com.intellij.database.model.properties.*;
import org.junit.jupiter.api.Test;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.intellij.database.model.basic.TestModel.add;
import static com.intellij.database.model.basic.TestModel.element;
import static org.junit.jupiter.api.Assertions.assertEquals;

class ModelDescribingTest {
  /**
   * Extra interfaces for element, so that routines, operators and types built with it also answer
   * as named elements.
   */
  private static final Class<?>[] NAMED = {BasicNamedElement.class};
  private static final DataType INT = new DataType("int");

  @Test
  void describeTree() {
    // The schema is the root, so it prints at indentation zero.
    BasicSchema schema = element(BasicSchema.class, "getName", "public", "getKind", ObjectKind.SCHEMA);
    BasicTableOrView t = add(schema, ObjectKind.TABLE, element(BasicTableOrView.class, "getName", "t", "getKind", ObjectKind.TABLE,
                                                                "getComment", "people"));
    add(t, ObjectKind.COLUMN, element(BasicColumn.class, "getName", "id", "getDataType", INT, "isNotNull", true,
                                      "getSequenceIdentity", new SequenceIdentity("1,1")));
    add(t, ObjectKind.COLUMN, element(BasicColumn.class, "getName", "name", "getDataType", new DataType("varchar(10)"),
                                      "isComputed", true, "getDefaultExpression", "'x'"));
    // The primary key's underlying index has the key's own name, so its line shows no underlying
    // index, unlike ak, whose index is ix.
    BasicKey pk = add(t, ObjectKind.KEY, element(BasicKey.class, "getName", "t_pk", "getColNames", List.of("id"), "isPrimary", true,
                                                 "getUnderlyingIndexName", "t_pk"));
    add(t, ObjectKind.KEY, element(BasicKey.class, "getName", "ak", "getColNames", List.of("name"), "getUnderlyingIndexName", "ix"));
    // The columns in the reverse set print desc and the rest asc, giving (name desc, id asc).
    add(t, ObjectKind.INDEX, element(BasicIndex.class, "getName", "ix", "getColNames", List.of("name", "id"),
                                     "getReverseColNames", Set.of("name"), "isUnique", true));
    // The referenced key adds [.t_pk] after the table name; the cascade update prints as
    // u:cascade, while the restrict delete prints nothing.
    add(t, ObjectKind.FOREIGN_KEY, element(BasicForeignKey.class, "getName", "fk", "getColNames", List.of("id"), "getRefTableName", "other",
                                           "getRefKey", pk, "getRefColNames", List.of("id"), "getOnUpdate", CascadeRule.cascade,
                                           "getOnDelete", CascadeRule.restrict, "isInitiallyDeferred", true));
    add(t, ObjectKind.CHECK, element(BasicCheck.class, "getPredicate", "id > 0"));
    // The LinkedHashSet keeps the events in order, so they print as insert or update.
    add(t, ObjectKind.TRIGGER, element(BasicTrigger.class, "getName", "tr", "getKind", ObjectKind.TRIGGER, "getTurn", TrigTurn.INSTEAD_OF,
                                       "getEvents", new LinkedHashSet<>(List.of(TrigEvent.INSERT, TrigEvent.UPDATE)),
                                       "getColNames", List.of("name")));
    BasicRoutine f = add(schema, ObjectKind.ROUTINE, element(BasicRoutine.class, NAMED, "getName", "f",
                                                             "getRoutineKind", DasRoutine.Kind.FUNCTION));
    add(f, ObjectKind.ARGUMENT, element(BasicArgument.class, "getName", "a", "getArgumentDirection", DasArgument.Direction.IN,
                                        "getDataType", INT, "getDefaultExpression", "0"));
    // The return argument has no name, so as the second argument it prints as #2.
    add(f, ObjectKind.ARGUMENT, element(BasicArgument.class, "getArgumentDirection", DasArgument.Direction.RETURN, "getDataType", INT));
    // An unknown left type leaves only the right operand in the signature, giving (int) -> int.
    add(schema, ObjectKind.OPERATOR, element(PostgresOperator.class, "getOperatorKind", PostgresOperator.OperatorKind.PREFIX,
                                             "getLeftType", DataType.UNKNOWN, "getRightType", INT, "getResultType", INT,
                                             "getCallRoutineName", "f"));
    assertEquals("""
                   public: schema
                       + tables
                           t: table
                               --  people
                               + columns
                                   id: int NN identity 1,1
                                   name: computed varchar(10) default 'x'
                               + keys
                                   t_pk: PK (id)
                                   ak: AK (name) (underlying index ix)
                               + indices
                                   ix: unique (name desc, id asc)
                               + foreign keys
                                   fk: foreign key (id) -> other[.t_pk] (id) u:cascade [deferred]
                               + checks
                                   #1: check (id > 0)
                               + triggers
                                   tr: trigger instead of insert or update of name
                       + routines
                           f: function
                               + arguments
                                   a: in int default 0
                                   #2: return int
                       + operators
                           #1: prefix operator (int) -> int [bound to f]
                   """, ModelDescribingKt.describeTree(schema));
  }

  @Test
  void kindsOfTheirOwn() {
    // Enum labels print in braces, in list order.
    assertEquals("mood: enum of {sad,ok}", ModelDescribingKt.description(element(
      PostgresDefType.class, NAMED, "getName", "mood", "getSubKind", PostgresDataTypeSubKind.ENUM,
      "getSubCategory", PostgresDataTypeSubCategory.ENUM, "getLabels", List.of("sad", "ok"))));
    // A composite type shows its sub-category in parentheses and then its definition text.
    assertEquals("point2: composite (user defined) of (x int)", ModelDescribingKt.description(element(
      PostgresDefType.class, NAMED, "getName", "point2", "getSubKind", PostgresDataTypeSubKind.COMPOSITE,
      "getSubCategory", PostgresDataTypeSubCategory.USER_DEFINED, "getDefinition", "(x int)", "getLabels", List.of())));
    // An alias type prints only its data type and NN.
    assertEquals("ssn: varchar(11) NN", ModelDescribingKt.description(element(
      MsAliasType.class, NAMED, "getName", "ssn", "getDataType", new DataType("varchar(11)"), "isNotNull", true)));
    // A sequence with nothing set prints ??? for its details.
    assertEquals("s: sequence: ???", ModelDescribingKt.description(element(BasicSequence.class, "getName", "s")));
    // Empty column lists and a missing referenced table each print as ???; the restrict update is
    // omitted and the set_null delete prints as d:set_null.
    assertEquals("#0: foreign key (???) -> ??? (???) d:set_null",
                 ModelDescribingKt.description(element(BasicForeignKey.class, "getColNames", List.of(), "getRefColNames", List.of(),
                                                       "getOnUpdate", CascadeRule.restrict, "getOnDelete", CascadeRule.set_null)));
  }
}
