/*
 * Tests reading database-model XML. deserializeModel turns the text into a ModelMem holding the
 * file's rdbms, version, attributes and nodes. importModel or buildModel then builds a model from
 * that, and ModelExporter writes the model back so the round trip can be compared with the input.
 * The failing cases cover malformed files and nodes whose parent is missing or comes later in the
 * file. A set passed to setUnconsumedProperties before importing collects the properties that no
 * element took.
 */
package com.intellij.database.serialization;

import com.intellij.database.model.LengthUnit;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.TestModel;
import com.intellij.database.model.impl.GenericElement;
import com.intellij.database.model.impl.ModelFactory;
import com.intellij.database.model.properties.TrigTurn;
import com.intellij.dbm.common.DbmModel;
import com.intellij.dbm.common.DbmMultiDatabaseModel;
import com.intellij.dbm.factories.RdbmsRegistry;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.io.xml.PrettyPrintWriter;
import org.jetbrains.dekaf.Sybase;
import org.junit.jupiter.api.Test;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class ModelImporterTest {
  /**
   * The fixture has a schema with a comment, a table whose row count is padded with spaces and
   * which has a name child, and a package placed under the table.
   */
  private static final String MODEL = """
    <database-model serializer="dbm" rdbms="POSTGRE" format-version="2.6">
      <root id="1"/>
      <schema id="2" parent="1" name="public">
        <comment>main schema</comment>
      </schema>
      <table id="3" parent="2" name="t">
        <row-count> 5 </row-count>
        <name>ignored</name>
      </table>
      <package id="4" parent="3" name="not in a table"/>
    </database-model>""";

  private static HierarchicalStreamReader reader(String xml) {
    return new DomDriver().createReader(new StringReader(xml));
  }

  private static ModelMem read(String xml) {
    // The empty anonymous factory keeps all of ModelFactory's own defaults, so the rdbms named in
    // the file decides what model is built.
    return new ModelImporter(new ModelFactory() {}).deserializeModel(reader(xml));
  }

  @Test
  void importModel() throws ExportException {
    ModelImporter importer = new ModelImporter(new ModelFactory() {});
    Set<String> unconsumed = new HashSet<>();
    // The set has to be given before importModel runs, because the importer adds to it while
    // elements take their properties.
    importer.setUnconsumedProperties(unconsumed);
    ModelMem mem = importer.deserializeModel(reader(MODEL));
    // The file's rdbms attribute is POSTGRE, but the test expects the code POSTGRES.
    assertEquals("POSTGRES", mem.getRdbms().code);
    assertEquals("2.6", mem.getVersion().toString());
    // The rdbms and format-version attributes are held in their own fields, so serializer is the
    // only attribute left among the properties.
    assertEquals("serializer=dbm", String.join(",", mem.getProperties().entrySet().stream().map(Object::toString).toList()));

    BasicModModel model = importer.importModel(mem);
    BasicElement schema = model.getRoot().familyOf(ObjectKind.SCHEMA).iterator().next();
    assertEquals("public", schema.getName());
    GenericElement table = (GenericElement)schema.familyOf(ObjectKind.TABLE).iterator().next();
    assertEquals("t", table.getName());
    // xml names in camel humps, values trimmed; a name child is no property; a kind the parent cannot hold is left out
    assertEquals(List.of("RowCount"), table.getPropertyNames());
    assertEquals("5", table.getProperty("RowCount"));
    assertFalse(table.getChildren().iterator().hasNext());
    // Every property in the file was taken by some element (the schema took its comment, the table
    // its row count), so nothing is collected.
    assertTrue(unconsumed.isEmpty());

    // exported again, the model gives its file back but for the part left out
    StringWriter text = new StringWriter();
    new ModelExporter().saveModel(model, new PrettyPrintWriter(text));
    // The export adds no changes of its own. It spells out the rdbms code, trims the row count,
    // drops the name child and omits the package that was never imported.
    assertEquals(MODEL.replace("POSTGRE\"", "POSTGRES\"").replace(" 5 ", "5").replace("    <name>ignored</name>\n", "")
                   .replace("  <package id=\"4\" parent=\"3\" name=\"not in a table\"/>\n", ""), text.toString());
  }

  @Test
  void unconsumedProperties() {
    // a model whose root takes no property: what it does not take is collected, by model, element class and name
    BasicModModel model = TestModel.element(BasicModModel.class);
    // The root is given kind ROOT and a link back to the model, so it can stand as the model's
    // root.
    TestModel.set(model, "getRoot", TestModel.element(BasicModRoot.class, "getKind", ObjectKind.ROOT, "getModel", model));
    ModelImporter importer = new ModelImporter(new ModelFactory() {
      @Override
      public BasicModModel createModel(org.jetbrains.dekaf.Rdbms rdbms) {
        return model;
      }
    });
    importer.setUnconsumedProperties(new HashSet<>());
    importer.importModel(read("<database-model rdbms=\"ORACLE\"><root id=\"1\"><server-version>12</server-version></root></database-model>"));
    String className = model.getClass().getSimpleName() + '.' + model.getRoot().getClass().getSimpleName() + '.';
    // Each key is the model's simple class name, a dot, the root's simple class name, a dot, and
    // the property name in humps: server-version becomes ServerVersion.
    assertEquals(Set.of(className + "ServerVersion"), importer.getUnconsumedProperties());
  }

  @Test
  void wrongFiles() {
    // The cases in order: a root tag other than database-model, no rdbms, an unknown rdbms, a
    // version that is not a number, and an id that is not a number.
    assertThrows(ImportException.class, () -> read("<model rdbms=\"POSTGRES\"/>"));
    assertThrows(ImportException.class, () -> read("<database-model/>"));
    assertThrows(ImportException.class, () -> read("<database-model rdbms=\"NOSUCH\"/>"));
    assertThrows(ImportException.class, () -> read("<database-model rdbms=\"ORACLE\" format-version=\"two\"/>"));
    assertThrows(ImportException.class, () -> read("<database-model rdbms=\"ORACLE\"><root id=\"x\"/></database-model>"));
    // a version past the current one reads no elements
    assertTrue(read("<database-model rdbms=\"ORACLE\" format-version=\"3.0\"><root id=\"1\"/></database-model>").getNodes().isEmpty());

    ModelImporter importer = new ModelImporter(new ModelFactory() {});
    // The schema has no parent attribute, so it cannot be attached anywhere.
    ModelMem orphan = read("<database-model rdbms=\"ORACLE\"><root id=\"1\"/><schema id=\"2\"/></database-model>");
    assertThrows(ImportException.class, () -> importer.importModel(orphan));
    // The table refers to schema 2 before that node appears, so a parent has to come earlier in
    // the file than its children.
    ModelMem childFirst = read("<database-model rdbms=\"ORACLE\"><table id=\"3\" parent=\"2\"/><root id=\"1\"/>" +
                               "<schema id=\"2\" parent=\"1\"/></database-model>");
    assertThrows(ImportException.class, () -> importer.importModel(childFirst));
  }

  @Test
  void olderModel() throws ExportException {
    ModelImporter importer = new ModelImporter(new ModelFactory() {});
    // A lower-case rdbms and the older format 2.5 are both accepted.
    ModelMem mem = read("""
      <database-model rdbms="sybase" format-version="2.5">
        <root id="1"/>
        <database id="2" parent="1" name="master"/>
        <database id="3" parent="1" name="pubs"/>
        <schema id="4" parent="2" name="dbo"/>
      </database-model>""");
    // buildModel chooses the model class from the rdbms and leaves it out of modification once it
    // is built.
    DbmModel<?, ?> model = importer.buildModel(mem);
    assertInstanceOf(RdbmsRegistry.SybaseModel.class, model);
    assertSame(Sybase.RDBMS, model.getRdbms());
    assertFalse(model.isModifying());
    // the first database and its first schema are current
    DbmMultiDatabaseModel databases = (DbmMultiDatabaseModel)model;
    assertEquals("master", databases.getCurrentDatabase().getNameOrNull());
    assertEquals(List.of("dbo"), databases.getCurrentDatabase().getSchemas().stream().map(BasicElement::getName).toList());
    StringWriter text = new StringWriter();
    new ModelExporter().writeModel(model, new PrettyPrintWriter(text));
    // Written back, the file carries the current format 2.6, the rdbms code in upper case and a
    // serializer attribute, while the nodes are unchanged.
    assertEquals("""
      <database-model serializer="dbm" rdbms="SYBASE" format-version="2.6">
        <root id="1"/>
        <database id="2" parent="1" name="master"/>
        <database id="3" parent="1" name="pubs"/>
        <schema id="4" parent="2" name="dbo"/>
      </database-model>""", text.toString());

    // the older model's objects know no property of this name: the import stops, the modification ended
    ModelMem unknown = read("<database-model rdbms=\"ORACLE\"><root id=\"1\"/><schema id=\"2\" parent=\"1\" name=\"s\">" +
                            "<comment>c</comment></schema></database-model>");
    DbmModel<?, ?> oracle = new RdbmsRegistry.OracleModel();
    assertThrows(ImportException.class, () -> importer.buildModel(unknown, oracle));
    // The modification is ended even when the import throws, so the model is not left open.
    assertFalse(oracle.isModifying());
  }

  @Test
  void propertyValues() throws ParseValueException {
    assertEquals("DataType", ModelImporter.nameFromXmlToHumps("data-type"));
    // Yes and no, in either case, read as booleans, and so does 7 when read as a Boolean.
    assertEquals(true, ModelImporter.parseValue("Yes", boolean.class));
    assertEquals(true, ModelImporter.parseValue("7", Boolean.class));
    assertEquals(false, ModelImporter.parseValue("no", boolean.class));
    assertEquals(42L, ModelImporter.parseValue("42", long.class));
    assertEquals(LengthUnit.CHAR, ModelImporter.parseValue("CHAR", LengthUnit.class));
    assertEquals(TrigTurn.INSTEAD_OF, ModelImporter.parseValue("INSTEAD_OF", TrigTurn.class));
    // The text carries no zone, yet it must equal epoch zero, so it is read as UTC.
    assertEquals(new Date(0), ModelImporter.parseValue("1970-01-01T00:00:00.000", Date.class));
    // 300 is past the byte maximum of 127, so the value is rejected rather than wrapped around.
    assertThrows(ParseValueException.class, () -> ModelImporter.parseValue("300", byte.class));
    assertThrows(ParseValueException.class, () -> ModelImporter.parseValue("yesterday", Date.class));
    // Object has no reading rule, so any text fails.
    assertThrows(ParseValueException.class, () -> ModelImporter.parseValue("x", Object.class));
    // a value that cannot be read leaves the property unset
    assertNull(ModelImporter.parseValue(new RdbmsRegistry.OracleModel().getRoot(), new MutableNameAndValue("size", "12a"), int.class));
  }
}
