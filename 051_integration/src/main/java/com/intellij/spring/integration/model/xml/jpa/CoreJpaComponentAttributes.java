/*
 * Core JPA attributes mixed into every JPA adapter and gateway shown here. They cover three ways
 * to reach persistence (a factory, manager or operations bean), the entity class, three query
 * forms and auto startup.
 */
package com.intellij.spring.integration.model.xml.jpa;

import com.intellij.psi.PsiClass;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface CoreJpaComponentAttributes {

  /**
   * Each of the three persistence references below resolves to a bean of its stated type. This
   * interface marks none of them as required.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("javax.persistence.EntityManagerFactory")
  @NotNull GenericAttributeValue<SpringBeanPointer> getEntityManagerFactory();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("javax.persistence.EntityManager")
  @NotNull GenericAttributeValue<SpringBeanPointer> getEntityManager();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.jpa.core.JpaOperations")
  @NotNull GenericAttributeValue<SpringBeanPointer> getJpaOperations();

  /**
   * Typed as PsiClass, so the attribute resolves to a Java class in the project rather than to a
   * bean.
   */
  @NotNull GenericAttributeValue<PsiClass> getEntityClass();

  /**
   * This and the next two attributes are alternative ways to give the query, each kept as raw
   * text.
   */
  @NotNull GenericAttributeValue<String> getJpaQuery();

  @NotNull GenericAttributeValue<String> getNativeQuery();

  @NotNull GenericAttributeValue<String> getNamedQuery();

  @NotNull GenericAttributeValue<Boolean> getAutoStartup();


}
