/*
 * Checks ModelExporter in two ways. One exports a small basic model both to its in-memory node
 * list and to dbm XML. The other turns the fields of a plain DbmObject into named values. The
 * model elements are TestModel stubs whose getters return given values, and the exporting ones
 * also get an exportProperties action that feeds name and value pairs to the exporter's consumer.
 * The expected lists and XML pin down the node order, ids, parent links and which properties get
 * written.
 */
package com.intellij.database.serialization;

import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.*;
import com.intellij.database.model.properties.TrigTurn;
import com.intellij.dbm.common.DbmObject;
import com.intellij.dbm.common.PropertyHolder;
import com.thoughtworks.xstream.io.xml.PrettyPrintWriter;
import org.jetbrains.dekaf.Rdbms;
import org.junit.jupiter.api.Test;

import java.io.StringWriter;
import java.util.List;
import java.util.function.Consumer;

import static com.intellij.database.model.basic.TestModel.add;
import static com.intellij.database.model.basic.TestModel.element;
import static org.junit.jupiter.api.Assertions.*;

class ModelExporterTest {
  private static Consumer<NameValueConsumer<String>> properties(String... namesAndValues) {
    return consumer -> {
      // Names sit at even indexes and values right after them, so an odd number of arguments fails
      // on the last read.
      for (int i = 0; i < namesAndValues.length; i += 2) consumer.accept(namesAndValues[i], namesAndValues[i + 1]);
    };
  }

  /** An element of the kind whose exportProperties hands on the properties. */
  private static <T extends BasicElement> T exporting(Class<T> type, ObjectKind kind, String name, String... properties) {
    T e = element(type, "getName", name, "getKind", kind);
    Consumer<NameValueConsumer<String>> export = properties(properties);
    // The stubbed exportProperties receives the exporter's consumer as its first argument and
    // hands it the pairs.
    return TestModel.withAction(e, "exportProperties", args -> export.accept((NameValueConsumer<String>)args[0]));
  }

  @Test
  void exportBasicModel() throws ExportException {
    BasicRoot root = element(BasicRoot.class, "getKind", ObjectKind.ROOT);
    BasicSchema main = add(root, ObjectKind.SCHEMA, exporting(BasicSchema.class, ObjectKind.SCHEMA, "public", "comment", "main schema"));
    // isVisible false makes this the namespace that is not shown, so its table unread must not be
    // exported.
    BasicSchema hidden = add(root, ObjectKind.SCHEMA, element(BasicSchema.class, "getName", "hidden", "getKind", ObjectKind.SCHEMA,
                                                               "isVisible", false));
    add(hidden, ObjectKind.TABLE, element(BasicTableOrView.class, "getName", "unread", "getKind", ObjectKind.TABLE));
    // The owner property has a null value and is expected to be left out.
    add(main, ObjectKind.TABLE, exporting(BasicTableOrView.class, ObjectKind.TABLE, "t", "rowCount", "5", "owner", null));
    // The RDBMS name becomes the rdbms attribute of the XML root.
    BasicModel model = element(BasicModel.class, "getRdbms", Rdbms.of("POSTGRES"), "getRoot", root);

    ModelMem mem = new ModelExporter().exportModel(model);
    // breadth first; a namespace that is not shown is written without its content
    assertEquals(List.of("root", "schema", "schema", "table"), mem.getNodes().stream().map(ModelElementMem::getKind).toList());
    ModelElementMem table = mem.getNodes().get(3);
    // Ids are given in breadth first order: root 1, public 2, hidden 3, t 4. So t's parent is 2,
    // and the root has no parent id.
    assertEquals(4, table.getId());
    assertEquals(2, table.getParentId());
    assertEquals("t", table.getName());
    assertEquals(List.of("rowCount"), table.getProperties().stream().map(MutableNameAndValue::getName).toList());
    assertNull(mem.getNodes().get(0).getParentId());

    StringWriter text = new StringWriter();
    // Properties are written as child elements, and nodes without properties close themselves.
    new ModelExporter().saveModel(model, new PrettyPrintWriter(text));
    assertEquals("""
                   <database-model serializer="dbm" rdbms="POSTGRES" format-version="2.6">
                     <root id="1"/>
                     <schema id="2" parent="1" name="public">
                       <comment>main schema</comment>
                     </schema>
                     <schema id="3" parent="1" name="hidden"/>
                     <table id="4" parent="2" name="t">
                       <rowCount>5</rowCount>
                     </table>
                   </database-model>""", text.toString());
  }

  @SuppressWarnings("unused")
  private static class Table implements DbmObject {
    private final DbmObject myParent;
    /**
     * The spaces around the text are trimmed and CRLF becomes LF, which gives a\nb.
     */
    private String myComment = " a\r\nb ";
    private boolean myTemporary = true;
    private boolean myLogged;
    private Boolean myCached = false;
    private int myRows;
    private long mySize = 42;
    private char myKindCode;
    private TrigTurn myTurn = TrigTurn.INSTEAD_OF;
    private DataType myType = new DataType("varchar(10)");
    private final PropertyHolder mySource = () -> "select 1";

    Table(DbmObject parent) {
      myParent = parent;
    }

    @Override public Iterable<? extends DbmObject> getDbChildren() { return List.of(); }
    @Override public DbmObject getDbParent() { return myParent; }
    @Override public ObjectKind getKind() { return ObjectKind.TABLE; }
    @Override public String getNameOrNull() { return "t"; }
    @Override public String identity(boolean includingSurrogate) { return "t"; }
    @Override public String description(boolean full) { return "table t"; }
  }

  @Test
  void dbmProperties() throws ExportException {
    // A real parent is given, so the parent field is not null, and the expected list still shows
    // no parent property.
    Table table = new Table(new Table(null));
    // a primitive false, a zero and a zero character give no text; a boxed false gives 0; the parent link is no property
    assertEquals(List.of("comment=a\nb", "temporary=1", "cached=0", "size=42", "turn=INSTEAD_OF", "type=varchar(10)", "source=select 1"),
                 ModelExporter.exportNodeProperties(table).stream().map(p -> p.getName() + "=" + p.getValue()).toList());
  }
}
