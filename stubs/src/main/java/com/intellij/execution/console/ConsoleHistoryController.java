// Stand-in for the host's console history controller: the model it was given; browsing is a plain action.
package com.intellij.execution.console;

import com.intellij.execution.process.ConsoleHistoryModel;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ConsoleHistoryController {
  private final ConsoleHistoryModel myModel;

  public ConsoleHistoryController(String type, String persistenceId, LanguageConsoleImpl console, ConsoleHistoryModel model) {
    myModel = model;
  }

  public void install() {
  }

  public ConsoleHistoryController setMultiline(boolean multiline) {
    return this;
  }

  /** Loads the history saved under the id: none is saved here. */
  public void loadHistory(String id) {
  }

  /** Puts a history entry of several lines into the editor; where the caret goes after. */
  protected int insertTextMultiline(String text, com.intellij.openapi.editor.Editor editor, com.intellij.openapi.editor.Document document) {
    return 0;
  }

  public ConsoleHistoryModel getModel() {
    return myModel;
  }

  public AnAction getBrowseHistory() {
    return new AnAction("Browse History") {
      public void actionPerformed(AnActionEvent e) {
      }
    };
  }
}
