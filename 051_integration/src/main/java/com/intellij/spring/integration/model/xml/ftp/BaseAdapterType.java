/*
 * Base for FTP elements that need a session factory; the FTP outbound gateway extends it.
 */
package com.intellij.spring.integration.model.xml.ftp;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface BaseAdapterType extends SpringIntegrationFtpDomElement {
  /**
   * The reference resolves only to beans of the abstract FTP session factory type.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.ftp.session.AbstractFtpSessionFactory")
  @NotNull GenericAttributeValue<SpringBeanPointer> getSessionFactory();
}
