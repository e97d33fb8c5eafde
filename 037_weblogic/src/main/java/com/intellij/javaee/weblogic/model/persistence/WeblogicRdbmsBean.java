package com.intellij.javaee.weblogic.model.persistence;

import com.intellij.javaee.model.xml.JavaeeDomModelElement;
import com.intellij.util.xml.GenericDomValue;

/**
 * The CMP mapping of one entity bean in weblogic-cmp-rdbms-jar.xml: &lt;weblogic-rdbms-bean&gt; with the bean's
 * ejb-name and the data source its table is in.
 */
public interface WeblogicRdbmsBean extends JavaeeDomModelElement {
  GenericDomValue<String> getEjbName();

  GenericDomValue<String> getDataSourceName();
}
