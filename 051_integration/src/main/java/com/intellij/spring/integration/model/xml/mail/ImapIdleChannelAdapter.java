/*
 * Models the IMAP idle inbound mail adapter: to the shared inbound mail attributes it adds a task
 * executor, an error channel and a search-term strategy, each resolved to a bean of the named
 * type, plus a nested transactional element.
 */
package com.intellij.spring.integration.model.xml.mail;

import com.intellij.spring.integration.model.xml.core.Transactional;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface ImapIdleChannelAdapter extends SpringIntegrationMailDomElement, InboundMailAdapter {
  /**
   * The attribute text resolves to a Spring bean, and only beans of the required type count as a
   * match.
   */
  @RequiredBeanType("org.springframework.core.task.TaskExecutor")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getTaskExecutor();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getErrorChannel();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.mail.SearchTermStrategy")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getSearchTermStrategy();

  @NotNull
  Transactional getTransactional();
}
