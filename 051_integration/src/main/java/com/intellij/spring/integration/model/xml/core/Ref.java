/*
 * Models an element whose single mandatory attribute names a bean.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface Ref extends SpringIntegrationDomElement {

  /**
   * No RequiredBeanType is given, so a bean of any type can be resolved here.
   */
  @NotNull
  @Required
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getBean();
}
