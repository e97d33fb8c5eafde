// Stand-in for the Spring plug-in's bean list converter: names separated by commas, semicolons or white space, each the bean of that name or alias in the value's Spring model (unknown names left out).
package com.intellij.spring.model.converters;

import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SpringBeanListConverter extends Converter<List<SpringBeanPointer>> {
  @Override
  public List<SpringBeanPointer> fromString(String s, ConvertContext context) {
    List<SpringBeanPointer> result = new ArrayList<>();
    for (String name : s.trim().split("[,;\\s]+")) {
      SpringBeanPointer pointer = name.isEmpty() ? null : new SpringBeanResolveConverter().fromString(name, context);
      if (pointer != null) result.add(pointer);
    }
    return result;
  }

  @Override
  public String toString(List<SpringBeanPointer> pointers, ConvertContext context) {
    return pointers.stream().map(SpringBeanPointer::getName).collect(Collectors.joining(","));
  }
}
