/*
 * DOM model of the Spring Data JPA auditing XML element, exposing a reference to an auditor-aware
 * bean and a flag for setting dates.
 */
package com.intellij.spring.data.model.jpa;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface Auditing extends SpringJpaDomElement {

  /**
   * The reference resolves to a Spring bean and must be typed as one of the two listed
   * AuditorAware interfaces.
   */
  @Convert(value=SpringBeanResolveConverter.class)
  @RequiredBeanType({"org.synyx.hades.domain.auditing.AuditorAware","org.springframework.data.domain.AuditorAware"})
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getAuditorAwareRef();

  @NotNull
  GenericAttributeValue<Boolean> getSetDates();


}
