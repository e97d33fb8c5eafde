/*
 * Models an SFTP inbound channel adapter element. It selects remote files by a filter bean, a
 * filename pattern or a regular expression, places them in a mandatory local directory, can order
 * them with a Comparator bean and runs under a nested poller.
 */
package com.intellij.spring.integration.model.xml.sftp;

import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface InboundChannelAdapter extends BaseSftpAdapterType, SpringIntegrationSftpDomElement {

  /**
   * Resolved as a Spring bean and checked against the file list filter type; the pattern and regex
   * attributes below are plain strings.
   */
  @RequiredBeanType("org.springframework.integration.file.filters.FileListFilter")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getFilter();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getFilenamePattern();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getFilenameRegex();

  /**
   * The only attribute in this interface marked required, so a missing local directory is
   * reported.
   */
  @Required
  @NotNull
  GenericAttributeValue<String> getLocalDirectory();

  @NotNull
  GenericAttributeValue<Boolean> getAutoCreateLocalDirectory();

  @NotNull
  GenericAttributeValue<Boolean> getDeleteRemoteFiles();

  /**
   * Any bean assignable to java.util.Comparator passes the type check.
   */
  @RequiredBeanType("java.util.Comparator")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getComparator();

  /**
   * Optional on this adapter, but an empty value is reported.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getLocalFilenameGeneratorExpression();

  /**
   * A nested poller child element, not an attribute.
   */
  @NotNull
  Poller getPoller();

}
