/*
 * Declares the settings of a partition element. The step and the handler can each be given in two
 * forms, a nested child element or an attribute with the same XML name. The aggregator and
 * partitioner attributes are resolved as Spring bean references, and each must have the Spring
 * Batch type shown on it.
 */
package com.intellij.spring.batch.model.xml.dom.partition;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface PartitionType {
  /**
   * The nested step element. getStepAttribute below covers the step attribute instead.
   */
  @NotNull
  PartitionStep getStep();

  /**
   * The nested handler element. getHandlerAttribute below covers the handler attribute instead.
   */
  @NotNull
  Handler getHandler();

  /**
   * The handler attribute is resolved as a bean reference that must be a PartitionHandler.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.batch.core.partition.PartitionHandler")
  @Attribute("handler")
  GenericAttributeValue<SpringBeanPointer> getHandlerAttribute();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.batch.core.partition.support.StepExecutionAggregator")
  GenericAttributeValue<SpringBeanPointer> getAggregator();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.batch.core.partition.support.Partitioner")
  GenericAttributeValue<SpringBeanPointer> getPartitioner();


  /**
   * The step attribute is resolved as a bean reference that must be a Spring Batch Step.
   */
  @NotNull
  @Attribute("step")
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.batch.core.Step")
  GenericAttributeValue<SpringBeanPointer> getStepAttribute();
}
