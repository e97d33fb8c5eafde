// Stand-in for the Spring plug-in's package list converter: names separated by commas, semicolons or white space, each the package of that name.
package com.intellij.spring.model.converters;

import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiPackage;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

public class PackageListConverter extends Converter<Collection<PsiPackage>> {
  @Override
  public Collection<PsiPackage> fromString(String s, ConvertContext context) {
    Collection<PsiPackage> result = new ArrayList<>();
    for (String name : s.trim().split("[,;\\s]+")) {
      PsiPackage psiPackage = name.isEmpty() ? null : JavaPsiFacade.getInstance(context.getProject()).findPackage(name);
      if (psiPackage != null) result.add(psiPackage);
    }
    return result;
  }

  @Override
  public String toString(Collection<PsiPackage> packages, ConvertContext context) {
    return packages.stream().map(PsiPackage::getQualifiedName).collect(Collectors.joining(","));
  }
}
