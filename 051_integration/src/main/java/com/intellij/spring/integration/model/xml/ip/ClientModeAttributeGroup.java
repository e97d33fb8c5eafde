/*
 * Holds the client-mode attributes in one place. The TCP inbound adapter, the inbound gateway and
 * the outbound adapter all mix it in and share this definition.
 */
package com.intellij.spring.integration.model.xml.ip;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface ClientModeAttributeGroup {
  @NotNull
  GenericAttributeValue<Integer> getRetryInterval();

  /**
   * The scheduler reference must resolve to a TaskScheduler bean.
   */
  @RequiredBeanType("org.springframework.scheduling.TaskScheduler")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getScheduler();
}
