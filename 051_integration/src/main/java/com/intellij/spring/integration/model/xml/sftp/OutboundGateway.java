/*
 * Models an SFTP outbound gateway element. On top of the shared session and file attributes from
 * BaseAdapterType, it declares a command with its options and a required expression, request and
 * reply channel beans, and file selection by filter bean, pattern or regex. It also adds an
 * optional local directory, an order, a reply timeout and a nested request handler advice chain.
 */
package com.intellij.spring.integration.model.xml.sftp;

import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface OutboundGateway extends BaseAdapterType, SpringIntegrationSftpDomElement {

  /**
   * Optional, but reported when present with an empty value; the options, pattern, regex and local
   * directory attributes follow the same rule.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getCommand();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getCommandOptions();

  /**
   * The only attribute this interface marks mandatory; the required session factory comes from
   * BaseAdapterType.
   */
  @Required
  @NotNull
  GenericAttributeValue<String> getExpression();

  /**
   * Both channel attributes resolve to Spring beans and are checked against the message channel
   * type.
   */
  @Convert(value = SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getRequestChannel();

  @Convert(value = SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getReplyChannel();

  /**
   * Checked against the file list filter type, as on the inbound adapter.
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
   * Unlike on the inbound adapter, the local directory is optional here.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getLocalDirectory();

  @NotNull
  GenericAttributeValue<Boolean> getAutoCreateLocalDirectory();

  @NotNull
  GenericAttributeValue<Integer> getOrder();

  /**
   * A nested child element, not an attribute.
   */
  @NotNull
  RequestHandlerAdviceChain getRequestHandlerAdviceChain();

  @NotNull
  GenericAttributeValue<Integer> getReplyTimeout();

}
