/*
 * Models an SFTP outbound channel adapter element that writes to a remote directory given by an
 * expression, with the remote file name chosen either by a generator bean or by an expression.
 */
package com.intellij.spring.integration.model.xml.sftp;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface OutboundChannelAdapter extends  BaseSftpAdapterType, SpringIntegrationSftpDomElement {

  @NotNull
  GenericAttributeValue<String> getRemoteDirectoryExpression();

  @NotNull
  GenericAttributeValue<String> getTemporaryRemoteDirectoryExpression();

  /**
   * This bean is checked against the file name generator type; the expression attribute below is a
   * separate string that is not converted.
   */
  @RequiredBeanType("org.springframework.integration.file.FileNameGenerator")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getRemoteFilenameGenerator();

  @NotNull
  GenericAttributeValue<String> getRemoteFilenameGeneratorExpression();

  @NotNull
  GenericAttributeValue<Boolean> getAutoCreateDirectory();

  /**
   * Parsed as an integer by the DOM layer.
   */
  @NotNull
  GenericAttributeValue<Integer> getOrder();

  @NotNull
  GenericAttributeValue<Boolean> getUseTemporaryFileName();

}
