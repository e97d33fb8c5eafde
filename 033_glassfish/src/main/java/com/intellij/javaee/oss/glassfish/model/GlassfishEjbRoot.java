package com.intellij.javaee.oss.glassfish.model;

import com.intellij.javaee.model.xml.JavaeeDomModelElement;

/**
 * The root &lt;sun-ejb-jar&gt; of an EJB module's sun-ejb-jar.xml.
 */
public interface GlassfishEjbRoot extends JavaeeDomModelElement {
}
