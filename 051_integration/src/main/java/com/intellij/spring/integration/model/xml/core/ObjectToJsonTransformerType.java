/*
 * Object-to-JSON transformer: an optional object-mapper bean, poller children and a content type.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ObjectToJsonTransformerType extends SpringIntegrationDomElement {

  /**
   * object-mapper must name a bean of the Jackson ObjectMapper class given here, the same rule as
   * in JsonToObjectTransformerType.
   */
  @RequiredBeanType("org.codehaus.jackson.map.ObjectMapper")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getObjectMapper();

  @NotNull
  List<Poller> getPollers();

  /**
   * content-type may be absent, but an empty value is flagged.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getContentType();
}
