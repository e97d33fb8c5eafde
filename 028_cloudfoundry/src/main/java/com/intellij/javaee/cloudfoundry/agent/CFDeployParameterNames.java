/*
 * Constant keys for deployment parameters, covering the debug flag and application type.
 */
package com.intellij.javaee.cloudfoundry.agent;

public interface CFDeployParameterNames {
  String DEBUG = "debug";
  String APP_TYPE = "app.type";
}
