// Stand-in for the host's stop button of a console: performing it ends the process it was given.
package com.intellij.execution.actions;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;


public class StopProcessAction extends AnAction {
  private ProcessHandler myProcessHandler;

  public StopProcessAction(String text, String description, ProcessHandler processHandler) {
    super(text, description, null);
    myProcessHandler = processHandler;
  }

  public void setProcessHandler(ProcessHandler processHandler) {
    myProcessHandler = processHandler;
  }

  @Override
  public void update(AnActionEvent e) {
    e.getPresentation().setEnabled(myProcessHandler != null && !myProcessHandler.isProcessTerminated());
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    // Always destroys the process here; the IDE's action detaches instead when the handler reports
    // detaching as its default.
    if (myProcessHandler != null) myProcessHandler.destroyProcess();
  }
}
