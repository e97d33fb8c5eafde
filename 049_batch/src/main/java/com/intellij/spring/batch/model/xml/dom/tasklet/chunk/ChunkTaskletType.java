/*
 * Describes a chunk tasklet's child elements and attributes as DOM getters. Reader, processor,
 * writer, skip policy and retry policy can each be given twice: as a nested element holding its
 * own bean, and as an attribute naming a bean. The other members are lists of retry listeners,
 * streams and step listeners, include and exclude groups for exception classes, and plain number
 * or flag attributes.
 */
package com.intellij.spring.batch.model.xml.dom.tasklet.chunk;

import com.intellij.spring.batch.model.xml.dom.StepListeners;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface ChunkTaskletType {

  /**
   * Child elements. Each holds either a nested bean or a reference to a bean, and may name an
   * adapter method.
   */
  @NotNull
  ChunkTaskletNestedElement getReader();

  @NotNull
  ChunkTaskletNestedElement getProcessor();

  @NotNull
  ChunkTaskletNestedElement getWriter();

  @NotNull
  ChunkTaskletNestedElement getSkipPolicy();

  @NotNull
  ChunkTaskletNestedElement getRetryPolicy();

  @NotNull
  RetryListeners getRetryListeners();

  @NotNull
  Streams getStreams();

  /**
   * Exception classes that are skipped or retried, each given as an include and exclude group.
   */
  @NotNull
  IncludeExcludeGroup getSkippableExceptionClasses();

  @NotNull
  IncludeExcludeGroup getRetryableExceptionClasses();

  @NotNull
  StepListeners getListeners();

  /**
   * Plain typed attributes with no converter. The DOM layer maps them to XML by getter name.
   */
  @NotNull
  GenericAttributeValue<Integer> getCommitInterval();

  /**
   * SpringBeanResolveConverter turns the attribute text into a bean pointer, and RequiredBeanType
   * limits it to beans of the named type. The explicit Attribute name keeps the XML name "reader"
   * while the getter ends in Attribute, which leaves getReader for the child element.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.batch.item.ItemReader")
  @Attribute("reader")
  GenericAttributeValue<SpringBeanPointer> getReaderAttribute();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.batch.item.ItemProcessor")
  @Attribute("processor")
  GenericAttributeValue<SpringBeanPointer> getProcessorAttribute();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.batch.item.ItemWriter")
  @Attribute("writer")
  GenericAttributeValue<SpringBeanPointer> getWriterAttribute();

  @NotNull
  GenericAttributeValue<Integer> getSkipLimit();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.batch.core.step.skip.SkipPolicy")
  @Attribute("skip-policy")
  GenericAttributeValue<SpringBeanPointer> getSkipPolicyAttribute();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.batch.retry.RetryPolicy")
  @Attribute("retry-policy")
  GenericAttributeValue<SpringBeanPointer> getRetryPolicyAttribute();

  @NotNull
  GenericAttributeValue<Integer> getRetryLimit();

  @NotNull
  GenericAttributeValue<Integer> getCacheCapacity();

  @NotNull
  GenericAttributeValue<Boolean> getReaderTransactionalQueue();

  @NotNull
  GenericAttributeValue<Boolean> getProcessorTransactional();

  /**
   * With no Attribute annotation, the XML name follows from the getter name, but the value is
   * still resolved and type-checked like the other bean attributes.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.batch.repeat.CompletionPolicy")
  GenericAttributeValue<SpringBeanPointer> getChunkCompletionPolicy();
}
