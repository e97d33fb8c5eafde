package com.intellij.spring.model.xml.mvc;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

/**
 * The path pattern an interceptor applies to (or is excluded from).
 */
public interface Mapping extends DomElement {
  @Required
  GenericAttributeValue<String> getPath();
}
