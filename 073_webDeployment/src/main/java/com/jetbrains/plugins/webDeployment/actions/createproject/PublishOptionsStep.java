package com.jetbrains.plugins.webDeployment.actions.createproject;

/**
 * The id of this step of the create-web-project wizard, by which other steps name it.
 */
public final class PublishOptionsStep {
  public static final Object ID = PublishOptionsStep.class;

  private PublishOptionsStep() {
  }
}
