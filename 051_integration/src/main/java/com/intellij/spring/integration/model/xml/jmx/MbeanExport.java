/*
 * Describes the JMX export element as an IDE DOM model. It joins endpoint attributes with the
 * server reference that MbeanServerIdentifier contributes. Each getter stands for one XML
 * attribute, and the DOM framework supplies the implementation.
 */
package com.intellij.spring.integration.model.xml.jmx;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface MbeanExport extends EndpointDomBean, MbeanServerIdentifier {

  /**
   * The attribute may be left out, but if it is written its value must not be empty.
   * getManagedComponents below follows the same rule.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull GenericAttributeValue<String> getDefaultDomain();

  /**
   * The attribute text resolves to a Spring bean reference, and only beans of type
   * java.util.Properties count as valid targets.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("java.util.Properties")
  @NotNull GenericAttributeValue<SpringBeanPointer> getObjectNameStaticProperties();

  @Required(value = false, nonEmpty = true)
  @NotNull GenericAttributeValue<String> getManagedComponents();

  /**
   * Resolves like the attribute above, but the bean must be a java.util.concurrent.Executor.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("java.util.concurrent.Executor")
  @NotNull GenericAttributeValue<SpringBeanPointer> getShutdownExecutor();

}
