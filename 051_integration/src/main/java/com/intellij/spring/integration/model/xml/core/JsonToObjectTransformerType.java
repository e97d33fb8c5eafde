/*
 * JSON-to-object transformer: a target type, an optional object-mapper bean and poller children.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.psi.PsiType;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface JsonToObjectTransformerType extends SpringIntegrationDomElement {

  /**
   * Converted to a PsiType, so the type text is resolved against the project's classes.
   */
  @NotNull
  GenericAttributeValue<PsiType> getType();

  /**
   * object-mapper must name a bean of the Jackson 1 ObjectMapper class given here.
   */
  @RequiredBeanType("org.codehaus.jackson.map.ObjectMapper")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getObjectMapper();

  @NotNull
  List<Poller> getPollers();
}
