/*
 * Exercises introspection without a server: the factory's choice of introspector for each server
 * kind, the helpers that fill query parameters, and two steps run over an Ms model schema built
 * with TestModel. A DBFacade is given as a lambda returning only a server kind, and one shared
 * factory is checked to reach the introspector unchanged. The schema test first registers index
 * rows into a map keyed by object and position, then drops children whose ids are missing from a
 * set.
 */
package com.intellij.database.introspection;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.TestModel;
import com.intellij.database.model.impl.ModelFactory;
import com.intellij.database.model.mssql.*;
import gnu.trove.TIntHashSet;
import org.jetbrains.dekaf.*;
import org.jetbrains.dekaf.core.DBFacade;
import org.jetbrains.dekaf.util.Version;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.intellij.database.model.basic.TestModel.element;
import static org.junit.jupiter.api.Assertions.*;

class IntrospectorFactoryTest {
  /**
   * An anonymous subclass with nothing overridden, used only for identity checks.
   */
  private final ModelFactory factory = new ModelFactory() {};

  @Test
  void introspectorByServer() {
    // Five server kinds, each mapped to its own introspector class.
    Map<Rdbms, Class<?>> expected = Map.of(Postgres.RDBMS, PostgresIntrospector.class, Oracle.RDBMS, OraIntrospector.class,
                                           Mssql.RDBMS, MsIntrospector.class, Sybase.RDBMS, SybaseIntrospector.class,
                                           Mysql.RDBMS, MysqlIntrospector.class);
    expected.forEach((rdbms, type) -> {
      // The lambda implements DBFacade's single abstract method by returning the server kind.
      DBFacade db = () -> rdbms;
      DBIntrospector introspector = DBIntrospectorFactory.createIntrospector(factory, db, false);
      assertInstanceOf(type, introspector);
      assertSame(factory, ((BaseIntrospector)introspector).getModelFactory());
      assertSame(db, ((BaseIntrospector)introspector).getDb());
    });
    // A kind outside the map, here H2, falls back to the generic introspector.
    DBIntrospector other = DBIntrospectorFactory.createIntrospector(factory, () -> Rdbms.of("H2"), false);
    assertSame(factory, assertInstanceOf(GenericIntrospector.class, other).getModelFactory());
    // legacy introspection is the generic one whatever the server
    assertInstanceOf(GenericIntrospector.class, DBIntrospectorFactory.createIntrospector(factory, () -> Postgres.RDBMS, true));
  }

  @Test
  void queryParameters() {
    assertTrue(BaseIntrospectionFunctions.stringToBoolean("YES"));
    assertTrue(BaseIntrospectionFunctions.stringToBoolean("+"));
    // The text on is not among the true forms, and null gives false rather than an exception.
    assertFalse(BaseIntrospectionFunctions.stringToBoolean("on"));
    assertFalse(BaseIntrospectionFunctions.stringToBoolean(null));
    Map<String, Object> parameters = new HashMap<>();
    // Version 12.2 with threshold 10 sets V10, V11 and V12 to true, one flag for each major
    // version from the threshold up to the server's.
    BaseIntrospectionFunctions.setMajorVersionParameters(Version.of(12, 2), 10, parameters);
    assertEquals(Map.of("V10", true, "V11", true, "V12", true), parameters);
    parameters.clear();
    // Major version 9 is below the threshold 10, so no flag is added.
    BaseIntrospectionFunctions.setMajorVersionParameters(Version.of(9), 10, parameters);
    assertTrue(parameters.isEmpty());
    // Passing false sets SLOW to true and CAT to sys.all; passing true then changes CAT to
    // sys.dba, and SLOW is not checked again.
    BaseIntrospectionFunctions.setOracleFastSlowModeParameters(false, parameters);
    assertEquals(Map.of("SLOW", true, "CAT", "sys.all"), parameters);
    BaseIntrospectionFunctions.setOracleFastSlowModeParameters(true, parameters);
    assertEquals("sys.dba", parameters.get("CAT"));
  }

  /**
   * Builds a row in the shape the index query yields; the position is narrowed to short, as the
   * identity key below expects.
   */
  private static MsIntroQueries.OneIndex index(int table, String name, int position, int type) {
    MsIntroQueries.OneIndex index = new MsIntroQueries.OneIndex();
    index.object_id = table;
    index.name = name;
    index.position = (short)position;
    index.type = type;
    return index;
  }

  @Test
  void sqlServerSteps() {
    MsModSchema schema = element(MsModSchema.class, "getName", "dbo");
    MsModTable emp = schema.getTables().renew(1L, "emp");
    MsModView view = schema.getViews().renew(2L, "emp_v");
    HashMap<MsMinorIdentity, MsModIndex> indices = new HashMap<>();
    // Three rows: one for table 1, one for view 2, and one for object 9, which is not in the
    // schema.
    new IndexRegistrar(List.of(index(1, "PK__emp__3213E83F0AD2A005", 1, 1), index(2, "emp_v_ix", 2, 2), index(9, "lost", 1, 1)),
                       indices).perform(schema);
    MsModIndex pk = emp.getIndices().get("PK__emp__3213E83F0AD2A005");
    assertTrue(pk.isNameSurrogate());
    assertTrue(pk.isClustering());
    // The registered index is keyed by its object id and position, here table 1 and position 1.
    assertSame(pk, indices.get(new MsMinorIdentity(1, (short)1)));
    MsModIndex named = view.getIndices().get("emp_v_ix");
    assertFalse(named.isNameSurrogate());
    assertFalse(named.isClustering());
    // Only two entries, because the row for object 9 is not registered.
    assertEquals(2, indices.size());

    schema.getTables().renew(3L, "gone");
    schema.getSynonyms().renew(4L, "syn");
    emp.getKeys().renew(5L, "emp_pk");
    emp.getChecks().renew(6L, "emp_ck");
    // Ids 1, 2 and 6 are kept: table 3, synonym 4 and key 5 are dropped, while emp, the view and
    // check 6 stay.
    new UnexistentObjectsDropper(new TIntHashSet(new int[]{1, 2, 6})).perform(schema);
    // The table family is copied into an ArrayList so it can be compared with a plain list.
    assertEquals(List.of(emp), new ArrayList<>((List<?>)schema.getTables()));
    assertTrue(schema.getSynonyms().isEmpty());
    assertTrue(emp.getKeys().isEmpty());
    assertFalse(emp.getChecks().isEmpty());
    assertEquals(List.of(view), BaseIntrospectionFunctions.toList(schema.getViews()));
  }
}
