/*
 * Models one variable child of a script element, with a name, a literal value and a bean
 * reference.
 */
package com.intellij.spring.integration.model.xml.scripting;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface Variable extends SpringIntegrationScriptingDomElement {

  @NotNull
  GenericAttributeValue<String> getName();

  /**
   * Kept as a plain string, unlike the ref attribute below, which resolves to a bean.
   */
  @NotNull
  GenericAttributeValue<String> getValue();

  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getRef();

}
