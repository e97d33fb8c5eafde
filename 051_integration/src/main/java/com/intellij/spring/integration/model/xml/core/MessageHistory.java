/*
 * Message history element with a single attribute that lists the tracked components.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.integration.converters.TrackedComponentsResolveConverter;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MessageHistory extends EndpointDomBean, SpringIntegrationDomElement {

  /**
   * TrackedComponentsResolveConverter turns the attribute text into a list of bean pointers, not a
   * single pointer.
   */
  @Convert(value = TrackedComponentsResolveConverter.class)
  @NotNull
  GenericAttributeValue<List<SpringBeanPointer>> getTrackedComponents();
}
