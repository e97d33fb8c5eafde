// Stand-in for the host's console execute handler: the console's input line goes into the history and, with a new line, to the process's input; the input is cleared.
package com.intellij.execution.runners;

import com.intellij.execution.console.LanguageConsoleImpl;
import com.intellij.execution.process.ConsoleHistoryModel;
import com.intellij.execution.process.ProcessHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class ConsoleExecuteActionHandler {
  private final ProcessHandler myProcessHandler;
  private final ConsoleHistoryModel myHistoryModel = new ConsoleHistoryModel();
  private boolean myAddCurrentToHistory = true;

  public ConsoleExecuteActionHandler(ProcessHandler processHandler, boolean preserveMarkup) {
    myProcessHandler = processHandler;
  }

  public void setAddCurrentToHistory(boolean addCurrentToHistory) {
    myAddCurrentToHistory = addCurrentToHistory;
  }

  public ConsoleHistoryModel getConsoleHistoryModel() {
    return myHistoryModel;
  }

  /** Sends the console's input and clears it; the history keeps the line. */
  public void runExecuteAction(LanguageConsoleImpl languageConsole) {
    String text = languageConsole.getEditorDocument().getText();
    languageConsole.print(languageConsole.getPrompt() + text + "\n", com.intellij.execution.ui.ConsoleViewContentType.USER_INPUT);
    myHistoryModel.addToHistory(text);
    languageConsole.setInputText("");
    processLine(text);
  }

  public void processLine(String line) {
    sendText(line + "\n");
  }

  /** Writes the text to the process's input as it is. */
  public void sendText(String text) {
    OutputStream input = myProcessHandler.getProcessInput();
    if (input == null) return;
    try {
      input.write(text.getBytes(Charset.defaultCharset()));
      input.flush();
    }
    catch (IOException ignored) {
      // the process has ended
    }
  }
}
