/*
 * Keeps one collector per framework support model, stored in the model's user data. The supports
 * set up for a new module therefore share the run configuration and artifacts recorded so far.
 */
package com.intellij.javaee.facet;

import com.intellij.ide.util.frameworkSupport.FrameworkSupportModel;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.artifacts.ArtifactType;

import java.util.HashMap;
import java.util.Map;

/**
 * What Java EE framework support set up so far for a module being created: its run configuration and artifacts.
 */
public class JavaeeFrameworkSupportInfoCollector {
  private static final Key<JavaeeFrameworkSupportInfoCollector> KEY = Key.create("JavaeeFrameworkSupportInfoCollector");
  private final Map<ArtifactType, Artifact> myArtifacts = new HashMap<ArtifactType, Artifact>();
  private CommonModel myRunConfiguration;

  public static JavaeeFrameworkSupportInfoCollector getOrCreateCollector(FrameworkSupportModel model) {
    // The cast throws ClassCastException if the model is not also a UserDataHolder.
    UserDataHolder holder = (UserDataHolder)model;
    JavaeeFrameworkSupportInfoCollector collector = holder.getUserData(KEY);
    // The collector is created on the first request and stored under KEY, so later calls with the
    // same model get the same instance.
    if (collector == null) holder.putUserData(KEY, collector = new JavaeeFrameworkSupportInfoCollector());
    return collector;
  }

  public void setRunConfiguration(CommonModel runConfiguration) {
    myRunConfiguration = runConfiguration;
  }

  public void setArtifact(ArtifactType type, Artifact artifact) {
    // Holds one artifact per type: a second artifact of the same type replaces the first.
    myArtifacts.put(type, artifact);
  }

  /**
   * Null until some support calls setRunConfiguration.
   */
  public CommonModel getRunConfiguration() {
    return myRunConfiguration;
  }
}
