// Stand-in for the Spring plug-in's converter of bean name lists: names separated by commas, semicolons or white space, each the bean of that name in the value's model (names of no bean left out).
package com.intellij.spring.model.converters;

import com.intellij.psi.PsiFile;
import com.intellij.spring.CommonSpringModel;
import com.intellij.spring.model.utils.SpringModelUtils;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SpringBeanListConverter extends Converter<List<SpringBeanPointer>> {
  @Override
  public List<SpringBeanPointer> fromString(String s, ConvertContext context) {
    PsiFile file = context.getFile();
    CommonSpringModel model = s == null || file == null ? null : SpringModelUtils.getSpringModel(file);
    List<SpringBeanPointer> result = new ArrayList<>();
    for (String name : model == null ? new String[0] : s.trim().split("[,;\\s]+")) {
      SpringBeanPointer pointer = name.isEmpty() ? null : model.findBeanByName(name);
      if (pointer != null) result.add(pointer);
    }
    return result;
  }

  @Override
  public String toString(List<SpringBeanPointer> pointers, ConvertContext context) {
    return pointers == null ? null : pointers.stream().map(SpringBeanPointer::getName).collect(Collectors.joining(","));
  }
}
