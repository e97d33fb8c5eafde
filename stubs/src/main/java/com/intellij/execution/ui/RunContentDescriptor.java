// Stand-in for the host's run tab description: the console, process, component, name and icon it was given.
package com.intellij.execution.ui;

import com.intellij.execution.process.ProcessHandler;

import javax.swing.Icon;
import javax.swing.JComponent;

public class RunContentDescriptor {
  private final ExecutionConsole myExecutionConsole;
  private final ProcessHandler myProcessHandler;
  private final JComponent myComponent;
  private final String myDisplayName;
  private final Icon myIcon;

  public RunContentDescriptor(ExecutionConsole executionConsole, ProcessHandler processHandler, JComponent component, String displayName) {
    this(executionConsole, processHandler, component, displayName, null);
  }

  public RunContentDescriptor(ExecutionConsole executionConsole, ProcessHandler processHandler, JComponent component, String displayName, Icon icon) {
    myExecutionConsole = executionConsole;
    myProcessHandler = processHandler;
    myComponent = component;
    myDisplayName = displayName;
    myIcon = icon;
  }

  public ExecutionConsole getExecutionConsole() {
    return myExecutionConsole;
  }

  public ProcessHandler getProcessHandler() {
    return myProcessHandler;
  }

  public JComponent getComponent() {
    return myComponent;
  }

  public String getDisplayName() {
    return myDisplayName;
  }

  public Icon getIcon() {
    return myIcon;
  }

  private com.intellij.ui.content.Content myAttachedContent;

  /** The tab showing the descriptor, made on first request. */
  public synchronized com.intellij.ui.content.Content getAttachedContent() {
    // Made on first request from the component and display name here, while the host's descriptor
    // gives the content set on it, null until one is set.
    if (myAttachedContent == null) myAttachedContent = new com.intellij.ui.content.Content(myComponent, myDisplayName);
    return myAttachedContent;
  }

  public boolean isContentReuseProhibited() {
    return false;
  }
}
