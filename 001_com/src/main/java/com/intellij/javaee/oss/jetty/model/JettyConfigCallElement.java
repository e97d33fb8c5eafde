package com.intellij.javaee.oss.jetty.model;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;

import java.util.List;

/**
 * &lt;Call name=".."&gt;: calls the method of the object around it with the Arg elements in it.
 */
public interface JettyConfigCallElement extends DomElement {
  GenericAttributeValue<String> getName();

  @SubTagList("Arg")
  List<JettyConfigArgElement> getArgs();

  JettyConfigArgElement addArg();
}
