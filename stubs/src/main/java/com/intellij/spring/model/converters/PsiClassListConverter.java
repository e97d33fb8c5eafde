// Stand-in for the Spring plug-in's converter of class name lists: names separated by commas or white space, each the class of that name in the value's project (names of no class left out).
package com.intellij.spring.model.converters;

import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

public class PsiClassListConverter extends Converter<Collection<PsiClass>> {
  @Override
  public Collection<PsiClass> fromString(String s, ConvertContext context) {
    Collection<PsiClass> result = new ArrayList<>();
    for (String name : s == null || context.getProject() == null ? new String[0] : s.trim().split("[,\\s]+")) {
      PsiClass aClass = name.isEmpty() ? null : JavaPsiFacade.getInstance(context.getProject()).findClass(name, GlobalSearchScope.allScope(context.getProject()));
      if (aClass != null) result.add(aClass);
    }
    return result;
  }

  @Override
  public String toString(Collection<PsiClass> classes, ConvertContext context) {
    return classes == null ? null : classes.stream().map(PsiClass::getQualifiedName).collect(Collectors.joining(","));
  }
}
