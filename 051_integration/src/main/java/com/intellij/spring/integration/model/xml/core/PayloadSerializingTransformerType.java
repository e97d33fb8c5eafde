/*
 * Transformer that takes a serializer bean reference and poller children.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PayloadSerializingTransformerType extends SpringIntegrationDomElement {


  /**
   * serializer holds a bean name resolved by SpringBeanResolveConverter and limited to Spring core
   * Serializer beans. An unset or unresolved name gives a null value.
   */
  @RequiredBeanType("org.springframework.core.serializer.Serializer")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getSerializer();


  @NotNull
  List<Poller> getPollers();
}
