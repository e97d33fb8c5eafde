// Stand-in for the host's XML bean binding: reads and writes a bean's public fields and get/set properties as <option name=".." value=".."/> children
// (collections of beans or texts as a "list" of their elements, arrays of beans or plain values as an "array", a bean of a @Tag class as its element) in an element named by the bean class's @Tag; a filter leaves out values.
package com.intellij.util.xmlb;

import com.intellij.util.xmlb.annotations.AbstractCollection;
import com.intellij.util.xmlb.annotations.Tag;
import org.jdom.Element;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class XmlSerializer {
  /**
   * A new bean filled from the element. A collection option holds one child per item (inside a "list" tag unless the
   * collection is declared without one), each tagged as its bean class's @Tag says.
   */
  public static <T> T deserialize(Element element, Class<T> beanClass) {
    try {
      return deserializeInto(beanClass.getDeclaredConstructor().newInstance(), element);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot read " + beanClass.getName(), e);
    }
  }

  /** Fills the bean from the element's options, as deserialize does; options it has no property for are left alone. */
  public static <T> T deserializeInto(T bean, Element element) {
    Class<?> beanClass = bean.getClass();
    try {
      for (Element option : (List<Element>)element.getChildren("option")) {
        String name = option.getAttributeValue("name");
        Field field = findField(beanClass, name);
        if (field != null) {
          AbstractCollection c = field.getAnnotation(AbstractCollection.class);
          if (Collection.class.isAssignableFrom(field.getType())) {
            Element items = c != null && !c.surroundWithTag() ? option : option.getChild("list");
            field.set(bean, items == null ? new ArrayList<>() : readItems(items, c == null ? new Class[0] : c.elementTypes()));
          }
          else {
            field.set(bean, convert(option.getAttributeValue("value"), field.getType()));
          }
          continue;
        }
        for (Method getter : beanClass.getMethods()) {
          Method setter = setterFor(beanClass, getter);
          if (setter != null && propertyName(getter).equals(name)) {
            Class<?> type = getter.getReturnType();
            setter.invoke(bean, type.isArray() ? readArray(option.getChild("array"), type.getComponentType())
                                               : Collection.class.isAssignableFrom(type) ? readItems(option.getChild("list"), itemClass(getter))
                                               : type.isAnnotationPresent(Tag.class) ? readBean(option.getChild(tagName(type)), type)
                                               : convert(option.getAttributeValue("value"), type));
          }
        }
      }
      return bean;
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot read " + beanClass.getName(), e);
    }
  }

  /**
   * The bean's element, named as its class's @Tag says, else after its class: an option per public field and get/set property of a plain value (text,
   * number, flag, enum) that is set, and per array of beans (an "array" of their elements); other values are not written.
   */
  public static Element serialize(Object bean) {
    return serialize(bean, null);
  }

  /** Adds the bean's options, as serialize writes them, to the element. */
  public static void serializeInto(Object bean, Element element, SerializationFilter filter) {
    for (Object option : new ArrayList<>(serialize(bean, filter).getChildren())) element.addContent(((Element)option).detach());
  }

  /** As above, leaving out the values that the filter does not accept next to those of a new bean of the class. */
  public static Element serialize(Object bean, SerializationFilter filter) {
    Element element = new Element(tagName(bean.getClass()));
    try {
      Object defaults = filter == null ? null : bean.getClass().getDeclaredConstructor().newInstance();
      for (Field field : bean.getClass().getFields()) {
        if (findField(bean.getClass(), field.getName()) != null && (filter == null || filter.accepts(field.get(bean), field.get(defaults)))) {
          writeOption(element, field.getName(), field.get(bean));
        }
      }
      for (Method getter : bean.getClass().getMethods()) {
        if (setterFor(bean.getClass(), getter) != null && (filter == null || filter.accepts(getter.invoke(bean), getter.invoke(defaults)))) {
          writeOption(element, propertyName(getter), getter.invoke(bean));
        }
      }
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot write " + bean.getClass().getName(), e);
    }
    return element;
  }

  private static void writeOption(Element parent, String name, Object value) {
    Element option = new Element("option").setAttribute("name", name);
    if (value != null && value.getClass().isArray()) {
      Element array = new Element("array");
      for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++) {
        Object item = java.lang.reflect.Array.get(value, i);
        array.addContent(item instanceof String || item instanceof Number || item instanceof Boolean
                         ? new Element("option").setAttribute("value", item.toString()) : serialize(item));
      }
      parent.addContent(option.addContent(array));
    }
    else if (value != null && value.getClass().isAnnotationPresent(Tag.class)) {
      parent.addContent(option.addContent(serialize(value)));
    }
    else if (value instanceof Collection) {
      Element list = new Element("list");
      for (Object item : (Collection<?>)value) {
        list.addContent(item instanceof String ? new Element("option").setAttribute("value", (String)item) : serialize(item));
      }
      parent.addContent(option.addContent(list));
    }
    else if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Enum) {
      parent.addContent(option.setAttribute("value", value instanceof Enum ? ((Enum<?>)value).name() : value.toString()));
    }
  }

  private static Object readArray(Element array, Class<?> itemType) {
    List<Element> items = array == null ? List.of() : (List<Element>)array.getChildren();
    Object result = java.lang.reflect.Array.newInstance(itemType, items.size());
    for (int i = 0; i < items.size(); i++) {
      Element item = items.get(i);
      java.lang.reflect.Array.set(result, i, "option".equals(item.getName()) ? convert(item.getAttributeValue("value"), itemType) : deserialize(item, itemType));
    }
    return result;
  }

  private static Object readBean(Element element, Class<?> type) {
    return element == null ? null : deserialize(element, type);
  }

  private static List<Object> readItems(Element parent, Class[] elementTypes) {
    List<Object> items = new ArrayList<>();
    if (parent == null) return items;
    for (Element child : (List<Element>)parent.getChildren()) {
      if ("option".equals(child.getName())) items.add(child.getAttributeValue("value"));
      for (Class<?> type : elementTypes) {
        if (tagName(type).equals(child.getName())) items.add(deserialize(child, type));
      }
    }
    return items;
  }

  /** A bean's tag: its class's @Tag, else the class's simple name. */
  private static String tagName(Class<?> type) {
    Tag tag = type.getAnnotation(Tag.class);
    return tag != null && !tag.value().isEmpty() ? tag.value() : type.getSimpleName();
  }

  /** The item class of a collection property (List<Item>), as an array for readItems. */
  private static Class[] itemClass(Method getter) {
    java.lang.reflect.Type type = getter.getGenericReturnType();
    if (type instanceof java.lang.reflect.ParameterizedType) {
      java.lang.reflect.Type item = ((java.lang.reflect.ParameterizedType)type).getActualTypeArguments()[0];
      if (item instanceof Class) return new Class[]{(Class<?>)item};
    }
    return new Class[0];
  }

  private static Field findField(Class<?> beanClass, String name) {
    for (Field f : beanClass.getFields()) {
      int m = f.getModifiers();
      if (f.getName().equals(name) && !Modifier.isStatic(m) && !Modifier.isFinal(m)) return f;
    }
    return null;
  }

  private static Object convert(String value, Class<?> type) {
    if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(value);
    if (type == int.class || type == Integer.class) return Integer.parseInt(value);
    if (type.isEnum()) return Enum.valueOf((Class<Enum>)type, value);
    return value;
  }

  private static String propertyName(Method getter) {
    String n = getter.getName().startsWith("is") ? getter.getName().substring(2) : getter.getName().substring(3);
    return Character.toLowerCase(n.charAt(0)) + n.substring(1);
  }

  /** The public setter that pairs with a public getter (getX/isX), or null. */
  static Method setterFor(Class<?> beanClass, Method getter) {
    String n = getter.getName();
    if (getter.getParameterCount() != 0 || getter.getDeclaringClass() == Object.class || Modifier.isStatic(getter.getModifiers())) return null;
    String base = n.startsWith("get") && n.length() > 3 ? n.substring(3) : n.startsWith("is") && n.length() > 2 ? n.substring(2) : null;
    if (base == null) return null;
    try {
      return beanClass.getMethod("set" + base, getter.getReturnType());
    }
    catch (NoSuchMethodException e) {
      return null;
    }
  }
}
