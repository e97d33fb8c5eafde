package com.intellij.javaee.openshift.agent.cloud.os3;

/**
 * A named group of a node's properties, shown as one tab.
 */
public interface OS3ApplicationPropertyGroup {

  String getName();

  OS3ApplicationProperty[] getProperties();
}
