// Stand-in for the Spring plug-in's package scan (component-scan like elements and annotations): the packages it scans and the beans it finds there.
package com.intellij.spring.model.xml.context;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiPackage;
import com.intellij.spring.model.jam.utils.filters.SpringContextFilter;
import com.intellij.spring.model.xml.CommonSpringBean;

import java.util.Set;

public interface SpringBeansPackagesScan {
  Set<PsiPackage> getPsiPackages();

  Set<CommonSpringBean> getScannedElements(Module module);

  boolean useDefaultFilters();

  Set<SpringContextFilter.Exclude> getExcludeContextFilters();

  Set<SpringContextFilter.Include> getIncludeContextFilters();
}
