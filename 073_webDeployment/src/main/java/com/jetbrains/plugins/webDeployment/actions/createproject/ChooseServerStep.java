package com.jetbrains.plugins.webDeployment.actions.createproject;

/**
 * The id of this step of the create-web-project wizard, by which other steps name it.
 */
public final class ChooseServerStep {
  public static final Object ID = ChooseServerStep.class;

  private ChooseServerStep() {
  }
}
