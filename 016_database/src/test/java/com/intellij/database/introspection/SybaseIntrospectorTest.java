/*
 * Tests the Sybase introspector's helper functions and two of its writers on hand-built model
 * elements. The helpers covered are reading catalog bytes, spotting surrogate names, building
 * catalog prefixes and building data type text. The foreign key test gives its tables working
 * families through TestModel. That lets the modifier find columns by position and keys by
 * underlying index position. The source test builds a trigger, a view, a function and the numbered
 * procedures of a group. It then runs SybaseSourceWriter with rows addressed by kind letters and
 * ids.
 */
package com.intellij.database.introspection;

import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.TestModel;
import com.intellij.database.model.sybase.*;
import kotlin.jvm.internal.Ref;
import org.jetbrains.dekaf.Sybase;
import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.intellij.database.model.basic.TestModel.add;
import static com.intellij.database.model.basic.TestModel.element;
import static com.intellij.database.model.basic.TestModel.family;
import static org.junit.jupiter.api.Assertions.*;

class SybaseIntrospectorTest {
  @Test
  void catalogValues() {
    // Reads two bytes from the given offset, low byte first. 0x34 then 0x12 give 0x1234, and 0xfe
    // then 0xff give 0xfffe, which is -2 as a signed short.
    assertEquals((short)0x1234, SybaseIntrospectorKt.peek16(new byte[]{0, 0x34, 0x12}, 1));
    assertEquals((short)-2, SybaseIntrospectorKt.peek16(new byte[]{(byte)0xfe, (byte)0xff}, 0));
    // Among these cases only fk_42 with id 42 counts as surrogate. An empty prefix, an extra digit
    // after the id and a null name all count as not surrogate.
    assertTrue(SybaseIntrospectorKt.detectSurrogateName("fk_42", 42));
    assertFalse(SybaseIntrospectorKt.detectSurrogateName("_42", 42));
    assertFalse(SybaseIntrospectorKt.detectSurrogateName("fk_421", 42));
    assertFalse(SybaseIntrospectorKt.detectSurrogateName(null, 42));
    // The current database gets the bare dbo. Any other database is prefixed as its bracketed name
    // followed by .dbo.
    assertEquals("dbo", SybaseIntrospectorKt.catalogPrefix(element(SybaseDatabase.class, "getName", "sales", "isCurrent", true)));
    assertEquals("[sales].dbo", SybaseIntrospectorKt.catalogPrefix(element(SybaseDatabase.class, "getName", "sales")));
  }

  @Test
  void dataTypes() {
    // For numeric the precision 10 and scale 2 are used and the byte length 5 is not.
    assertEquals("numeric(10,2)", SybaseIntrospectorKt.makeDataType("numeric", 5, (short)10, (short)2, false).toString());
    // a float's byte length stands for its precision
    assertEquals("float(22)", SybaseIntrospectorKt.makeDataType("float", 8, (short)0, (short)0, false).toString());
    assertEquals("int", SybaseIntrospectorKt.makeDataType("int", 4, (short)0, (short)0, false).toString());
    // With the last flag true, the length 30 becomes the size. text with length 0 gets no size at
    // all.
    assertEquals("varchar(30)", SybaseIntrospectorKt.makeDataType("varchar", 30, (short)0, (short)0, true).toString());
    assertEquals("text", SybaseIntrospectorKt.makeDataType("text", 0, (short)0, (short)0, true).toString());
    // A null type name gives the shared DataType.UNKNOWN instance itself.
    assertSame(DataType.UNKNOWN, SybaseIntrospectorKt.makeDataType(null, 4, (short)0, (short)0, false));
  }

  /**
   * The column count comes from the varargs length, but only the first two positions are filled
   * in. A five-zero array can then stand for a key with more columns than the row carries.
   */
  private static SybaseIntroQueries.OneForeignKey fk(int table, int id, String name, int target, int indexPosition, short... columns) {
    SybaseIntroQueries.OneForeignKey fk = new SybaseIntroQueries.OneForeignKey();
    fk.source_table_id = table;
    fk.source_constraint_id = id;
    fk.source_constraint_name = name;
    fk.target_table_id = target;
    fk.target_index_position = (short)indexPosition;
    fk.involved_columns_count = columns.length;
    if (columns.length > 0) fk.column_position_1 = columns[0];
    if (columns.length > 1) fk.column_position_2 = columns[1];
    return fk;
  }

  @Test
  void foreignKeys() {
    SybaseModSchema schema = element(SybaseModSchema.class, "getName", "dbo");
    // The stubs have no families of their own, so real ones are installed before renew and the
    // lookups can work.
    TestModel.set(schema, "getTables", family(schema, ObjectKind.TABLE, SybaseModTable.class));
    SybaseModTable orders = schema.getTables().renew(10, "orders");
    SybaseModTable customers = schema.getTables().renew(20, "customers");
    for (SybaseModTable t : List.of(orders, customers)) {
      TestModel.set(t, "getColumns", family(t, ObjectKind.COLUMN, SybaseModColumn.class));
      TestModel.set(t, "getKeys", family(t, ObjectKind.KEY, SybaseModKey.class));
      TestModel.set(t, "getForeignKeys", family(t, ObjectKind.FOREIGN_KEY, SybaseModForeignKey.class));
    }
    add(orders, ObjectKind.COLUMN, element(SybaseModColumn.class, "getName", "id"));
    add(orders, ObjectKind.COLUMN, element(SybaseModColumn.class, "getName", "cust_id"));
    // The alternate key is added first and sits at index position 2. The primary key sits at
    // position 1, which is the position the foreign key rows below point to.
    add(customers, ObjectKind.KEY, element(SybaseModKey.class, "getName", "ak_cust", "getUnderlyingIndexPosition", (short)2,
                                           "getColNames", List.of("code")));
    add(customers, ObjectKind.KEY, element(SybaseModKey.class, "getName", "pk_cust", "getUnderlyingIndexPosition", (short)1,
                                           "getColNames", List.of("id")));
    HashSet<SybaseModTable> touched = new HashSet<>();
    Ref.BooleanRef wides = new Ref.BooleanRef();
    // Row 100 names column 2, which is cust_id, and its name orders_100 ends in its own id. Row
    // 101 targets table 30, which does not exist, and names columns 1 and 7. Row 102 names source
    // table 99, which does not exist.
    new SybaseForeignKeyModifier(List.of(fk(10, 100, "orders_100", 20, 1, (short)2),
                                         fk(10, 101, "fk_named", 30, 1, (short)1, (short)7),
                                         fk(99, 102, "lost", 20, 1, (short)1)), touched, wides).perform(schema);
    SybaseModForeignKey first = orders.getForeignKeys().getByObjectId(100);
    assertEquals(List.of("cust_id"), first.getColNames());
    assertTrue(first.isNameSurrogate());
    assertEquals("customers", first.getRefTableName());
    // The referenced key is picked by underlying index position 1, not by the order the keys were
    // added, and its columns become the referenced columns.
    assertEquals("pk_cust", first.getRefKeyName());
    assertEquals(List.of("id"), first.getRefColNames());
    // no table 30: no reference; column 7 is none of the table's
    SybaseModForeignKey second = orders.getForeignKeys().getByObjectId(101);
    assertNull(second.getRefTableName());
    assertEquals(List.of(), second.getRefColNames());
    assertEquals(List.of("id"), second.getColNames());
    assertFalse(second.isNameSurrogate());
    assertEquals(Set.of(orders), touched);
    // The flag stays false while every row's column count fits in the filled positions.
    assertFalse(wides.element);
    assertEquals(2, ((List<?>)orders.getForeignKeys()).size());

    // A five-column row sets the flag and leaves the key's column list empty.
    new SybaseForeignKeyModifier(List.of(fk(20, 103, "wide", 10, 1, new short[5])), touched, wides).perform(schema);
    assertTrue(wides.element);
    assertEquals(List.of(), customers.getForeignKeys().getByObjectId(103).getColNames());
  }

  private static SybaseIntroQueries.OneSource source(char major, int majorId, char minor, int minorId, String text) {
    SybaseIntroQueries.OneSource s = new SybaseIntroQueries.OneSource();
    s.major_kind = major;
    s.major_id = majorId;
    s.minor_kind = minor;
    s.minor_id = minorId;
    s.text = text;
    return s;
  }

  @Test
  void sourceTexts() {
    SybaseModSchema schema = element(SybaseModSchema.class, "getName", "dbo");
    // The trigger with id 11 sits under table 10, matching the T and G row below.
    SybaseModTrigger trigger = schema.getTables().renew(10, "t").getTriggers().renew(11, "trg");
    SybaseModView view = schema.getViews().renew(20, "v");
    SybaseModRoutine function = schema.getFunctions().renew(30, "f");
    SybaseModProcedureGroup group = schema.getProcedureGroups().renew(40, "p");
    // The procedures of group p are told apart by their number suffixes ;1 and ;2.
    SybaseModRoutine first = group.getProcedures().createOrGet("p;1");
    SybaseModRoutine second = group.getProcedures().createOrGet("p;2");
    TestModel.set(function, "getSourceText", "old");
    TestModel.set(first, "getSourceText", "kept");
    SybaseIntrospector introspector = new SybaseIntrospector(() -> Sybase.RDBMS);
    SybaseIntrospector.SybaseSchemaRetriever retriever =
      new SybaseIntrospector.SybaseSchemaRetriever(introspector, element(BasicModModel.class), schema);
    // Row kinds used: T with G for the trigger, V for the view, F for the function with blank
    // text, and P for group 40 with number 2. P for group 99, which does not exist, and the
    // unknown kind X must be passed over.
    new SybaseSourceWriter(retriever, List.of(source('T', 10, 'G', 11, "create trigger trg"), source('V', 20, ' ', 0, "create view v"),
                                              source('F', 30, ' ', 0, "  "), source('P', 40, ' ', 2, "create procedure p;2"),
                                              source('P', 99, ' ', 1, "lost"), source('X', 10, ' ', 0, "unknown kind"))).run();
    assertEquals("create trigger trg", TestModel.value(trigger, "getSourceText"));
    assertEquals("create view v", TestModel.value(view, "getSourceText"));
    assertEquals("create procedure p;2", TestModel.value(second, "getSourceText"));
    // blank text is none; a procedure of another number keeps its text
    assertNull(TestModel.value(function, "getSourceText"));
    assertEquals("kept", TestModel.value(first, "getSourceText"));
  }
}
