/*
 * Base contract for handler-backed endpoints: a bean referenced through ref, a method chosen
 * through method, or an inner bean child.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.psi.PsiMethod;
import com.intellij.spring.integration.converters.HandlerEndpointMethodConverter;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface HandlerEndpoint extends SpringIntegrationDomElement {

  /**
   * ref has no RequiredBeanType, so any bean name resolves here.
   */
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getRef();

  /**
   * HandlerEndpointMethodConverter turns the method name into a PsiMethod.
   */
  @Convert(value = HandlerEndpointMethodConverter.class)
  @NotNull
  GenericAttributeValue<PsiMethod> getMethod();

  @NotNull
  SpringBean getBean();

}
