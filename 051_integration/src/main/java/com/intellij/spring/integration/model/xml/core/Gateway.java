/*
 * Models a gateway element as a Spring bean. service-interface names a Java interface, and the
 * default and error channels resolve to MessageChannel beans. Method children carry per-method
 * settings. GatewayImpl reports the service-interface text as the bean class, so that attribute
 * decides the type the gateway bean shows as.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.psi.PsiClass;
import com.intellij.psi.util.ClassKind;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.ClassTemplate;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@RequiredBeanType("NO__STATIC__BEAN__CLASS")
public interface Gateway extends EndpointDomBean, SpringIntegrationDomElement {

  /**
   * Converted to a PsiClass, and the class template kind marks an interface as the expected kind.
   */
  @ClassTemplate(kind = ClassKind.INTERFACE)
  @NotNull
  GenericAttributeValue<PsiClass> getServiceInterface();

  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getDefaultRequestChannel();

  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getDefaultReplyChannel();

  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getErrorChannel();

  @NotNull
  GenericAttributeValue<Integer> getDefaultRequestTimeout();

  @NotNull
  GenericAttributeValue<Integer> getDefaultReplyTimeout();


  /**
   * One GatewayMethod for each method child tag, or an empty list when there are none.
   */
  @NotNull
  List<GatewayMethod> getMethods();

  /**
   * async-executor must name a bean of type java.util.concurrent.Executor.
   */
  @RequiredBeanType("java.util.concurrent.Executor")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getAsyncExecutor();
}
