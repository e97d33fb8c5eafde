/*
 * Drives the Oracle modifiers over a schema named HR and checks the model they leave behind. The
 * first test covers tables, columns, column comments, indices and index columns. The second covers
 * views, packages and object types. The third reads object type attributes through JDBC from an
 * in-memory H2 catalog. Each modifier takes row objects and is applied to the schema through
 * perform, and many also record touched objects in the shared retriever. The steps inside a test
 * therefore run in order, and later steps find elements that earlier steps created or kept.
 */
package com.intellij.database.introspection;

import com.intellij.database.introspection.OraIntroQueries.*;
import com.intellij.database.model.basic.TestModel;
import com.intellij.database.model.oracle.*;
import org.jetbrains.dekaf.Oracle;
import org.jetbrains.dekaf.core.DBFacade;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.intellij.database.model.basic.TestModel.element;
import static org.junit.jupiter.api.Assertions.*;

class OraModifiersTest {
  /**
   * JUnit Jupiter makes a new test instance for each test method, so every test starts with its
   * own HR schema and a fresh retriever.
   */
  private final OraModSchema schema = element(OraModSchema.class, "getName", "HR");
  /**
   * The assertions read the side results this retriever collects: affectedDepObjects,
   * affectedModules, haveDefaults and tablesToReorderDetails.
   */
  private final OraIntrospector.OraSchemaRetriever retriever = new OraIntrospector.OraSchemaRetriever(new OraIntrospector.OraSchemaRetriever.Mode(true, false));

  /**
   * Only the id and the name are set; every other field keeps its Java default, such as null
   * comments or a zero timestamp.
   */
  private static OneTable table(long id, String name) {
    OneTable t = new OneTable();
    t.object_id = id;
    t.table_name = name;
    return t;
  }

  /**
   * The position is narrowed to short because the row field is short, and units may be null when
   * the type has none.
   */
  private static OneColumn column(long table, String name, int position, String type, int size, String units) {
    OneColumn c = new OneColumn();
    c.table_id = table;
    c.column_name = name;
    c.column_position = (short)position;
    c.data_type = type;
    c.data_size = size;
    c.data_size_units = units;
    return c;
  }

  /**
   * Copies any Iterable in its iteration order, so a model family can be compared with List.of.
   */
  private static <T> List<T> list(Iterable<T> family) {
    List<T> result = new ArrayList<>();
    family.forEach(result::add);
    return result;
  }

  @Test
  void tablesColumnsIndices() {
    // Pre-seeds EMP under object id 1 with a key and a column GONE, so the test can check what the
    // modifiers keep, replace or clear on an existing table.
    OraModTable old = schema.getTables().renew(1L, "EMP");
    old.getKeys().createNewOne();
    ((TestModel.TestFamily<?>)old.getColumns()).makes(OraModTableColumn.class);
    OraModLikeColumn gone = old.getColumns().createOrGet("GONE");
    OneTable emp = table(1, "EMP");
    emp.comments = "staff";
    emp.created_timestamp = new Timestamp(1000);
    // The DEPT row comes first, yet the tables list in DEPT, EMP order. EMP is matched by object
    // id 1, so the same element is kept and gets the row's comment and timestamp while its keys
    // are emptied. Two dependent objects are recorded for the two rows.
    new TablesModifier(retriever, List.of(table(2, "DEPT"), emp)).perform(schema);
    assertEquals(List.of("DEPT", "EMP"), list(schema.getTables()).stream().map(OraModTable::getName).toList());
    assertSame(old, schema.getTables().getByObjectId(1L));
    assertEquals("staff", old.getComment());
    assertEquals(new Timestamp(1000), old.getCreatedTimestamp());
    assertTrue(old.getKeys().isEmpty());
    assertEquals(2, retriever.affectedDepObjects.size());

    OneColumn name = column(1, "NAME", 2, "VARCHAR2", 20, "C");
    name.has_default_expression = true;
    OneColumn addr = column(1, "ADDR", 3, "T_ADDR", 0, null);
    addr.data_type_schema_name = "COMMON";
    OneColumn id = column(1, "ID", 1, "NUMBER", 10, null);
    id.mandatory = true;
    HashSet<OraLikeTable> affected = new HashSet<>();
    // The row for table 99 names no table in the schema, so only EMP ends up in the affected set.
    // The columns come out ordered by position 1, 2, 3 even though the rows arrive as ID, NAME,
    // ADDR.
    new ColumnsModifier(retriever, List.of(id, name, addr, column(99, "X", 1, "NUMBER", 0, null)), affected).perform(schema);
    assertEquals(Set.of(old), affected);
    // a column the rows no longer name is dropped in an incremental retrieval
    assertEquals(List.of("ID", "NAME", "ADDR"), list(old.getColumns()).stream().map(OraModLikeColumn::getName).toList());
    assertFalse(list(old.getColumns()).contains(gone));
    OraModLikeColumn idColumn = old.getColumns().get("ID");
    // Data type text traced: NUMBER with size 10 and no units gives NUMBER(10). VARCHAR2 with size
    // 20 and units C gives VARCHAR2(20). T_ADDR with size 0 and schema COMMON gives COMMON.T_ADDR.
    assertEquals("NUMBER(10)", idColumn.getDataType().toString());
    assertTrue(idColumn.isNotNull());
    assertEquals((short)1, idColumn.getPosition());
    assertEquals("VARCHAR2(20)", old.getColumns().get("NAME").getDataType().toString());
    assertEquals("COMMON.T_ADDR", old.getColumns().get("ADDR").getDataType().toString());
    // The flag is set because the NAME row has has_default_expression true.
    assertTrue(retriever.haveDefaults);

    OneColumnComment comment = new OneColumnComment();
    comment.table_name = "EMP";
    comment.column_name = "NAME";
    comment.comments = "full name";
    OneColumnComment lost = new OneColumnComment();
    lost.table_name = "NONE";
    // The second row names a table NONE that does not exist; perform has to pass over it without
    // failing.
    new ColumnCommentsModifier(List.of(comment, lost)).perform(schema);
    assertEquals("full name", old.getColumns().get("NAME").getComment());

    OneIndex sys = new OneIndex();
    sys.object_id = 5;
    sys.table_name = "JOBS";
    sys.index_name = "SYS_C0011";
    sys.uniqueness = true;
    OneIndex named = new OneIndex();
    named.object_id = 6;
    named.table_name = "EMP";
    named.index_name = "EMP_NAME_IX";
    // After this call, index 5 is found under a table named JOBS.
    new IndicesModifier(retriever, List.of(sys, named)).perform(schema);
    OraModIndex sysIndex = schema.getTables().get("JOBS").getIndices().getByObjectId(5L);
    assertTrue(sysIndex.isNameSurrogate());
    assertTrue(sysIndex.isUnique());
    assertFalse(old.getIndices().get("EMP_NAME_IX").isNameSurrogate());
    // Both JOBS and EMP received an index here, which gives the two entries.
    assertEquals(2, retriever.tablesToReorderDetails.size());

    StringListAggregator columns = new StringListAggregator();
    StringSetAggregator descending = new StringSetAggregator();
    // The aggregator keys are the table name, then OraIntrospectorKt.delim, then the index name.
    // The NO_DELIMITER key cannot be split and must not break perform.
    columns.add("EMP" + OraIntrospectorKt.delim + "EMP_NAME_IX", "NAME");
    columns.add("EMP" + OraIntrospectorKt.delim + "EMP_NAME_IX", "ID");
    descending.add("EMP" + OraIntrospectorKt.delim + "EMP_NAME_IX", "ID");
    columns.add("NO_DELIMITER", "X");
    new IndexColumnsModifier(retriever, columns, descending).perform(schema);
    OraModIndex index = old.getIndices().get("EMP_NAME_IX");
    // Column names keep the order they were added in, and the descending set becomes the reverse
    // column names.
    assertEquals(List.of("NAME", "ID"), index.getColNames());
    assertEquals(Set.of("ID"), index.getReverseColNames());
  }

  @Test
  void viewsPackagesTypes() {
    OneView v = new OneView();
    v.object_id = 7;
    v.view_name = "EMP_V";
    v.is_invalid = true;
    v.modifiable = true;
    // The view is matched and filled by object id 7, and it is the only entry in
    // affectedDepObjects because this test's retriever is fresh.
    new ViewsModifier(retriever, List.of(v)).perform(schema);
    OraModView view = schema.getViews().getByObjectId(7L);
    assertTrue(view.isInvalid());
    assertTrue(view.getModifiable());
    assertEquals(List.of(view), new ArrayList<>(retriever.affectedDepObjects));

    OnePackage body = new OnePackage();
    body.object_id = 11;
    body.package_name = "PKG";
    body.is_body = true;
    OnePackage spec = new OnePackage();
    spec.object_id = 10;
    spec.package_name = "PKG";
    // Both rows share the name PKG, so they must end in a single package.
    new PackagesModifier(retriever, List.of(body, spec)).perform(schema);
    OraModPackage pkg = schema.getPackages().get("PKG");
    // the body's row came first: the spec row finds the package it made by name
    assertEquals(List.of(pkg), list(schema.getPackages()));
    // The body row's object id 11 goes to the package's body, not to the package itself, whose
    // spec row has id 10.
    assertEquals(11L, pkg.getBodies().createOrGet().getObjectId());
    assertEquals(Set.of(pkg), retriever.affectedModules);

    OneObjectType withBody = new OneObjectType();
    withBody.object_id = 20;
    withBody.type_name = "T_ADDR";
    withBody.is_final = true;
    withBody.body_object_id = 21;
    // T_OLD is pre-seeded with a body so the test can check that a row without body_object_id
    // removes it.
    OraModObjectType bodiless = schema.getObjectTypes().renew(30L, "T_OLD");
    bodiless.getBodies().createOrGet();
    OneObjectType old = new OneObjectType();
    old.object_id = 30;
    old.type_name = "T_OLD";
    new ObjectTypesModifier(retriever, List.of(withBody, old)).perform(schema);
    OraModObjectType type = schema.getObjectTypes().getByObjectId(20L);
    assertTrue(type.getFinal());
    // body_object_id 21 gives the type a body named after the type itself.
    assertEquals("T_ADDR", type.getBodies().createOrGet().getName());
    assertTrue(bodiless.getBodies().isEmpty());
  }

  @Test
  void objectTypeAttributes() throws SQLException {
    // A named in-memory H2 database, which exists only while this connection is open.
    try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:oracat");
         Statement st = connection.createStatement()) {
      // the catalog view of a server read without DBA rights (slow mode), as the test writes it
      st.execute("create schema sys");
      // The columns follow the catalog view's column names, so the modifier's query can run
      // unchanged against H2.
      st.execute("create table sys.all_type_attrs (owner varchar(30), type_name varchar(30), attr_name varchar(30), attr_no int, " +
                 "attr_type_owner varchar(30), attr_type_name varchar(30), length int, precision int, scale int, char_used char(1))");
      // ADDR's rows are not in attr_no order (CITY is 2, ZIP is 1, GEO is 3). The SCOTT row
      // belongs to another owner.
      st.execute("insert into sys.all_type_attrs values ('HR', 'ADDR', 'CITY', 2, null, 'VARCHAR2', 40, null, null, 'C'), " +
                 "('HR', 'ADDR', 'ZIP', 1, null, 'NUMBER', 22, 5, 0, null), ('HR', 'ADDR', 'GEO', 3, 'MDSYS', 'SDO_GEOMETRY', null, null, null, null), " +
                 "('SCOTT', 'OTHER', 'X', 1, null, 'DATE', 7, null, null, null)");
      // Reports Oracle as the RDBMS and returns the single H2 connection for every request.
      DBFacade db = new DBFacade() {
        @Override public org.jetbrains.dekaf.Rdbms rdbms() { return Oracle.RDBMS; }
        @Override public Connection getConnection() { return connection; }
      };
      // Unlike the field retriever, this one has an introspector and the owner name HR, which
      // limits what it reads to HR's rows.
      OraIntrospector.OraSchemaRetriever retrieval =
        new OraIntrospector.OraSchemaRetriever(new OraIntrospector.OraSchemaRetriever.Mode(false, false), new OraIntrospector(db), "HR");
      // false selects the slow mode that the catalog above was built for.
      BaseIntrospectionFunctions.setOracleFastSlowModeParameters(false, retrieval.parameters);
      // Runs inside the try block because the in-memory database disappears once the connection
      // closes.
      new ObjectTypeAttributesModifier(retrieval).perform(schema);
    }
    // types and attributes made by name, in the catalog's order; a type of another schema qualified by it
    OraModObjectType type = schema.getObjectTypes().get("ADDR");
    // Attributes are ordered by attr_no: ZIP 1, CITY 2, GEO 3.
    assertEquals(List.of("ZIP", "CITY", "GEO"), list(type.getAttributes()).stream().map(OraModObjectAttribute::getName).toList());
    // ZIP has length 22, precision 5 and scale 0, and gives NUMBER(5). CITY has length 40 and
    // char_used C, and gives VARCHAR2(40).
    assertEquals(List.of("NUMBER(5)", "VARCHAR2(40)", "MDSYS.SDO_GEOMETRY"),
                 list(type.getAttributes()).stream().map(a -> a.getDataType().toString()).toList());
    // SCOTT's row has another owner, so no type OTHER is made in HR.
    assertNull(schema.getObjectTypes().get("OTHER"));
  }
}
