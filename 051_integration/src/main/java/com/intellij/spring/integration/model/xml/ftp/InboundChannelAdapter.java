/*
 * Models the FTP inbound channel adapter element, which also inherits from BaseFtpAdapterType. Its
 * attributes cover remote file selection by pattern, regex or filter bean, the local directory
 * that files land in, and ordering through a comparator bean.
 */
package com.intellij.spring.integration.model.xml.ftp;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface InboundChannelAdapter extends SpringIntegrationFtpDomElement, BaseFtpAdapterType {
  /**
   * Optional, but a written pattern must not be empty; the same rule holds for the remote
   * separator and the temporary suffix.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull GenericAttributeValue<String> getFilenamePattern();

  @NotNull GenericAttributeValue<String> getFilenameRegex();

  @RequiredBeanType(value = "org.springframework.integration.file.filters.FileListFilter")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull GenericAttributeValue<SpringBeanPointer> getFilter();

  @Required(value = false, nonEmpty = true)
  @NotNull GenericAttributeValue<String> getRemoteFileSeparator();

  /**
   * The local directory is the one mandatory attribute here.
   */
  @Required
  @NotNull GenericAttributeValue<String> getLocalDirectory();

  @NotNull GenericAttributeValue<Boolean> getAutoCreateLocalDirectory();

  @NotNull GenericAttributeValue<Boolean> getDeleteRemoteFiles();

  @NotNull GenericAttributeValue<Boolean> getAutoStartup();

  /**
   * Only beans of java.util.Comparator resolve.
   */
  @RequiredBeanType(value = "java.util.Comparator")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull GenericAttributeValue<SpringBeanPointer> getComparator();

  @Required(value = false, nonEmpty = true)
  @NotNull GenericAttributeValue<String> getTemporaryFileSuffix();

  @NotNull GenericAttributeValue<String> getLocalFilenameGeneratorExpression();
}
