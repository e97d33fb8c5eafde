package com.intellij.database.run;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.ui.SimpleColoredComponent;

import javax.swing.Icon;

/**
 * Gives consoles a context (what a console runs its statements against); registered at
 * com.intellij.database.consoleContextProvider.
 */
public interface ConsoleContextProvider {
  ExtensionPointName<ConsoleContextProvider> EP_NAME = ExtensionPointName.create("com.intellij.database.consoleContextProvider");

  String getId();

  String getDisplayName();

  Icon getIcon();

  boolean isAvailable(Project project);

  ConsoleContext createConsoleContext();

  /** Lets the user edit the context; false when the edit was cancelled. */
  boolean editContext(ConsoleContext context, Project project);

  void setupContextPresentation(Project project, ConsoleContext context, SimpleColoredComponent component);

  interface ConsoleContext {
    ConsoleContextProvider getProvider();

    org.jdom.Element getState(Project project);

    void loadState(Project project, org.jdom.Element element);

    /** What a run of the console needs: the process to start for this context. */
    RunContext createRunContext(ConsoleRunConfiguration runConfiguration) throws com.intellij.execution.ExecutionException;

    ConsoleContext clone();
  }

  /** The process a console runs its statements in: its main class, classpath and parameters. */
  interface RunContext {
    com.intellij.openapi.module.Module getModule();

    String getMainClassName();

    String[] getClassPath();

    String getJarPath();

    void tuneParams(com.intellij.execution.configurations.SimpleJavaParameters params) throws com.intellij.execution.ExecutionException;
  }
}
