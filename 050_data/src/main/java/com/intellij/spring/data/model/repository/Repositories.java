/*
 * Declares the base-package attribute that chooses which repository interfaces the element turns
 * into beans.
 */
package com.intellij.spring.data.model.repository;

import com.intellij.psi.PsiPackage;
import com.intellij.spring.model.converters.PackageListConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.context.SpringBeansPackagesScan;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import java.util.Collection;

/**
 * A repositories element: the repository interfaces in its base packages are beans.
 */
public interface Repositories extends DomSpringBean, SpringBeansPackagesScan {
  /**
   * The package list is converted to packages; in the test, base-package b.other gives
   * ownerRepository but not petRepository from a.repo.
   */
  @Required
  @Convert(PackageListConverter.class)
  GenericAttributeValue<Collection<PsiPackage>> getBasePackage();
}
