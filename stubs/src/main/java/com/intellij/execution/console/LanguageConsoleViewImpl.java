// Stand-in for the host's view of a language console: holds the console, whose component it shows.
package com.intellij.execution.console;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;

import javax.swing.JComponent;

public class LanguageConsoleViewImpl {
  private final LanguageConsoleImpl myConsole;

  public LanguageConsoleViewImpl(Project project, String title, Language language) {
    myConsole = new LanguageConsoleImpl(project, title, language);
  }

  public LanguageConsoleImpl getConsole() {
    return myConsole;
  }

  public JComponent getComponent() {
    return myConsole.getComponent();
  }
}
