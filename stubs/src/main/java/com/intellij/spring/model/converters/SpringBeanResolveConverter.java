// Stand-in for the Spring plug-in's bean reference converter: a name resolves to the bean of that name or alias in the value's Spring model.
package com.intellij.spring.model.converters;

import com.intellij.psi.PsiFile;
import com.intellij.spring.CommonSpringModel;
import com.intellij.spring.model.utils.SpringModelUtils;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.ResolvingConverter;

public class SpringBeanResolveConverter extends ResolvingConverter<SpringBeanPointer> {
  @Override
  public SpringBeanPointer fromString(String s, ConvertContext context) {
    PsiFile file = context.getFile();
    CommonSpringModel model = s == null || file == null ? null : SpringModelUtils.getSpringModel(file);
    return model == null ? null : model.findBeanByName(s.trim());
  }

  @Override
  public String toString(SpringBeanPointer pointer, ConvertContext context) {
    return pointer == null ? null : pointer.getName();
  }
}
