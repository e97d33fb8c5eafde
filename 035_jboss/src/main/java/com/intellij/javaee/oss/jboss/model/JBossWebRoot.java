package com.intellij.javaee.oss.jboss.model;

import com.intellij.javaee.model.xml.JavaeeDomModelElement;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.SubTagList;

import java.util.List;

/**
 * The root &lt;jboss-web&gt; of jboss-web.xml, a web application's JBoss descriptor.
 */
public interface JBossWebRoot extends JavaeeDomModelElement {
  GenericDomValue<Integer> getMaxActiveSessions();
  @SubTagList("security-role")
  List<JBossSecurityRole> getSecurityRoles();
}
