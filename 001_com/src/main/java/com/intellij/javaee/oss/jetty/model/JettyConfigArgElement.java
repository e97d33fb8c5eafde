package com.intellij.javaee.oss.jetty.model;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.SubTagList;

import java.util.List;

/**
 * &lt;Arg&gt;: an argument of the call around it, here a New object.
 */
public interface JettyConfigArgElement extends DomElement {
  @SubTagList("New")
  List<JettyConfigNewElement> getNews();

  JettyConfigNewElement addNew();
}
