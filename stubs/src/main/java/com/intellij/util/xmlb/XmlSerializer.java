// Stand-in for the host's XML bean binding: reads a bean's public fields and get/set properties from <option name=".." value=".."/> children.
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
      T bean = beanClass.getDeclaredConstructor().newInstance();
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
            setter.invoke(bean, convert(option.getAttributeValue("value"), getter.getReturnType()));
          }
        }
      }
      return bean;
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot read " + beanClass.getName(), e);
    }
  }

  /** The bean's element, named after its class: plain (its properties are not written). */
  public static Element serialize(Object bean) {
    return new Element(bean.getClass().getSimpleName());
  }

  private static List<Object> readItems(Element parent, Class[] elementTypes) {
    List<Object> items = new ArrayList<>();
    for (Element child : (List<Element>)parent.getChildren()) {
      for (Class<?> type : elementTypes) {
        Tag tag = type.getAnnotation(Tag.class);
        String tagName = tag != null && !tag.value().isEmpty() ? tag.value() : type.getSimpleName();
        if (tagName.equals(child.getName())) items.add(deserialize(child, type));
      }
    }
    return items;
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
