package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.ide.wizard.AbstractWizardStepEx;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * A step of the create-web-project wizard: reads and fills the wizard's model.
 */
public abstract class BaseStep extends AbstractWizardStepEx {
  protected final CreateProjectModel myModel;

  protected BaseStep(String title, CreateProjectModel model) {
    super(title);
    myModel = model;
  }

  @Override
  public JComponent getComponent() {
    return getInnerComponent();
  }

  /** Fills the step from the model when the wizard shows it. */
  @Override
  public void _init() {
    doInit();
  }

  public abstract JComponent getInnerComponent();

  public abstract void doInit();

  @Nls
  @NotNull
  protected abstract String getSummaryText();
}
