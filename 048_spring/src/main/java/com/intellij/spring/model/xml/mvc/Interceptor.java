/*
 * DOM model of one interceptor element: required path mappings, optional exclusions, and the
 * interceptor given as an inline bean or a bean reference.
 */
package com.intellij.spring.model.xml.mvc;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.model.xml.beans.SpringRef;
import com.intellij.util.xml.Required;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Interceptor extends DomSpringBean {
  /**
   * Mapping children are marked required; addMapping appends a new one.
   */
  @Required
  @NotNull
  List<Mapping> getMappings();

  Mapping addMapping();

  @NotNull
  List<Mapping> getExcludeMappings();

  @NotNull
  SpringBean getBean();

  @NotNull
  SpringRef getRef();
}
