package com.intellij.javaee.oss.glassfish.model;

import com.intellij.javaee.model.xml.JavaeeDomModelElement;

/**
 * The root &lt;sun-application&gt; of an enterprise application's sun-application.xml.
 */
public interface GlassfishAppRoot extends JavaeeDomModelElement {
}
