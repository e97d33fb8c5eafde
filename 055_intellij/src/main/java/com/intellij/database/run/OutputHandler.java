/*
 * Defines a sink for console query output with print, error and notifyStatement.
 * EmptyOutputHandler supplies no-op defaults. ConsoleOutput writes to a ConsoleView, tagging each
 * piece with a content type. Ex adds selection, scrolling, pending-request counts and a tabular
 * data handler; ConsoleOutputEx and EmptyOutputHandlerEx fill in those extras.
 */
package com.intellij.database.run;

import com.intellij.database.util.DbUIUtil;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ExceptionUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OutputHandler {
  abstract class ConsoleOutput extends EmptyOutputHandler {
    @NotNull
    protected abstract ConsoleView getConsoleView();

    @NotNull
    protected String getMessagePrefix() {
      return "";
    }

    public void printInput(final String text) {
      // The input text is printed without the message prefix and followed by its own newline.
      getConsoleView().print(text, ConsoleViewContentType.USER_INPUT);
      newLine();
    }

    @Override
    public void print(String message) {
      print(message, ConsoleViewContentType.NORMAL_OUTPUT);
    }

    @Override
    public void error(@Nullable String message, @Nullable Throwable error) {
      // The message and the throwable are handled independently, so passing both prints the
      // message and then the stack trace.
      if (message != null) print(message, ConsoleViewContentType.ERROR_OUTPUT);
      if (error != null) printError(error);
    }

    public void printError(Throwable t) {
      // Turns the throwable into text and passes it back to error with a null throwable, so it is
      // printed once as ERROR_OUTPUT and the recursion stops.
      error(ExceptionUtil.getUserStackTrace(t, AbstractQueryLanguageConsole.LOG), null);
    }

    protected void print(String message, final ConsoleViewContentType contentType) {
      // A null, empty or whitespace-only message prints nothing but still ends the line; print("
      // ") writes just "\n".
      if (!StringUtil.isEmptyOrSpaces(message)) {
        getConsoleView().print(getMessagePrefix() + message, contentType);
      }
      newLine();
    }

    protected void newLine() {
      getConsoleView().print("\n", ConsoleViewContentType.NORMAL_OUTPUT);
    }
  }

  abstract class ConsoleOutputEx extends ConsoleOutput implements Ex {
    @Override
    public void forceSelect() {
      // Selecting a console output means scrolling it to the end.
      scrollToEnd();
    }

    @Override
    public void updatePendingRequests(final int count) {}

    @Override
    public void scrollToEnd() {
      final ConsoleView consoleView = getConsoleView();
      // Only ConsoleViewImpl offers scrollToEnd; other views are left alone. The scroll itself is
      // deferred through DbUIUtil.invokeLater.
      if (consoleView instanceof ConsoleViewImpl) {
        DbUIUtil.invokeLater(new Runnable() {
          @Override
          public void run() {
            ((ConsoleViewImpl)consoleView).scrollToEnd();
          }
        });
      }
    }
  }

  interface Ex extends OutputHandler {
    void forceSelect();
    void updatePendingRequests(int count);
    void scrollToEnd();

    @NotNull
    TabularDataHandler getTabularDataHandler();
  }

  /**
   * Leaves getTabularDataHandler abstract, so subclasses still have to supply it.
   */
  abstract class EmptyOutputHandlerEx extends EmptyOutputHandler implements Ex {
    @Override
    public void forceSelect() {
    }

    @Override
    public void updatePendingRequests(int count) {
    }

    @Override
    public void scrollToEnd() {
    }
  }

  abstract class EmptyOutputHandler implements OutputHandler {
    /**
     * Returns this handler itself.
     */
    public OutputHandler getOutputHandler() {
      return this;
    }

    @Override
    public void print(String message) {}

    @Override
    public void notifyStatement(@NotNull String statementText) {
    }

    @Override
    public void error(@Nullable String message, @Nullable Throwable error) {
    }
  }

  void print(String message);

  void error(@Nullable String message, @Nullable Throwable throwable);

  void notifyStatement(@NotNull String statementText);
}
