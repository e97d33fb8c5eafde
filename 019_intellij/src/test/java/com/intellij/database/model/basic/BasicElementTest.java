/*
 * Exercises the default methods of the basic model interfaces on a small tree built with
 * TestModel. The tree holds a root, database "db", schema "public" and table "t", and under the
 * table an index and an unnamed primary key that names that index as its underlying one. The
 * proxies answer only the getters they are given and run the interfaces' defaults, so each
 * assertion checks how those defaults walk parents and families, derive identities and display
 * text, and fold names by casing. The fields are instance fields, so every test gets a fresh tree.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.CasingProvider;
import com.intellij.database.model.DasArgument;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.util.Case;
import com.intellij.database.util.Casing;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static com.intellij.database.model.basic.TestModel.add;
import static com.intellij.database.model.basic.TestModel.element;
import static org.junit.jupiter.api.Assertions.*;

class BasicElementTest {
  private final BasicRoot root = element(BasicRoot.class);
  private final BasicDatabase db = add(root, ObjectKind.DATABASE, element(BasicDatabase.class, "getName", "db"));
  private final BasicSchema schema = add(db, ObjectKind.SCHEMA, element(BasicSchema.class, "getName", "public"));
  private final BasicTableOrView table = add(schema, ObjectKind.TABLE, element(BasicTableOrView.class, "getName", "t"));
  private final BasicIndex index = add(table, ObjectKind.INDEX, element(BasicIndex.class, "getName", "ix1", "isClustering", true));
  /**
   * The key is given no name, so every name-based answer for it has to come from its position in
   * the key family.
   */
  private final BasicKey key = add(table, ObjectKind.KEY, element(BasicKey.class, "getColNames", List.of("id"), "isPrimary", true,
                                                                   "getUnderlyingIndexName", "ix1", "getKind", ObjectKind.KEY));

  @Test
  void treeLookups() {
    // The path runs from the database down and leaves out the root.
    assertEquals(List.of("db", "public", "t"), table.getDbPath());
    assertSame(schema, key.getSchema());
    assertSame(db, key.getDatabase());
    assertSame(db, key.parent(BasicDatabase.class));
    // Asking for a parent type that is not an ancestor throws instead of returning null.
    assertThrows(IllegalArgumentException.class, () -> key.parent(BasicRoutine.class));
    // an unnamed key goes by its place in its family
    assertEquals("#1", key.identity());
    assertEquals("key #1", key.getDisplayName());
    assertEquals(List.of("t", "#1"), key.getDbPath().subList(2, 4));
    assertEquals("Pid", key.calculateDisplayOrder());
    // The underlying index is found by the name "ix1", and the key reports clustering although it
    // was never given that value, so the answer comes from that index.
    assertSame(index, key.getUnderlyingIndex());
    assertTrue(key.isClustering());
    List<BasicElement> all = new ArrayList<>();
    // NONE returns children of every kind, in the order their families were first added: the index
    // family before the key family.
    table.getDasChildren(ObjectKind.NONE).forEach(all::add);
    assertEquals(List.of(index, key), all);
    assertSame(table, schema.findChild(ObjectKind.TABLE, "t", BasicTableOrView.class));
    // The class is checked as well as the name, so "t" looked up as an index gives null.
    assertNull(schema.findChild(ObjectKind.TABLE, "t", BasicIndex.class));
  }

  @Test
  void pathNeedsRoot() {
    BasicSchema loose = element(BasicSchema.class, "getName", "s");
    // A schema with no root above it cannot build a path and throws instead.
    assertThrows(IllegalStateException.class, loose::getDbPath);
  }

  @Test
  void scriptedNamesFollowTheNearestCasing() {
    // The extra CasingProvider interface lets this schema answer a casing of its own, which the
    // tables below find as their nearest one.
    BasicSchema upper = add(db, ObjectKind.SCHEMA, element(BasicSchema.class, new Class<?>[]{CasingProvider.class}, "getName", "s2",
                                                           "getCasing", new Casing(Case.UPPER, Case.EXACT)));
    BasicNamedElement plain = add(upper, ObjectKind.TABLE, element(BasicTableOrView.class, "getName", "Abc", "isNameScripted", true));
    BasicNamedElement quoted = add(upper, ObjectKind.TABLE, element(BasicTableOrView.class, "getName", "Abc", "isNameScripted", true,
                                                                    "isNameQuoted", true));
    // A scripted name without quotes is folded to upper case, so "Abc" becomes "ABC", while the
    // quoted one keeps its case.
    assertEquals("ABC", plain.getCatalogName());
    assertEquals("Abc", quoted.getCatalogName());
    BasicNamedElement surrogate = add(upper, ObjectKind.TABLE, element(BasicTableOrView.class, "getName", "SYS_1", "isNameSurrogate", true));
    // By default a surrogate name is still the identity; identity(false) passes it over and uses
    // the position instead, and this is the third table of the family, so "#3".
    assertEquals("SYS_1", surrogate.identity());
    assertEquals("#3", surrogate.identity(false));
  }

  @Test
  void routineReturnArgument() {
    BasicArgument in = element(BasicArgument.class, "getArgumentDirection", DasArgument.Direction.IN);
    BasicArgument ret = element(BasicArgument.class, "getArgumentDirection", DasArgument.Direction.RETURN);
    BasicRoutine routine = element(BasicRoutine.class, "getArguments", List.of(in, ret));
    // The argument whose direction is RETURN is picked out of the list, and with no such argument
    // the answer is null.
    assertSame(ret, routine.getReturnArgument());
    assertNull(element(BasicRoutine.class, "getArguments", List.of(in)).getReturnArgument());
  }
}
