/*
 * DOM attributes shared by Spring Data JPA repository XML elements. They cover a custom
 * implementation bean, the implementation postfix, the query lookup strategy, the factory class,
 * and references to the transaction manager and entity manager factory beans.
 */
package com.intellij.spring.data.model.jpa;

import com.intellij.psi.PsiClass;
import com.intellij.spring.data.model.repository.QueryStrategy;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface SpringJpaRepositoryBase extends SpringJpaDomElement {

  /**
   * The reference resolves to a bean through SpringBeanResolveConverter, and unlike the
   * transaction manager reference it requires no bean type.
   */
  @Convert(value=SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getCustomImplRef();

  @NotNull
  GenericAttributeValue<String> getRepositoryImplPostfix();

  @NotNull
  GenericAttributeValue<QueryStrategy> getQueryLookupStrategy();

  @NotNull
  GenericAttributeValue<PsiClass> getFactoryClass();

  /**
   * Only beans of PlatformTransactionManager type are accepted as targets of this reference.
   */
  @Convert(value=SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.transaction.PlatformTransactionManager")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getTransactionManagerRef();

  @Convert(value=SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getEntityManagerFactoryRef();
}
