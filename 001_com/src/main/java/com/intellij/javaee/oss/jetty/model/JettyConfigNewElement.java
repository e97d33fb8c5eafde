package com.intellij.javaee.oss.jetty.model;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;

import java.util.List;

/**
 * &lt;New class=".."&gt;: a new object of the class, configured by the Set elements in it.
 */
public interface JettyConfigNewElement extends DomElement {
  GenericAttributeValue<String> getClazz();

  @SubTagList("Set")
  List<JettyConfigSetElement> getSets();

  JettyConfigSetElement addSet();
}
