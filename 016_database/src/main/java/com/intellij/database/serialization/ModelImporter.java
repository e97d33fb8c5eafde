/*
 * Reads a serialized database model from an XStream hierarchical reader into a flat in-memory form
 * (a ModelMem holding ModelElementMem nodes with kind, id, parent id, name and name/value
 * properties), then builds one of two live models from it. importModel runs the memory converters,
 * creates a BasicModModel through the injected factory, fills it inside a modify callback on its
 * root, and then runs the converters that need the finished model. buildModel runs the memory
 * converters, creates a DbmModel by reflection from the RDBMS registry, and fills it between
 * startModifications and finishModifications, assigning properties through reflective meta info;
 * formats below 2.6 are then upgraded. Both builders resolve parents by id from objects already
 * created, so every node must come after its parent in the node list. An optional caller-supplied
 * set collects property names that BasicMod elements did not take.
 */
package com.intellij.database.serialization;

import com.google.common.collect.ImmutableMap;
import com.intellij.database.model.DataType;
import com.intellij.database.model.LengthUnit;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.impl.ModelFactory;
import com.intellij.database.model.properties.DataTypeFactory;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.TimestampParsingException;
import com.intellij.dbm.common.DbmDatabase;
import com.intellij.dbm.common.DbmModel;
import com.intellij.dbm.common.DbmMultiDatabaseModel;
import com.intellij.dbm.common.DbmObject;
import com.intellij.dbm.common.DbmSchema;
import com.intellij.dbm.common.DbmSingleDatabaseModel;
import com.intellij.dbm.common.Family;
import com.intellij.dbm.common.PropertyHolder;
import com.intellij.dbm.factories.RdbmsRegistry;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.text.StringUtil;
import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.dekaf.Rdbms;
import org.jetbrains.dekaf.util.Version;

public final class ModelImporter {
  /**
   * Shared by every importer: applied to the ModelMem before either model is built, and, in
   * importModel only, to the finished model afterwards.
   */
  private static final ModelConverters ourConverters = new ModelConverters();
  private static final Logger LOG = Logger.getInstance(ModelImporter.class);

  @NotNull
  private final ModelFactory myModelFactory;

  /**
   * When non-null, populateModel adds "ModelClass.ElementClass.PropertyName" for each imported
   * property that the element does not list among its property names; null switches this
   * bookkeeping off.
   */
  public Set<String> myUnconsumedProperties = null;

  public ModelImporter(@NotNull ModelFactory modelFactory) {
    myModelFactory = modelFactory;
  }

  /**
   * Build in-memory database model.
   * Signal problems by throwing ImportException.
   */
  @SuppressWarnings("unchecked")
  @NotNull
  public ModelMem deserializeModel(@NotNull HierarchicalStreamReader reader) throws ImportException {
    // The root element name is compared case-insensitively, so "Database-Model" is also accepted.
    String rootNodeName = reader.getNodeName();
    if (!rootNodeName.equalsIgnoreCase("database-model")) {
      throw new ImportException("The root node of the database model must be database-model, but found " + rootNodeName);
    }
    Rdbms rdbms;
    try {
      String rdbmsCode = reader.getAttribute("rdbms");
      if (rdbmsCode == null) {
        throw new ImportException("RDBMS is not specified int the model file");
      }
      // Accept POSTGRE as an alias of POSTGRES
      if (rdbmsCode.equalsIgnoreCase("POSTGRE")) rdbmsCode = "POSTGRES";
      // An unknown code raises IllegalArgumentException from the registry, which is rethrown as
      // ImportException with its message.
      rdbms = RdbmsRegistry.instance().getDefinitionByCode(rdbmsCode).rdbms;
    }
    catch (IllegalArgumentException iae) {
      throw new ImportException("Error reading RDBMS: " + iae.getMessage(), iae);
    }
    Version formatVersion;
    try {
      String formatVersionString = reader.getAttribute("format-version");
      // A missing format-version attribute becomes Version.ZERO and is then range-checked like any
      // other version; any exception from Version.of is wrapped.
      formatVersion = (formatVersionString == null ? Version.ZERO : Version.of(formatVersionString));
    }
    catch (Exception e) {
      throw new ImportException("Error reading format version: " + e.getMessage(), e);
    }
    ModelMem modelMem = new ModelMem();
    modelMem.setRdbms(rdbms);
    modelMem.setVersion(formatVersion);
    // Iterate by remaining attributes, put them into Map
    int attributeCount = reader.getAttributeCount();
    // Every attribute other than rdbms and format-version becomes a model property under its
    // original name; null or empty values are skipped.
    for (int i = 0; i < attributeCount; i++) {
      String attrName = reader.getAttributeName(i);
      if (!attrName.equalsIgnoreCase("rdbms") &&
          !attrName.equalsIgnoreCase("format-version")) {
        String attrValue = reader.getAttribute(i);
        if (attrValue != null && !attrValue.isEmpty()) {
          modelMem.getProperties().put(attrName, attrValue);
        }
      }
    }
    // An unsupported version does not throw: the error is appended to the reader, and the model is
    // returned with its attributes but no nodes.
    if (formatVersion.compareTo(ModelSerializationVersions.MIN_VERSION) < 0 ||
        formatVersion.compareTo(ModelSerializationVersions.CURRENT_VERSION) > 0) {
      String message = "Unsupported format version " + formatVersion + " (the " + ModelSerializationVersions.CURRENT_VERSION + " is expected)";
      reader.appendErrors(new ConversionException(message));
    }
    else {
      // Each child element of the root becomes one node, kept in document order, which the parent
      // lookups in both builders depend on.
      while (reader.hasMoreChildren()) {
        reader.moveDown();
        ModelElementMem mem = deserializeObject(reader);
        modelMem.getNodes().add(mem);
        reader.moveUp();
      }
    }
    return modelMem;
  }

  /**
   * The element name becomes the kind, the id and parent attributes become integers, and an empty
   * name attribute becomes null; each child element becomes one property named after that child.
   */
  static ModelElementMem deserializeObject(@NotNull HierarchicalStreamReader reader) throws ImportException {
    String kind = reader.getNodeName();
    Integer id = parseId(reader);
    Integer parentId = parseParentId(reader);
    String name = StringUtil.nullize(reader.getAttribute("name"));

    ModelElementMem em = new ModelElementMem();
    em.setKind(kind);
    em.setId(id);
    em.setParentId(parentId);
    em.setName(name);

    while (reader.hasMoreChildren()) {
      reader.moveDown();
      try {
        String key = reader.getNodeName();
        // Key and value are both normalized; if either comes back null, or the key is "name" in
        // any case, the child is dropped, so the name comes only from the attribute.
        key = ModelSerializationFun.normalize(key);
        String value = reader.getValue();
        value = ModelSerializationFun.normalize(value);

        if (key != null && value != null && !key.equalsIgnoreCase("name")) {
          em.getProperties().add(
            new MutableNameAndValue(key, value));
        }
      }
      finally {
        // moveUp in finally keeps the reader at the right depth even when reading a child throws.
        reader.moveUp();
      }
    }
    return em;
  }

  /**
   * The id is required: an absent or empty attribute fails, and surrounding whitespace is trimmed,
   * so " 12 " gives 12 while "12a" gives an ImportException.
   */
  private static Integer parseId(@NotNull HierarchicalStreamReader reader) throws ImportException {
    String idText = reader.getAttribute("id");
    if (StringUtil.isEmpty(idText)) {
      throw new ImportException("The node " + reader.getNodeName() + " has no id");
    }
    try {
      return new Integer(idText.trim());
    }
    catch (NumberFormatException nfe) {
      throw new ImportException("Failed to parse id", nfe);
    }
  }

  /**
   * Unlike the id, the parent is optional; an absent or empty attribute returns null, which marks
   * the node as a root candidate.
   */
  private static Integer parseParentId(@NotNull HierarchicalStreamReader reader) throws ImportException {
    String idText = reader.getAttribute("parent");
    if (StringUtil.isEmpty(idText)) return null;
    try {
      return new Integer(idText.trim());
    }
    catch (NumberFormatException nfe) {
      throw new ImportException("Failed to parse parent id", nfe);
    }
  }

  /**
   * Build the runtime model from the in-memory representation of XML.
   * Signal problems by throwing ImportException.
   */
  public BasicModModel importModel(@NotNull final ModelMem modelMem) throws ImportException {
    // Perform format conversions before importing
    ourConverters.convertMem(modelMem);
    // Then build up the model
    BasicModModel model = createModel2(modelMem.getRdbms());
    // populateModel runs inside the model's modify call, receiving the model's existing root
    // element.
    model.modify(BasicModRoot.class, root -> populateModel(modelMem, root));

    // Now apply the converters that need the complete model
    ourConverters.convertModel(model, modelMem.getVersion());

    return model;
  }

  private BasicModModel createModel2(@NotNull final Rdbms rdbms) {
    return myModelFactory.createModel(rdbms);
  }

  /**
   * Assemble objects into the model, set properties --- but doesn't invoke Converters yet
   */
  private void populateModel(@NotNull final ModelMem modelMem, @NotNull BasicModRoot root) {
    // First create all the objects and populate parent(children) relationships
    Map<Integer, BasicModElement> elements = new HashMap<Integer, BasicModElement>(modelMem.getNodes().size());
    // First pass: create every element and record it by id, so the second pass can look elements
    // up.
    for (ModelElementMem mem : modelMem.getNodes()) {
      // Kinds are looked up by the exact node name; an unknown kind raises AssertionError rather
      // than ImportException.
      ObjectKind kind = ObjectKind.ourKinds.get(mem.getKind());
      if (kind == null) {
        throw new AssertionError("ObjectKind " + mem.getKind() + " not found");
      }
      BasicModElement element;
      // A parentless node must be of the ROOT kind and is mapped onto the existing root, so its
      // properties are imported into that root.
      if (mem.getParentId() == null) {
        if (kind != ObjectKind.ROOT) {
          throw new ImportException("Only a root object can be a root of the tree. However, found " + mem.getKind() + " without a parent");
        }
        element = root;
      }
      else {
        // The parent must already be in the map, that is, it must appear earlier in the node list.
        BasicModElement parent = elements.get(mem.getParentId());
        if (parent == null) {
          throw new ImportException("Object " + mem.getId() + " references parent " + mem.getParentId() +
                                    " that is not found or not processed yet");
        }
        // A skipped object is never put into the map, so any node naming it as parent later fails
        // with the "not found" ImportException.
        ModFamily<? extends BasicModElement> family = parent.familyOf(kind);
        if (family == null) {
          // The parent has no family of this kind, skip the object
          continue;
        }
        element = family.createNewOne();
        if (element instanceof BasicModNamedElement) {
          ((BasicModNamedElement)element).setRealName(mem.getName());
        }
      }
      // With a duplicate id, the later element replaces the earlier one in the map.
      elements.put(mem.getId(), element);
    }

    // Now populate all the elements with properties
    Map<String, String> propertiesMap = new TreeMap<String, String>();
    // Second pass: import properties, now that every element exists.
    for (ModelElementMem mem : modelMem.getNodes()) {
      BasicModElement element = elements.get(mem.getId());
      // an object left out above (its parent holds no family of its kind) has no properties to take
      if (element == null) continue;
      // Import all properties
      propertiesMap.clear();
      // XML names become camel case, e.g. "data-type" to "DataType"; two names converting to the
      // same key keep the later value.
      for (MutableNameAndValue property : mem.getProperties()) {
        propertiesMap.put(nameFromXmlToHumps(property.getName()), property.getValue());
      }
      // The same map instance is reused for every element and cleared before each one.
      element.importProperties(propertiesMap);

      Set<String> unconsumedProperties = myUnconsumedProperties;
      if (unconsumedProperties != null) {
        // Removing the names the element reports leaves only unconsumed ones; this edits the
        // reused map, which is cleared before the next element anyway.
        propertiesMap.keySet().removeAll(element.getPropertyNames());
        if (!propertiesMap.isEmpty()) {
          // Prefix built from simple class names, e.g. "SomeModel.SomeTable.", followed by each
          // leftover property name.
          String className = element.getModel().getClass().getSimpleName() + '.' + element.getClass().getSimpleName() + '.';
          for (String propName : propertiesMap.keySet()) {
            unconsumedProperties.add(className + propName);
          }
        }
      }
    }
  }

  public Set<String> getUnconsumedProperties() {
    return myUnconsumedProperties;
  }

  public void setUnconsumedProperties(Set<String> unconsumedProperties) {
    myUnconsumedProperties = unconsumedProperties;
  }

  @NotNull
  static String nameFromXmlToHumps(@NotNull String name) {
    // Each hyphen-separated word is capitalized and the hyphens removed: "default-expression"
    // gives "DefaultExpression", and "name" gives "Name".
    return StringUtil.capitalizeWords(name, "-", true, true).replace("-", "");
  }


  //--------------------------------------------------
  // Another serialization pipeline that builds model of new generation
  //--------------------------------------------------

  @NotNull
  public DbmModel buildModel(@NotNull ModelMem modelMem) throws ImportException {
    // This pipeline runs only the memory converters; there is no model converter pass.
    ourConverters.convertMem(modelMem);
    DbmModel model = createModel(modelMem.getRdbms());
    return buildModel(modelMem, model);
  }
  
  @NotNull
  public DbmModel buildModel(@NotNull ModelMem modelMem, @NotNull DbmModel model) throws ImportException {
    // finishModifications runs even when building throws, so the model is never left
    // mid-modification.
    model.startModifications();
    try {
      buildModelInTransaction(modelMem, model);
    }
    finally {
      model.finishModifications();
    }
    // The upgrade runs after modifications are finished and only for format versions below 2.6.
    if (!modelMem.getVersion().isOrGreater(2, 6)) {
      ModelUpdating.upgradeTo26(model);
    }
    return model;
  }

  private static void buildModelInTransaction(@NotNull final ModelMem modelMem, final DbmModel<?, ?> model)  {
    // First create all the objects and populate parent(children) relationships
    Map<Integer, DbmObject> objects = new HashMap<Integer, DbmObject>(modelMem.getNodes().size());
    for (ModelElementMem mem : modelMem.getNodes()) {
      // Here the kind is resolved through the model's own meta model, not the static kind table
      // used by populateModel.
      ObjectKind kind = model.metaModel.findKind(mem.getKind());
      if (kind == null) {
        throw new AssertionError(mem.getKind() + " not found among " + model.metaModel);
      }
      DbmObject object;
      if (mem.getParentId() == null) {
        if (kind != ObjectKind.ROOT) {
          throw new ImportException("Only a root object can be a root of the tree. However, found " + mem.getKind() + " without a parent");
        }
        object = model.getRoot();
      }
      else {
        DbmObject parent = objects.get(mem.getParentId());
        if (parent == null) {
          throw new ImportException("Object " + mem.getId() + " references parent " + mem.getParentId() +
                                    " that is not found or not processed yet");
        }
        @SuppressWarnings({"unchecked", "RedundantCast"})
        Family<DbmObject> family = (Family<DbmObject>)parent.familyOf(kind);
        // The family creates the object with the node's name given at creation, rather than set
        // afterwards.
        object = family.create(mem.getName());
      }
      objects.put(mem.getId(), object);
    }

    // Now populate all the elements with properties
    for (ModelElementMem mem : modelMem.getNodes()) {
      // Each node has an object here, because the first pass either stored one for it or threw.
      DbmObject object = objects.get(mem.getId());
      assert object != null;
      // Import all properties using reflection
      assignProperties(object, mem.getProperties());
    }
    // After properties are set, the first database becomes current and each database's current
    // schema becomes its first schema; a single-database model gets its first schema, and empty
    // collections leave nothing current.
    if (model instanceof DbmMultiDatabaseModel) {
      DbmMultiDatabaseModel db = (DbmMultiDatabaseModel)model;
      if (db.databases().isNotEmpty())  {
        db.setCurrentDatabase((DbmDatabase)db.databases().first());
        for (Iterator iterator = db.databases().iterator(); iterator.hasNext(); ) {
          DbmDatabase database = (DbmDatabase)iterator.next();
          if (database.getSchemas().isNotEmpty()) {
            database.setCurrentSchema((DbmSchema)database.getSchemas().first());
          }
        }

      }
    }
    else if (model instanceof DbmSingleDatabaseModel) {
      DbmSingleDatabaseModel db = (DbmSingleDatabaseModel)model;
      if (db.schemas().isNotEmpty())  {
        db.setCurrentSchema((DbmSchema)db.schemas().first());
      }
    }
  }

  @SuppressWarnings("unchecked")
  @NotNull
  private static DbmModel<?, ?> createModel(@NotNull final Rdbms rdbms) throws ImportException {
    // The model class comes from the registry entry for this RDBMS and is instantiated through its
    // no-argument constructor; both reflective failures are wrapped in ImportException.
    Class<? extends DbmModel> modelClass = RdbmsRegistry.instance().getDefinitionByRdbms(rdbms).modelClass;
    DbmModel<?, ?> model;
    try {
      model = modelClass.newInstance();
    }
    catch (InstantiationException e) {
      throw new ImportException("Could not instantiate " + modelClass.getSimpleName(), e);
    }
    catch (IllegalAccessException e) {
      throw new ImportException("Could not instantiate " + modelClass.getSimpleName(), e);
    }
    // Checked only when assertions are enabled: the new instance must report the RDBMS it was
    // created for.
    assert model.getRdbms().equals(rdbms);
    return model;
  }

  /**
   * Property names are matched exactly as stored in the node, not converted to camel case; the
   * first unknown name aborts the import with ImportException.
   */
  private static void assignProperties(DbmObject object, List<MutableNameAndValue> properties) throws ImportException {
    final DbmMetaModel.ObjectMetaInfo objectInfo = DbmMetaModel.obtainMetaInfo(object.getClass());
    for (MutableNameAndValue property : properties) {
      DbmMetaModel.PropertyMetaInfo propertyInfo = objectInfo.getPropertiesByName().get(property.getName());
      if (propertyInfo == null) {
        throw new ImportException(
          "Unknown how to import property \"" + property.getName() + "\" into an object of class \"" + object.getClass().getSimpleName() + "\"");
      }
      assignProperty(object, property, propertyInfo);
    }
  }

  private static void assignProperty(DbmObject object, MutableNameAndValue property, DbmMetaModel.PropertyMetaInfo propertyInfo)
    throws ImportException {
    try {
      // A holder property is not replaced: the holder already in the field receives the raw text
      // through importState, so that field must be non-null.
      if (propertyInfo.isHolder) {
        final Object holderObject = propertyInfo.propertyField.get(object);
        assert holderObject != null : "Property holder must not be null";
        PropertyHolder holder = (PropertyHolder)holderObject;
        holder.importState(property.getValue());
      }
      else {
        // A null result (blank text, or a parse failure already logged) leaves the current value
        // untouched; a setter is preferred over writing the field directly.
        final Object value = parseValue(object, property, propertyInfo.valueType);
        if (value != null) {
          if (propertyInfo.setter != null) {
            propertyInfo.setter.invoke(object, value);
          }
          else {
            propertyInfo.propertyField.set(object, value);
          }
        }
      }
    }
    catch (Exception e) {
      String message = "Failed to assign property " + propertyInfo.name +
              " to object " + object.getClass().getSimpleName() + ": " + e.getMessage();
      throw new ImportException(message, e);
    }
  }

  /**
   * Parse failures are logged as warnings and give null, so one bad value drops only that property
   * instead of aborting the import.
   */
  static Object parseValue(@NotNull DbmObject object, @NotNull MutableNameAndValue property, @NotNull Type type) {
    final String propertyName = property.getName();
    String text = ModelSerializationFun.normalize(property.getValue());
    if (text == null) return null;
    try {
      return parseValue(text, type);
    }
    catch (ParseValueException pve) {
      Throwable cause = pve.getCause();
      String typeName = type instanceof Class ? ((Class)type).getSimpleName() : type.toString();
      String message = cause == null
                          ? String.format("Failed to parse property %s.%s (type %s): %s\nProperty text: %s\n", object.getClass().getSimpleName(), propertyName, typeName, pve.getMessage(), text)
                          : String.format("Failed to parse property %s.%s (type %s): %s\nException %s with message: %s\nProperty text: %s\n", object.getClass().getSimpleName(), propertyName, typeName, pve.getMessage(), cause.getClass().getSimpleName(), cause.getMessage(), text);
      LOG.warn(message);
      return null;
    }
    catch (Exception e) {
      String typeName = type instanceof Class ? ((Class)type).getSimpleName() : type.toString();
      String message = String.format("Failed to parse property %s.%s (type %s): exception %s with message: %s\nProperty text: %s\n", object.getClass().getSimpleName(), propertyName, typeName, e.getClass().getSimpleName(), e.getMessage(), text);
      LOG.warn(message, e);
      return null;
    }
  }

  /**
   * Maps each target type to a static one-String factory; a primitive and its boxed type share the
   * same method.
   */
  @NotNull
  private final static ImmutableMap<Type, Method> ourObjectParseMethods;

  static {
    // A factory that cannot be found makes class initialization fail with a RuntimeException.
    try {
      ourObjectParseMethods = ImmutableMap.<Type, Method>builder()
        .put(byte.class, Byte.class.getDeclaredMethod("parseByte", String.class))
        .put(Byte.class, Byte.class.getDeclaredMethod("parseByte", String.class))
        .put(short.class, Short.class.getDeclaredMethod("parseShort", String.class))
        .put(Short.class, Short.class.getDeclaredMethod("parseShort", String.class))
        .put(int.class, Integer.class.getDeclaredMethod("parseInt", String.class))
        .put(Integer.class, Integer.class.getDeclaredMethod("parseInt", String.class))
        .put(long.class, Long.class.getDeclaredMethod("parseLong", String.class))
        .put(Long.class, Long.class.getDeclaredMethod("parseLong", String.class))
        .put(DataType.class, DataTypeFactory.class.getDeclaredMethod("deserialize", String.class))
        .put(SequenceIdentity.class, SequenceIdentity.class.getDeclaredMethod("of", String.class))
        .put(LengthUnit.class, LengthUnit.class.getDeclaredMethod("of", String.class))
        .build();
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Only plain Class types are handled, tried in order: String, boolean, the table of factories,
   * Date, enums, BigInteger, and otherwise ParseValueException.
   */
  static Object parseValue(@NotNull String text, @NotNull Type type) throws ParseValueException {
    assert type instanceof Class;
    Class<?> clazz = (Class<?>)type;
    if (clazz == String.class) {
      // special case: String
      return text;
    }
    else if (clazz == Boolean.class || clazz == Boolean.TYPE) {
      // special case: boolean
      char c = Character.toUpperCase(text.isEmpty() ? '0' : text.charAt(0));
      // Digits 1-9, '+', 'Y' and 'T' mean true
      return c >= '1' && c <= '9' || c == '+' || c == 'Y' || c == 'T';
    }
    else if (ourObjectParseMethods.containsKey(clazz)) {
      // special case: most of the other atomic types
      Method method = ourObjectParseMethods.get(clazz);
      // A factory's own exception arrives wrapped by invoke, e.g. "abc" for an int, and is
      // rethrown as ParseValueException.
      Object value;
      try {
        value = method.invoke(null, text); // the methods are static
      }
      catch (Exception e) {
        String message = "Failed to convert \"" + text + "\" into an instance of " + type + ": " + e.getMessage();
        throw new ParseValueException(message, e);
      }
      return value;
    }
    else if (clazz == Date.class) {
      try {
        // Timestamp text is parsed by PropertyConverter, and its parsing exception is rewrapped.
        return PropertyConverter.parseTimestamp(text);
      }
      catch (TimestampParsingException tpe) {
        throw new ParseValueException(tpe);
      }
    }
    else if (clazz.isEnum()) {
      // Enumeration. Currently we are using names (not ordinal numbers)
      return Enum.valueOf((Class<Enum>)clazz, text);
    }
    else if (clazz == BigInteger.class) {
      // Non-numeric text throws NumberFormatException, also handled by the caller's general catch.
      return new BigInteger(text);
    }
    else {
      // complex type
      String message = "Unknown how to convert \"" + text + "\" into an instance of " + type;
      // Reached for every other class, such as collections or model objects.
      throw new ParseValueException(message);
    }
  }
}
