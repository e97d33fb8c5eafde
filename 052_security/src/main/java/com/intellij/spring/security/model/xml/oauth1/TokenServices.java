/*
 * Token services bean element with an id and a cleanup interval.
 */
package com.intellij.spring.security.model.xml.oauth1;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.beans.Identified;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface TokenServices extends SpringSecurityOAuth1DomElement, DomSpringBean, Identified {

  /**
   * Parsed as an Integer; missing or non-numeric text gives a null value.
   */
  @NotNull
  GenericAttributeValue<Integer> getCleanupInterval();

  @NotNull
  GenericAttributeValue<String> getId();
}
