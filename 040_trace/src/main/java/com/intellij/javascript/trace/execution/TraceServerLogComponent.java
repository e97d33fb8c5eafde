/*
 * A panel holding a text console for the trace server's output, with a vertical toolbar on its
 * left that holds the stop action it is given. Output goes in through print and clear, which only
 * hand on to the console.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.execution.actions.StopProcessAction;
import com.intellij.execution.filters.TextConsoleBuilderFactory;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The trace server's output: a console with a stop button for the server's process.
 */
public class TraceServerLogComponent extends JPanel {
  private final ConsoleView myConsole;

  public TraceServerLogComponent(Project project, Disposable parent, StopProcessAction stopAction) {
    super(new BorderLayout());
    // The console comes from the project's text console builder.
    myConsole = TextConsoleBuilderFactory.getInstance().createBuilder(project).getConsole();
    // Registered under the parent, so the console is disposed along with it.
    Disposer.register(parent, myConsole);
    DefaultActionGroup actions = new DefaultActionGroup();
    actions.add(stopAction);
    // The false argument makes the toolbar vertical, which suits its place on the west side.
    add(ActionManager.getInstance().createActionToolbar(ActionPlaces.UNKNOWN, actions, false).getComponent(), BorderLayout.WEST);
    // The console's component is added only when it exists.
    if (myConsole.getComponent() != null) add(myConsole.getComponent(), BorderLayout.CENTER);
  }

  public void print(String text, ConsoleViewContentType contentType) {
    myConsole.print(text, contentType);
  }

  public void clear() {
    myConsole.clear();
  }
}
