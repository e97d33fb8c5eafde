package com.intellij.javaee.oss.jetty.model;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;

import java.util.List;

/**
 * &lt;Ref id=".."&gt;: the object an earlier file or element declared with that id, on which the Call elements in it act.
 */
public interface JettyConfigRefElement extends DomElement {
  GenericAttributeValue<String> getId();

  @SubTagList("Call")
  List<JettyConfigCallElement> getCalls();

  JettyConfigCallElement addCall();
}
