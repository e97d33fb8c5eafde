package com.intellij.javaee.run.configuration.view;

import com.intellij.openapi.actionSystem.DataKey;

/**
 * Where the deployment actions of a server view find their deployments: a data context holds it under KEY.
 */
public interface JavaeeDeploymentActionContext {
  DataKey<JavaeeDeploymentActionContext> KEY = DataKey.create("javaeeDeploymentActionContext");
}
