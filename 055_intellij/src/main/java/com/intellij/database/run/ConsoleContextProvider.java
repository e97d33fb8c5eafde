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
  }
}
