package com.intellij.javaee.weblogic.model.persistence;

import com.intellij.javaee.model.xml.JavaeeDomModelElement;

import java.util.List;

/**
 * The root of weblogic-cmp-rdbms-jar.xml: &lt;weblogic-rdbms-jar&gt; with the CMP mappings of the module's entity beans.
 */
public interface WeblogicRdbmsJar extends JavaeeDomModelElement {
  List<WeblogicRdbmsBean> getWeblogicRdbmsBeans();
}
