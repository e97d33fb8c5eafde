package com.intellij.javaee.oss.jetty.model;

import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.SubTagList;

import java.util.List;

/**
 * &lt;Set name=".."&gt;: sets the property of the object configured around it to its text, or to what a Ref in it names.
 */
public interface JettyConfigSetElement extends GenericDomValue<String> {
  GenericAttributeValue<String> getName();

  @SubTagList("Ref")
  List<JettyConfigRefElement> getRefs();

  JettyConfigRefElement addRef();
}
