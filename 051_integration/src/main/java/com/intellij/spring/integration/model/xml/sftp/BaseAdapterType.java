/*
 * Declares the attributes that SFTP adapter and gateway elements share: a mandatory session
 * factory bean, optional temporary-file suffix and remote separator strings, and two boolean
 * switches.
 */
package com.intellij.spring.integration.model.xml.sftp;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface BaseAdapterType  {

  @Required
  @RequiredBeanType("org.springframework.integration.sftp.session.DefaultSftpSessionFactory")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getSessionFactory();

  /**
   * value = false makes the attribute optional, but nonEmpty = true still reports it when it is
   * written with an empty value.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getTemporaryFileSuffix();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getRemoteFileSeparator();

  @NotNull
  GenericAttributeValue<Boolean> getCacheSessions();

  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();

}
