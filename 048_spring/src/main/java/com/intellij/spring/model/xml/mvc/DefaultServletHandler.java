/*
 * DOM model of a default-servlet-handler element that is itself a Spring bean and is bound to the
 * Spring MVC namespace key.
 */
package com.intellij.spring.model.xml.mvc;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Namespace;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

@Namespace("Spring MVC namespace key")
public interface DefaultServletHandler extends DomSpringBean {
  /**
   * The servlet name may be left out, but if it is present it must not be empty.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getDefaultServletName();
}
