/*
 * DOM model of a resources element that maps a URL pattern to resource locations and is itself a
 * Spring bean.
 */
package com.intellij.spring.model.xml.mvc;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Namespace;
import com.intellij.util.xml.Required;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Namespace("Spring MVC namespace key")
public interface Resources extends DomSpringBean {
  @Required
  @NotNull
  GenericAttributeValue<String> getMapping();

  /**
   * ResourcesLocationConverter turns the location text into a list of files or directories, so one
   * attribute can name several locations.
   */
  @Required
  @Convert(ResourcesLocationConverter.class)
  @NotNull
  GenericAttributeValue<List<PsiFileSystemItem>> getLocation();

  /**
   * Neither the cache period nor the order is marked required.
   */
  @NotNull
  GenericAttributeValue<Integer> getCachePeriod();

  @NotNull
  GenericAttributeValue<Integer> getOrder();
}
