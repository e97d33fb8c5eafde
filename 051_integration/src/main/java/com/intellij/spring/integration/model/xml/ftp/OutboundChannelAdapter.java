/*
 * Models the FTP outbound channel adapter element on top of BaseFtpAdapterType, adding where and
 * under what name files are written remotely. No attribute here is mandatory; two of them only
 * demand non-empty values when written.
 */
package com.intellij.spring.integration.model.xml.ftp;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface OutboundChannelAdapter extends BaseFtpAdapterType {
  @NotNull GenericAttributeValue<String> getRemoteDirectoryExpression();

  @Required(value = false, nonEmpty = true)
  @NotNull GenericAttributeValue<String> getRemoteFileSeparator();

  /**
   * Resolved as a bean reference and limited to beans of the FileNameGenerator type.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.integration.file.FileNameGenerator")
  @NotNull GenericAttributeValue<SpringBeanPointer> getRemoteFilenameGenerator();

  @NotNull GenericAttributeValue<String> getRemoteFilenameGeneratorExpression();

  @NotNull GenericAttributeValue<Boolean> getAutoStartup();

  @NotNull GenericAttributeValue<Boolean> getAutoCreateDirectory();

  @Required(value = false, nonEmpty = true)
  @NotNull GenericAttributeValue<String> getTemporaryFileSuffix();

  /**
   * Order stays a plain string here, whereas the FTP outbound gateway parses it as an integer.
   */
  @NotNull GenericAttributeValue<String> getOrder();

  @NotNull GenericAttributeValue<String> getTemporaryRemoteDirectoryExpression();

  @NotNull GenericAttributeValue<Boolean> getUseTemporaryFileName();
}
