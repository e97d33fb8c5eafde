/*
 * Holds a run's deployment models. An artifact's model is fetched or created, and removal does
 * nothing by default.
 */
package com.intellij.javaee.deployment;

public interface DeploymentSettings {
  java.util.Collection<? extends DeploymentModel> getDeploymentModels();

  DeploymentModel getOrCreateModel(com.intellij.packaging.artifacts.Artifact artifact);

  default void removeModel(DeploymentModel model) {
  }
}
