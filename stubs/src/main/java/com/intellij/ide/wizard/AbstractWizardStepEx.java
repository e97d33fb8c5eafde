// Stand-in for the host's wizard step: a title and ids of the steps around it.
package com.intellij.ide.wizard;

import javax.swing.JComponent;

public abstract class AbstractWizardStepEx {
  public enum CommitType {
    Prev, Next, Finish
  }

  private final String myTitle;

  public AbstractWizardStepEx(String title) {
    myTitle = title;
  }

  public String getTitle() {
    return myTitle;
  }

  /** No wizard listens to its steps here. */
  protected void fireStateChanged() {
  }

  /** Called when the wizard shows the step. */
  public void _init() {
  }

  public abstract Object getStepId();

  public abstract Object getNextStepId();

  public abstract Object getPreviousStepId();

  public abstract boolean isComplete();

  public abstract void commit(CommitType commitType) throws CommitStepException;

  public abstract JComponent getComponent();

  public abstract JComponent getPreferredFocusedComponent();

  public String getHelpId() {
    return null;
  }
}
