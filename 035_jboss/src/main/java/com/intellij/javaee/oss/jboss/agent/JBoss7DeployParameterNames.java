/*
 * Key strings for JBoss 7 deployment parameters: the source path, the WAR runtime-name flag and
 * the native-deployment flag.
 */
package com.intellij.javaee.oss.jboss.agent;

public interface JBoss7DeployParameterNames {
  String SOURCE_PATH = "source.path";

  String IS_RUNTIME_NAME_4_WAR = "runtime.name.for.war";

  String IS_NATIVE_DEPLOYMENT_METHOD = "native.deployment.method";
}
