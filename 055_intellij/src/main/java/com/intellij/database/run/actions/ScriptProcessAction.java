/*
 * Reports one decision about a failed script statement to whoever listens on the editor's error
 * panel. Each nested subclass fixes a label and a decision. The shared action looks up the panel's
 * info on the current editor and passes the decision to the panel's listener.
 */
package com.intellij.database.run.actions;

import com.intellij.database.run.ConsoleDataRequest;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.util.ParameterizedRunnable;

/** The decision on a failed statement of a script (the shortcuts of its error panel's links): told to the panel's listener. */
public abstract class ScriptProcessAction extends AnAction {
  private final ConsoleDataRequest.Decision myDecision;

  protected ScriptProcessAction(String text, ConsoleDataRequest.Decision decision) {
    super(text);
    myDecision = decision;
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    Editor editor = e.getData(CommonDataKeys.EDITOR);
    // Any missing step, whether no editor, no panel info stored on it, or no listener, leaves the
    // action doing nothing.
    ConsoleDataRequest.ErrorPanelInfo info = editor == null ? null : ConsoleDataRequest.QL_ERROR_PANEL_INFO_KEY.get(editor);
    ParameterizedRunnable<ConsoleDataRequest.Decision> listener = info == null ? null : info.getExecutionFeedbackListener();
    if (listener != null) listener.run(myDecision);
  }

  public static class Retry extends ScriptProcessAction {
    public Retry() {
      super("Retry", ConsoleDataRequest.Decision.RETRY);
    }
  }

  public static class Ignore extends ScriptProcessAction {
    public Ignore() {
      // The Ignore label sends CONTINUE, while Ignore All sends IGNORE_ALL.
      super("Ignore", ConsoleDataRequest.Decision.CONTINUE);
    }
  }

  public static class IgnoreAll extends ScriptProcessAction {
    public IgnoreAll() {
      super("Ignore All", ConsoleDataRequest.Decision.IGNORE_ALL);
    }
  }

  public static class Stop extends ScriptProcessAction {
    public Stop() {
      super("Stop", ConsoleDataRequest.Decision.STOP);
    }
  }
}
