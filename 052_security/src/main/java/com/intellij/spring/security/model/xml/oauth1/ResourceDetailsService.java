/*
 * Resource details service element that is a Spring bean and lists its resource entries as child
 * tags, with the id read as plain text.
 */
package com.intellij.spring.security.model.xml.oauth1;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.beans.Identified;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ResourceDetailsService extends SpringSecurityOAuth1DomElement, DomSpringBean, Identified {

  @NotNull
  GenericAttributeValue<String> getId();

  @NotNull
  List<Resource> getResources();
}
