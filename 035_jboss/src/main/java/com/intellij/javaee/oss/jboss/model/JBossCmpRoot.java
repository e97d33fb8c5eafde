package com.intellij.javaee.oss.jboss.model;

import com.intellij.javaee.model.xml.JavaeeDomModelElement;

/**
 * The root &lt;jbosscmp-jdbc&gt; of jbosscmp-jdbc.xml, the JBoss CMP mapping of an EJB module.
 */
public interface JBossCmpRoot extends JavaeeDomModelElement {}
