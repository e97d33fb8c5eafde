package com.intellij.persistence;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.extensions.ExtensionPointName;

import java.util.List;

/**
 * Extension giving the query consoles that can be opened for the data context (extension point
 * "com.intellij.persistence.consoleProvider").
 */
public abstract class PersistenceConsoleProvider {
  public static final ExtensionPointName<PersistenceConsoleProvider> EP_NAME = ExtensionPointName.create("com.intellij.persistence.consoleProvider");

  public abstract boolean hasRunners(DataContext dataContext);

  public abstract List<Runner> getRunners(DataContext dataContext);

  /** Opens one console. */
  public interface Runner {
    String getTitle();

    void run();
  }
}
