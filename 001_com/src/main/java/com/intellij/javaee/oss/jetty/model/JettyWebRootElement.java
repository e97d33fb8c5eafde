package com.intellij.javaee.oss.jetty.model;

import com.intellij.javaee.model.xml.JavaeeDomModelElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;

import java.util.List;

/**
 * The root of a Jetty XML configuration file (its web descriptor jetty-web.xml, its server and context files):
 * &lt;Configure id=".." class=".."&gt; with the Set, Call and Ref elements that configure the object.
 */
public interface JettyWebRootElement extends JavaeeDomModelElement {
  GenericAttributeValue<String> getId();

  @SubTagList("Set")
  List<JettyConfigSetElement> getSets();

  JettyConfigSetElement addSet();

  @SubTagList("Call")
  List<JettyConfigCallElement> getCalls();

  JettyConfigCallElement addCall();

  @SubTagList("Ref")
  List<JettyConfigRefElement> getRefs();

  JettyConfigRefElement addRef();
}
