/*
 * Models the application event multicaster element with one attribute that refers to a
 * TaskExecutor bean, resolved by name through SpringBeanResolveConverter into a bean pointer.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface ApplicationEventMulticaster extends SpringIntegrationDomElement {
  @NotNull
  @RequiredBeanType("org.springframework.core.task.TaskExecutor")
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getTaskExecutor();
}
