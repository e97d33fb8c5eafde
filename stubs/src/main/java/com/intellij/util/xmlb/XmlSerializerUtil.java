// Stand-in for the host's bean helpers: copies public fields and get/set properties.
package com.intellij.util.xmlb;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class XmlSerializerUtil {
  public static <T> void copyBean(T from, T to) {
    try {
      // Copies every public field and get/set pair and ignores @Transient, unlike the host's copy,
      // which skips @Transient members.
      for (Field f : from.getClass().getFields()) {
        int m = f.getModifiers();
        if (!Modifier.isStatic(m) && !Modifier.isFinal(m)) f.set(to, f.get(from));
      }
      for (Method getter : from.getClass().getMethods()) {
        Method setter = XmlSerializer.setterFor(from.getClass(), getter);
        if (setter != null) setter.invoke(to, getter.invoke(from));
      }
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
