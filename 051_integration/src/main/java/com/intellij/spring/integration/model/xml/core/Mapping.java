/*
 * One mapping entry that ties a value or a Java type to a channel.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.psi.PsiType;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface Mapping extends SpringIntegrationDomElement {

  /**
   * value stays plain text while type is converted to a PsiType, and neither attribute is marked
   * required.
   */
  @NotNull
  GenericAttributeValue<String> getValue();

  @NotNull
  GenericAttributeValue<PsiType> getType();

  /**
   * channel must name a MessageChannel bean and is resolved to a pointer.
   */
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getChannel();
}
