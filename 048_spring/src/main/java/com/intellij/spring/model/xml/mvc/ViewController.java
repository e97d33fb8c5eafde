/*
 * DOM model of a view-controller element that maps a required path to a view name and is itself a
 * Spring bean.
 */
package com.intellij.spring.model.xml.mvc;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.web.mvc.views.MVCViewConverter;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Namespace;
import com.intellij.util.xml.Referencing;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

@Namespace("Spring MVC namespace key")
public interface ViewController extends DomSpringBean {
  @Required
  @NotNull
  GenericAttributeValue<String> getPath();


  /**
   * MVCViewConverter supplies the references that link the view name text to a view.
   */
  @Referencing(MVCViewConverter.class)
  @NotNull
  GenericAttributeValue<String> getViewName();
}
