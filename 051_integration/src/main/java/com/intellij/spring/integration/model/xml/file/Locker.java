/*
 * Models the nested locker element of a file inbound adapter, whose only attribute is a reference
 * to a file-locking bean.
 */
package com.intellij.spring.integration.model.xml.file;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface Locker extends SpringIntegrationFileDomElement {
  /**
   * Either of the two listed locker classes satisfies the reference check.
   */
  @RequiredBeanType(value = {"org.springframework.integration.file.locking.FileLocker","org.springframework.integration.file.FileLocker"})
  @Convert(SpringBeanResolveConverter.class)
  @NotNull GenericAttributeValue<SpringBeanPointer> getRef();
}
