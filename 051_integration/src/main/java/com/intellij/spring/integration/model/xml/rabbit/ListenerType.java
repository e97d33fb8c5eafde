/*
 * Declares the attributes of a listener element. The queues it reads from are given either as
 * plain queue-names text or as queue bean references. The required ref names the handling bean.
 * The method attribute resolves to a Java method through a dedicated converter. Reply routing is
 * set by two plain-text attributes.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.psi.PsiMethod;
import com.intellij.spring.integration.converters.RabbitListenerTypeRefMethodConverter;
import com.intellij.spring.model.converters.SpringBeanListConverter;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ListenerType {
  @NotNull
  GenericAttributeValue<String> getId();
  /**
   * Kept as raw text, so these queue names are not resolved or checked against beans.
   */
  @NotNull
  GenericAttributeValue<String> getQueueNames();
  /**
   * The list converter resolves a value that can name several beans, and each one must be a Queue.
   */
  @NotNull
  @Convert(SpringBeanListConverter.class)
  @RequiredBeanType("org.springframework.amqp.core.Queue")
  GenericAttributeValue<List<SpringBeanPointer>> getQueues();
  /**
   * Required, so the listener element is flagged when ref is left out.
   */
  @NotNull
  @Required
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getRef();
  /**
   * Resolves to a PsiMethod through RabbitListenerTypeRefMethodConverter instead of staying plain
   * text.
   */
  @NotNull
  @Convert(RabbitListenerTypeRefMethodConverter.class)
  GenericAttributeValue<PsiMethod> getMethod();
  @NotNull
  GenericAttributeValue<String> getResponseExchange();
  @NotNull
  GenericAttributeValue<String> getResponseRoutingKey();
}
