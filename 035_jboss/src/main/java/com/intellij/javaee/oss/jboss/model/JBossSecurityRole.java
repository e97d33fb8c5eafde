package com.intellij.javaee.oss.jboss.model;

import com.intellij.javaee.model.xml.JavaeeDomModelElement;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.SubTagList;

import java.util.List;

/**
 * A &lt;security-role&gt; of a JBoss descriptor: the role's name and the principals that hold it.
 */
public interface JBossSecurityRole extends JavaeeDomModelElement {
  GenericDomValue<String> getRoleName();

  @SubTagList("principal-name")
  List<GenericDomValue<String>> getPrincipalNames();
}
