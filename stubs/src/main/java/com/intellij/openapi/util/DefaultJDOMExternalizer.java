// Stand-in for the host's reflective settings storage: public fields (of public classes or not) as <option name=".." value=".."/>.
package com.intellij.openapi.util;

import org.jdom.Element;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class DefaultJDOMExternalizer {
  public static void writeExternal(Object data, Element parentNode) throws WriteExternalException {
    for (Field f : data.getClass().getFields()) {
      if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
      try {
        f.setAccessible(true);
        Object value = f.get(data);
        if (value != null) parentNode.addContent(new Element("option").setAttribute("name", f.getName()).setAttribute("value", value.toString()));
      }
      catch (IllegalAccessException e) {
        throw new WriteExternalException(e.getMessage());
      }
    }
  }

  public static void readExternal(Object data, Element parentNode) throws InvalidDataException {
    for (Object o : parentNode.getChildren("option")) {
      Element option = (Element)o;
      try {
        Field f = data.getClass().getField(option.getAttributeValue("name"));
        f.setAccessible(true);
        String value = option.getAttributeValue("value");
        Class<?> type = f.getType();
        // Only boolean, int and String fields are read back; an option for a field of any other
        // type, such as a long written as value="5", is skipped, unlike the host's, which reads
        // more types.
        if (type == boolean.class) f.setBoolean(data, Boolean.parseBoolean(value));
        else if (type == int.class) f.setInt(data, Integer.parseInt(value));
        else if (type == String.class) f.set(data, value);
      }
      catch (NoSuchFieldException ignored) {
      }
      catch (IllegalAccessException | NumberFormatException e) {
        throw new InvalidDataException(e.getMessage());
      }
    }
  }
}
