/*
 * Models a converter element that can name its converter by a ref attribute, resolved with no
 * required bean type, or by a nested bean child.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface Converter extends SpringIntegrationDomElement, EndpointDomBean {
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getRef();

  @NotNull
  SpringBean getBean();
}
