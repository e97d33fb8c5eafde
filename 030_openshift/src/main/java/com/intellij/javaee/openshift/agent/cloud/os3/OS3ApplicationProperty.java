package com.intellij.javaee.openshift.agent.cloud.os3;

/**
 * One name/value row of a node's properties.
 */
public interface OS3ApplicationProperty {

  String getName();

  String getValue();
}
