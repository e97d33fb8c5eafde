// Stand-in for the host's wizard step: a title, ids of the steps around it, and state-change listeners.
package com.intellij.ide.wizard;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

public abstract class AbstractWizardStepEx {
  public enum CommitType {
    Prev, Next, Finish
  }

  public interface Listener {
    void stateChanged();
  }

  private final String myTitle;
  private final List<Listener> myListeners = new CopyOnWriteArrayList<>();

  public AbstractWizardStepEx(String title) {
    myTitle = title;
  }

  public String getTitle() {
    return myTitle;
  }

  protected void fireStateChanged() {
    for (Listener listener : myListeners) listener.stateChanged();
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
