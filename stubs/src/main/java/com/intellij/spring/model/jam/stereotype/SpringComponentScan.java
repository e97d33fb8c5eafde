// Stand-in for the Spring plug-in's component-scan annotation element: the packages its annotation names (value, basePackages), else the annotated class's package; default filters only.
package com.intellij.spring.model.jam.stereotype;

import com.intellij.jam.JamElement;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamAttributeMeta;
import com.intellij.jam.reflect.JamStringAttributeMeta;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.spring.model.jam.utils.filters.SpringContextFilter;
import com.intellij.spring.model.xml.context.SpringBeansPackagesScan;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SpringComponentScan implements JamElement, SpringBeansPackagesScan {
  public static final JamStringAttributeMeta.Collection<String> VALUE_ATTRIBUTE_META = JamAttributeMeta.collectionString("value");
  public static final JamStringAttributeMeta.Collection<String> BASE_PACKAGE_ATTR_META = JamAttributeMeta.collectionString("basePackages");
  public static final JamAttributeMeta<Boolean> USE_DEFAULT = new JamAttributeMeta<>("useDefaultFilters") {};
  public static final JamAttributeMeta<Object> INCLUDE_FILTERS_ATTR_META = new JamAttributeMeta<>("includeFilters") {};
  public static final JamAttributeMeta<Object> EXCLUDE_FILTERS_ATTR_META = new JamAttributeMeta<>("excludeFilters") {};
  private final PsiClass myClass;

  protected SpringComponentScan(PsiClass psiClass) {
    myClass = psiClass;
  }

  protected SpringComponentScan(PsiAnnotation annotation) {
    this(PsiTreeUtil.getParentOfType(annotation, PsiClass.class));
  }

  protected abstract JamAnnotationMeta getAnnotationMeta();

  @Override
  public Set<PsiPackage> getPsiPackages() {
    Set<PsiPackage> result = new LinkedHashSet<>();
    PsiAnnotation annotation = getAnnotationMeta().getAnnotation(myClass);
    for (JamAttributeMeta<?> attribute : new JamAttributeMeta<?>[]{VALUE_ATTRIBUTE_META, BASE_PACKAGE_ATTR_META}) {
      PsiAnnotationMemberValue value = annotation == null ? null : annotation.findAttributeValue(attribute.getAttributeLink());
      // Only one string literal is read; an array such as {"a", "b"} adds nothing, unlike the
      // plug-in, which reads arrays.
      Object text = value instanceof PsiLiteralExpression ? ((PsiLiteralExpression)value).getValue() : null;
      if (text instanceof String) {
        for (String name : ((String)text).split("[,;\\s]+")) {
          if (!name.isEmpty()) result.add(new PsiPackage(name));
        }
      }
    }
    String qualifiedName = myClass.getQualifiedName();
    if (result.isEmpty() && qualifiedName != null && qualifiedName.contains(".")) {
      result.add(new PsiPackage(qualifiedName.substring(0, qualifiedName.lastIndexOf('.'))));
    }
    return result;
  }

  @Override
  public boolean useDefaultFilters() {
    // Always true here, even where the annotation sets useDefaultFilters to false, which the
    // plug-in honours.
    return true;
  }

  @Override
  public Set<SpringContextFilter.Exclude> getExcludeContextFilters() {
    // Empty whatever filters the annotation lists, unlike the plug-in.
    return Collections.emptySet();
  }

  @Override
  public Set<SpringContextFilter.Include> getIncludeContextFilters() {
    return Collections.emptySet();
  }
}
