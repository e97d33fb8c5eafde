/*
 * Consumer details service element that is itself a Spring bean, holding its consumer definitions
 * as child elements in document order.
 */
package com.intellij.spring.security.model.xml.oauth1;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.beans.Identified;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ConsumerDetailsService extends SpringSecurityOAuth1DomElement, DomSpringBean, Identified {

  @NotNull
  List<ConsumerDefinition> getConsumers();
}
