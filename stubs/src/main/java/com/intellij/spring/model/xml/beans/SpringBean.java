// Stand-in for the Spring plug-in's bean element: id, names (the first the bean's name where no id is given, the others aliases), class, scope and properties.
package com.intellij.spring.model.xml.beans;

import com.intellij.psi.PsiClass;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Takes the bean's name from its id, else the first name-attribute entry split on commas,
 * semicolons or whitespace; other entries are aliases.
 */
public interface SpringBean extends DomSpringBean {
  GenericAttributeValue<String> getName();

  GenericAttributeValue<PsiClass> getClazz();

  GenericAttributeValue<SpringBeanScope> getScope();

  List<SpringProperty> getProperties();

  @Override
  default String getClassName() {
    return getClazz().getStringValue();
  }

  @Override
  default PsiClass getBeanClass() {
    return getClazz().getValue();
  }

  @Override
  default String getBeanName() {
    String id = getId().getStringValue();
    return id != null ? id : names().isEmpty() ? null : names().get(0);
  }

  @Override
  default String[] getAliases() {
    List<String> names = names();
    if (getId().getStringValue() == null && !names.isEmpty()) names.remove(0);
    return names.toArray(new String[0]);
  }

  private List<String> names() {
    String names = getName().getStringValue();
    List<String> result = new ArrayList<>(names == null ? List.of() : Arrays.asList(names.trim().split("[,;\\s]+")));
    result.remove("");
    return result;
  }
}
