/*
 * Holds the message-bus topic through which DeploymentConfigChangeListener subscribers hear about
 * deployment configuration changes.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.util.messages.Topic;

public class WebDeploymentTopics {
  public static final Topic<DeploymentConfigChangeListener> DEPLOYMENT_CONFIG =
    Topic.create("web deployment config", DeploymentConfigChangeListener.class);

  private WebDeploymentTopics() {
  }
}
