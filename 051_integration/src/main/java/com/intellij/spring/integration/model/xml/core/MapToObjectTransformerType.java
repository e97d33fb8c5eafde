/*
 * Map-to-object transformer: a target type, a ref bean and poller children.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.psi.PsiType;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MapToObjectTransformerType extends SpringIntegrationDomElement {

  @NotNull
  GenericAttributeValue<PsiType> getType();

  /**
   * Unlike most references in this package, ref carries no RequiredBeanType, so any bean name
   * resolves.
   */
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getRef();

  @NotNull
  List<Poller> getPollers();
}
