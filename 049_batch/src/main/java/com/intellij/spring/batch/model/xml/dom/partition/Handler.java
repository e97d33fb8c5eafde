/*
 * Models the handler child of a partition element. It names a task executor bean and gives a grid
 * size.
 */
package com.intellij.spring.batch.model.xml.dom.partition;

import com.intellij.spring.batch.model.xml.dom.SpringBatchDomElement;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface Handler extends SpringBatchDomElement {
  /**
   * The value is resolved as a Spring bean reference, and that bean must be a TaskExecutor.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.core.task.TaskExecutor")
  GenericAttributeValue<SpringBeanPointer> getTaskExecutor();

  /**
   * The grid size is read as an Integer.
   */
  @NotNull
  GenericAttributeValue<Integer> getGridSize();
}
