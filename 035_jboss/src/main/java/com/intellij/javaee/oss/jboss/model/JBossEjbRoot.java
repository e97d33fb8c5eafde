package com.intellij.javaee.oss.jboss.model;

import com.intellij.javaee.model.xml.JavaeeDomModelElement;

/**
 * The root &lt;jboss&gt; of jboss.xml, an EJB module's JBoss descriptor.
 */
public interface JBossEjbRoot extends JavaeeDomModelElement {}
