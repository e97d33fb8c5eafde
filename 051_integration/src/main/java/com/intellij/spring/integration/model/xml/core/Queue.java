/*
 * Models a queue element with an integer capacity and two optional bean references. One reference
 * must resolve to a MessageGroupStore and the other to a BlockingQueue.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface Queue extends SpringIntegrationDomElement {

  /**
   * Parsed as an Integer with no range declared here, so zero or negative values are not rejected
   * at this level.
   */
  @NotNull
  GenericAttributeValue<Integer> getCapacity();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.store.MessageGroupStore")
  GenericAttributeValue<SpringBeanPointer> getMessageStore();

  /**
   * Only beans assignable to java.util.concurrent.BlockingQueue are accepted as candidates.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("java.util.concurrent.BlockingQueue")
  GenericAttributeValue<SpringBeanPointer> getRef();
}
