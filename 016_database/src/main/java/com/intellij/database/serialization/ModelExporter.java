/*
 * Turns a database model tree into an in-memory snapshot of numbered nodes, then writes that
 * snapshot as nested elements through an XStream hierarchical writer. There are two parallel
 * paths: one for BasicModel, read inside model.read, and one for DbmModel, read between
 * startConsistentRead and finishConsistentRead. Both number nodes breadth-first from 1, so every
 * parent is numbered before its children and each parent id comes from the same map. Properties
 * are collected as text name/value pairs, and serialization emits one database-model element
 * holding one element per node and one nested element per property.
 */
package com.intellij.database.serialization;

import com.google.common.collect.ImmutableList;
import com.intellij.database.model.DataType;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.properties.DataTypeFactory;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.dbm.common.DbmModel;
import com.intellij.dbm.common.DbmNamespace;
import com.intellij.dbm.common.DbmObject;
import com.intellij.dbm.common.DbmRoot;
import com.intellij.dbm.common.PropertyHolder;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBTreeTraverser;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("UseOfSystemOutOrSystemErr")
public final class ModelExporter {
  /**
   * The snapshot is built inside model.read, and the writer is used only after that read has
   * returned.
   */
  public void saveModel(@NotNull BasicModel model, @NotNull HierarchicalStreamWriter writer) throws ExportException {
    ModelMem modelMem = model.read(this::exportModel);
    serializeModel(modelMem, writer);
  }

  public ModelMem exportModel(@NotNull BasicModel model) {
    ModelMem mm = new ModelMem();
    mm.setRdbms(model.getRdbms());
    mm.setVersion(ModelSerializationVersions.CURRENT_VERSION);
    // The map's iteration order is the breadth-first order, so the nodes list keeps parents ahead
    // of their children.
    LinkedHashMap<BasicElement, Integer> nodes = orderNodes(model.getRoot());
    for (BasicElement node: nodes.keySet()) {
      ModelElementMem om = exportElement(node, nodes);
      mm.getNodes().add(om);
    }
    return mm;
  }

  /**
   * An invisible namespace is still listed and numbered, but it is not expanded, so nothing below
   * it is exported.
   */
  private static LinkedHashMap<BasicElement, Integer> orderNodes(BasicRoot root) {
    int counter = 0;
    JBTreeTraverser<BasicElement> traverser = JBTreeTraverser.from((BasicElement oe) -> oe.getDbChildren())
      .withRoot(root)
      .expand(oe -> oe instanceof BasicNamespace ? ((BasicNamespace)oe).isVisible() : true);
    final LinkedHashMap<BasicElement, Integer> nodes = ContainerUtil.newLinkedHashMap();
    for (BasicElement object : traverser.bfsTraversal()) {
      // The pre-increment makes ids start at 1. For a root with schemas A and B, where A holds
      // table T, the ids are root=1, A=2, B=3, T=4.
      Integer id = ++counter;
      nodes.put(object, id);
    }
    return nodes;
  }

  private ModelElementMem exportElement(BasicElement element, Map<BasicElement, Integer> nodes) {
    Integer id = nodes.get(element);
    assert id != null : "Each node must be counted and ordered before exporting";

    BasicElement parentElement = element.getDbParent();
    // Breadth-first order has already placed the parent in the map. A null parentId therefore
    // marks only the root.
    Integer parentId = parentElement != null ? nodes.get(parentElement) : null;
    assert (element instanceof BasicRoot) == (parentElement == null); // node must be the root iff node.getDbParent() == null

    ImmutableList<MutableNameAndValue> properties = exportElementProperties(element);
    // Unnamed elements get a null name, and serializeNode then writes no name attribute for them.
    String elementName = element instanceof BasicNamedElement ? ((BasicNamedElement)element).getRealName() : null;

    return new ModelElementMem(id, parentId, element.getKind().code(), elementName, properties);
  }

  private ImmutableList<MutableNameAndValue> exportElementProperties(BasicElement element) {
    ImmutableList.Builder<MutableNameAndValue> b = new ImmutableList.Builder<>();
    element.exportProperties((name, value) -> {
      // A null value is reported on standard error and left out, and the export continues.
      if (value != null) {
        b.add(new MutableNameAndValue(name, value));
      }
      else {
        System.err.println("Attempted to export null property " + name);
      }
    });
    return b.build();
  }

  public void writeModel(@NotNull DbmModel model, @NotNull HierarchicalStreamWriter writer) throws ExportException {
    writeForest(model, writer);
  }

  public void writeForest(@NotNull DbmModel model, @NotNull HierarchicalStreamWriter writer) throws ExportException {
    // The finally block ends the consistent read even if exportForest throws. Serialization runs
    // only after the read has ended.
    model.startConsistentRead();
    ModelMem m;
    try {
      m = exportForest(model);
    }
    finally {
      model.finishConsistentRead();
    }
    serializeModel(m, writer);
  }

  public static ModelMem exportForest(@NotNull DbmModel model) throws ExportException {
    LinkedHashMap<DbmObject, Integer> nodes = orderNodes(model.getRoot());
    ArrayList<ModelElementMem> mb = new ArrayList<>(nodes.size());
    for (DbmObject node : nodes.keySet()) {
      ModelElementMem om = exportNode(node, nodes);
      mb.add(om);
    }
    // The property map is empty, so serializeModel adds no extra attributes for this path.
    TreeMap<String, String> mp = new TreeMap<>();
    return new ModelMem(model.getRdbms(), ModelSerializationVersions.CURRENT_VERSION, mb, mp);
  }

  private static LinkedHashMap<DbmObject, Integer> orderNodes(DbmRoot<?> root) {
    int counter = 0;
    JBTreeTraverser<DbmObject> traverser = JBTreeTraverser.from((DbmObject oe) -> oe.getDbChildren())
      .withRoot(root)
      .expand(oe -> oe instanceof DbmNamespace ? ((DbmNamespace)oe).isVisible() : true);
    final LinkedHashMap<DbmObject, Integer> nodes = ContainerUtil.newLinkedHashMap();
    for (DbmObject object : traverser.bfsTraversal()) {
      Integer id = ++counter;
      nodes.put(object, id);
    }
    return nodes;
  }

  private static ModelElementMem exportNode(@NotNull DbmObject node, @NotNull Map<DbmObject, Integer> nodes) throws ExportException {
    Integer id = nodes.get(node);
    assert id != null : "Each node must be counted and ordered before exporting";
    Integer parentId = node.getDbParent() != null ? nodes.get(node.getDbParent()) : null;
    ImmutableList<MutableNameAndValue> properties = exportNodeProperties(node);
    return new ModelElementMem(id, parentId, node.getKind().code(), node.getNameOrNull(), properties);
  }

  @NotNull
  static ImmutableList<MutableNameAndValue> exportNodeProperties(@NotNull DbmObject node) throws ExportException {
    // Properties are looked up from meta information for the node's runtime class. Their output
    // order follows mi.getProperties(), and a property whose text is null is skipped.
    DbmMetaModel.ObjectMetaInfo mi = DbmMetaModel.obtainMetaInfo(node.getClass());
    final ImmutableList.Builder<MutableNameAndValue> b = ImmutableList.builder();
    for (DbmMetaModel.PropertyMetaInfo pi: mi.getProperties()) {
      final MutableNameAndValue propertyNameAndValue = peekProperty(node, pi);
      if (propertyNameAndValue != null) {
        b.add(propertyNameAndValue);
      }
    }
    return b.build();
  }

  @Nullable
  private static MutableNameAndValue peekProperty(DbmObject object, DbmMetaModel.PropertyMetaInfo pi) throws ExportException {
    try {
      // Holder properties supply their own exported state. Plain fields go through
      // convertValueToText, and either way a null result omits the property.
      final String value = pi.isHolder ? peekHoldedValue(object, pi) : peekPlainValue(object, pi);
      return value != null ? new MutableNameAndValue(pi.name, value) : null;
    }
    catch (Exception e) {
      // Any exception is wrapped with the node's class, identity and description. This includes an
      // ExportException from the two helpers, which gets wrapped a second time.
      String message = String.format("Exception when attempt to get value of property %s from node class %s (node id: %s, description: %s). Exception class: %s, message: %s",
        pi.name, object.getClass().getSimpleName(), object.identity(true), object.description(true), e.getClass().getSimpleName(), e.getMessage());
      throw new ExportException(message, e);
    }
  }

  @Nullable
  private static String peekHoldedValue(DbmObject object, DbmMetaModel.PropertyMetaInfo pi) throws ExportException {
    try {
      final Object holderObject = pi.propertyField.get(object);
      // The assert is checked only when assertions are enabled. Without them, a wrong type fails
      // at the cast, and the catch below wraps that failure.
      assert holderObject instanceof PropertyHolder: "The final property must implement PropertyHolder";
      final PropertyHolder holder = (PropertyHolder)holderObject;
      return holder.exportState();
    }
    catch (Exception e) {
      throw new ExportException("A strange exception when accessing holded property " + pi.propertyField.getName() + ": " + e.getMessage(), e);
    }
  }

  @Nullable
  private static String peekPlainValue(DbmObject node, DbmMetaModel.PropertyMetaInfo pi) throws ExportException {
    try {
      // The primitive flag only changes the result for booleans, where it decides whether false
      // gives no text or "0".
      boolean primitive = pi.propertyField.getType().isPrimitive();
      Object value = pi.propertyField.get(node);
      return convertValueToText(value, primitive);
    }
    catch (Exception e) {
      throw new ExportException("A strange exception when accessing plain property " + pi.propertyField.getName() + ": " + e.getMessage(), e);
    }
  }

  @Nullable
  static String convertValueToText(@Nullable Object value, boolean primitive) {
    if (value == null) return null; // not set value -> no text

    if (value instanceof Boolean) {
      return ((Boolean)value) ? "1" : primitive ? null : "0";
    } // for boolean value - 1 if true; false is 0 for boxed values and no text for primitives
    else if (value instanceof Character) {
      Character c = (Character)value;
      return c == (char)0 ? null : c.toString(); // character with code 0 gives no text
    }
    else if (value instanceof Number) {
      Number number = (Number)value;
      String numberStr = number.toString();
      // The test compares the text, not the value. Integer 0 gives "0" and is dropped, but a
      // double 0.0 gives "0.0" and is kept.
      return numberStr.equals("0") ? null : numberStr; // zero number gives no text
    }
    else if (value instanceof Date) {
      return PropertyConverter.formatTimestamp((Date)value);
    }
    else if (value.getClass().isEnum()) {
      return ((Enum<?>)value).name();
    }
    else if (value instanceof DataType) {
      return DataTypeFactory.serialize((DataType)value);
    }
    else if (value instanceof SequenceIdentity) {
      return ((SequenceIdentity) value).getSpecification();
    }
    // Any other type falls back to toString, and ModelSerializationFun.normalize adjusts the
    // result before it is returned.
    String string = value.toString();
    string = ModelSerializationFun.normalize(string);
    return string;
  }

  private static void serializeModel(@NotNull ModelMem mem, @NotNull HierarchicalStreamWriter writer) {
    writer.startNode("database-model");
    try {
      writer.addAttribute("serializer", "dbm");
      // All attributes are added before any child node is started, as the hierarchical writer
      // expects. The order is serializer, rdbms, format-version, then the extra properties.
      writer.addAttribute("rdbms", mem.getRdbms().code);
      // The written version is always the current constant, even if mem carries a different
      // version.
      writer.addAttribute("format-version", ModelSerializationVersions.CURRENT_VERSION.toString());
      for (Map.Entry<String, String> property: mem.getProperties().entrySet()) {
        writer.addAttribute(property.getKey(), property.getValue());
      }
      for (ModelElementMem object: mem.getNodes()) {
        serializeNode(object, writer);
      }
    }
    finally {
      // Ending the node in finally keeps start and end calls balanced when a nested write throws.
      writer.endNode();
    }
  }

  private static void serializeNode(ModelElementMem node, HierarchicalStreamWriter writer) {
    // The node's kind code becomes the element name, and its id, parent and name become
    // attributes.
    writer.startNode(node.getKind());
    try {
      writer.addAttribute("id", Integer.toString(node.getId()));
      if (node.getParentId() != null) {
        writer.addAttribute("parent", node.getParentId().toString());
      }
      if (node.getName() != null) {
        writer.addAttribute("name", node.getName());
      }
      for (MutableNameAndValue property : node.getProperties()) {
        // The match ignores case, so a property named "Name" is also skipped. The name already
        // appears as the attribute taken from node.getName().
        if (property.getName().equalsIgnoreCase("name")) {
          // name property must be serialized as attribute. Skip it
          continue;
        }
        serializeProperty(property, writer);
      }
    }
    finally {
      writer.endNode();
    }
  }

  private static void serializeProperty(MutableNameAndValue property, HierarchicalStreamWriter writer) {
    // The property name becomes the child element's tag, and its value becomes that element's
    // text.
    writer.startNode(property.getName());
    try {
      writer.setValue(property.getValue());
    }
    finally {
      writer.endNode();
    }
  }
}
