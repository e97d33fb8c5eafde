/*
 * Shared DOM contract for JMX elements that refer to an MBean server. MbeanExport picks up this
 * reference by extending the interface.
 */
package com.intellij.spring.integration.model.xml.jmx;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface MbeanServerIdentifier extends DomSpringBean, SpringIntegrationJmxDomElement {

  /**
   * Resolves to a Spring bean and accepts only javax.management.MBeanServer candidates. It is not
   * marked required.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("javax.management.MBeanServer")
  @NotNull GenericAttributeValue<SpringBeanPointer> getServer();

}
