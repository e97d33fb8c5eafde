/*
 * Declares the attributes and child tags shared by outbound file elements, so subtypes such as the
 * file outbound gateway inherit them. Bean references resolve through SpringBeanResolveConverter,
 * restricted to the named type, and charset values go through CharsetConverter.
 */
package com.intellij.spring.integration.model.xml.file;

import com.intellij.spring.integration.converters.CharsetConverter;
import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.intellij.util.xml.SubTag;

import org.jetbrains.annotations.NotNull;

public interface OutboundFileBase extends SpringIntegrationFileDomElement, DomSpringBean {
  @Override
  @NotNull GenericAttributeValue<String> getId();

  @NotNull GenericAttributeValue<String> getDirectory();

  /**
   * Resolved as a bean reference; only beans of the FileNameGenerator type are valid targets.
   */
  @RequiredBeanType("org.springframework.integration.file.FileNameGenerator")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull GenericAttributeValue<SpringBeanPointer> getFilenameGenerator();

  @NotNull GenericAttributeValue<String> getFilenameGeneratorExpression();

  @NotNull GenericAttributeValue<Boolean> getDeleteSourceFiles();

  @NotNull GenericAttributeValue<String> getOrder();

  @NotNull GenericAttributeValue<Boolean> getAutoCreateDirectory();

  @NotNull GenericAttributeValue<Boolean> getAutoStartup();

  @Convert(CharsetConverter.class)
  @NotNull GenericAttributeValue<String> getCharset();

  @NotNull Poller getPoller();

  /**
   * Optional, but when the attribute is written it must not be empty, so an empty suffix value is
   * reported.
   */
  @NotNull @Required(value = false, nonEmpty = true) GenericAttributeValue<String> getTemporaryFileSuffix();

  @NotNull GenericAttributeValue<String> getDirectoryExpression();

  @NotNull GenericAttributeValue<Boolean> getAppend();

  /**
   * The tag name is given explicitly because it does not match the name of the getter.
   */
  @SubTag("request-handler-advice-chain")
  @NotNull RequestHandlerAdviceChain getRequestHandlerActiveChain();

  @NotNull GenericAttributeValue<Mode> getMode();
}
