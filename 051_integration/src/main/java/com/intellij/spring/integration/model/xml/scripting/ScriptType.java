/*
 * Describes a script element of a Spring Integration XML file as an IntelliJ DOM interface: a
 * location resolved as a path reference, a refresh delay read as an integer, a variable-generator
 * bean reference and nested variable child tags.
 */
package com.intellij.spring.integration.model.xml.scripting;

import com.intellij.openapi.paths.PathReference;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ScriptType extends DomElement {

  @NotNull
  GenericAttributeValue<PathReference> getLocation();

  @NotNull
  GenericAttributeValue<Integer> getRefreshCheckDelay();

  /**
   * Resolved through the Spring bean converter and checked against the named generator type.
   */
  @RequiredBeanType("org.springframework.integration.scripting.ScriptVariableGenerator")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getScriptVariableGenerator();

  /**
   * Gathers the nested variable tags; an element with none gives an empty list.
   */
  @SubTagList("variable")
  @NotNull
  List<Variable> getScriptingVariables();
}
