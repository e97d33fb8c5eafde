package com.intellij.javaee.oss.glassfish.model;

import com.intellij.javaee.model.xml.JavaeeDomModelElement;
import com.intellij.util.xml.GenericDomValue;

/**
 * The root &lt;sun-web-app&gt; of a web application's sun-web.xml: its context root.
 */
public interface GlassfishWebRoot extends JavaeeDomModelElement {
  GenericDomValue<String> getContextRoot();
}
