package com.intellij.javaee.oss.jboss.model;

import com.intellij.javaee.model.xml.JavaeeDomModelElement;
import com.intellij.util.xml.SubTagList;

import java.util.List;

/**
 * The root &lt;jboss-app&gt; of jboss-app.xml, an enterprise application's JBoss descriptor.
 */
public interface JBossAppRoot extends JavaeeDomModelElement {
  @SubTagList("security-role")
  List<JBossSecurityRole> getSecurityRoles();
}
