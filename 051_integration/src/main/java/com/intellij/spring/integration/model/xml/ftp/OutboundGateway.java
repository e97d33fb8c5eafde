/*
 * Models the FTP outbound gateway element, taking its session factory reference from
 * BaseAdapterType. It pairs a command and its options with a required expression, request and
 * reply channels, remote file selection and local directory settings.
 */
package com.intellij.spring.integration.model.xml.ftp;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface OutboundGateway extends BaseAdapterType {
  @Required(value = false, nonEmpty = true)
  @NotNull GenericAttributeValue<String> getCommand();

  @Required(value = false, nonEmpty = true)
  @NotNull GenericAttributeValue<String> getCommandOptions();

  /**
   * Both the expression and the request channel are mandatory and reported when missing; command
   * and command options may be omitted but not left empty.
   */
  @Required
  @NotNull GenericAttributeValue<String> getExpression();

  @Required
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull GenericAttributeValue<SpringBeanPointer> getRequestChannel();

  /**
   * The optional reply channel must also resolve to a MessageChannel bean.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull GenericAttributeValue<SpringBeanPointer> getReplyChannel();

  @RequiredBeanType(value = "org.springframework.integration.file.filters.FileListFilter")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull GenericAttributeValue<SpringBeanPointer> getFilter();

  @Required(value = false, nonEmpty = true)
  @NotNull GenericAttributeValue<String> getFilenamePattern();

  @NotNull GenericAttributeValue<String> getFilenameRegex();

  @Required(value = false, nonEmpty = true)
  @NotNull GenericAttributeValue<String> getLocalDirectory();

  @NotNull GenericAttributeValue<Boolean> getAutoCreateLocalDirectory();

  /**
   * Order and reply timeout are parsed as integers.
   */
  @NotNull GenericAttributeValue<Integer> getOrder();

  @NotNull GenericAttributeValue<Integer> getReplyTimeout();
}
