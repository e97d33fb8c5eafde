/*
 * Describes repository scanning for a DOM-backed Spring bean through the component-scan contract:
 * the packages come from the base-package attribute, and the scanned elements are picked from the
 * module's repositories. Filtering is fixed, with default filters on and no explicit include or
 * exclude filters.
 */
package com.intellij.spring.data.model.repository.impl;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiPackage;
import com.intellij.spring.data.model.jpa.JpaRepositoriesUtil;
import com.intellij.spring.data.model.repository.Repositories;
import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.model.jam.utils.SpringJamUtils;
import com.intellij.spring.model.jam.utils.filters.SpringContextFilter;
import com.intellij.spring.model.xml.CommonSpringBean;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public abstract class RepositoriesImpl extends DomSpringBeanImpl implements Repositories {

  public String getClassName() {
    return null;
  }

  @Override
  public @NotNull Set<PsiPackage> getPsiPackages() {
    final Collection<PsiPackage> psiPackages = getBasePackage().getValue();
    // An unset or unresolved attribute yields null, which becomes an empty set; otherwise the
    // packages are copied into a new HashSet.
    return psiPackages == null ? Collections.emptySet() : new HashSet<>(psiPackages);
  }

  @Override
  public @NotNull Set<CommonSpringBean> getScannedElements(@NotNull Module module) {
    // Every repository found in the module is a candidate, and SpringJamUtils selects among them
    // using this scan definition.
    return SpringJamUtils.getComponentScanStereotypeElements(module, this, JpaRepositoriesUtil.getAllRepositories(module));
  }

  @Override
  public boolean useDefaultFilters() {
    return true;
  }

  @Override
  public @NotNull Set<SpringContextFilter.Exclude> getExcludeContextFilters() {
    return Collections.emptySet();
  }

  @Override
  public @NotNull Set<SpringContextFilter.Include> getIncludeContextFilters() {
    return Collections.emptySet();
  }
}
