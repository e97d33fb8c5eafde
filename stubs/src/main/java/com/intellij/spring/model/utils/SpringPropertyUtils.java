// Stand-in for the Spring plug-in's property helpers: a bean element's property by name, and its value text.
package com.intellij.spring.model.utils;

import com.intellij.spring.model.xml.CommonSpringBean;
import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.model.xml.beans.SpringProperty;
import com.intellij.spring.model.xml.beans.SpringPropertyDefinition;
import com.intellij.util.xml.GenericDomValue;

public class SpringPropertyUtils {
  public static SpringPropertyDefinition findPropertyByName(CommonSpringBean bean, String name) {
    if (!(bean instanceof SpringBean)) return null;
    for (SpringProperty property : ((SpringBean)bean).getProperties()) {
      if (name.equals(property.getPropertyName())) return property;
    }
    return null;
  }

  public static String getPropertyStringValue(CommonSpringBean bean, String name) {
    SpringPropertyDefinition property = findPropertyByName(bean, name);
    GenericDomValue<?> value = property == null ? null : property.getValueElement();
    return value == null ? null : value.getStringValue();
  }
}
