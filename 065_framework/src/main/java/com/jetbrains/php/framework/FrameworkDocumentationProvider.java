package com.jetbrains.php.framework;

import com.intellij.lang.documentation.AbstractDocumentationProvider;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.jetbrains.php.framework.data.FrameworkCommand;
import com.jetbrains.php.framework.data.FrameworkDataService;

import org.jetbrains.annotations.Nullable;

/**
 * The help of the command typed in the console's input field (a file marked with the key).
 */
public class FrameworkDocumentationProvider extends AbstractDocumentationProvider {
  public static final Key<Object> FRAMEWORKS_PSI_ELEMENT_KEY = Key.create("FRAMEWORKS_PSI_ELEMENT_KEY");

  @Nullable
  @Override
  public String generateDoc(PsiElement element, @Nullable PsiElement originalElement) {
    PsiElement context = originalElement != null ? originalElement : element;
    PsiFile file = context == null ? null : context.getContainingFile();
    if (file == null || file.getUserData(FRAMEWORKS_PSI_ELEMENT_KEY) == null) return null;
    FrameworkCommand command = findCommand(file.getProject(), file.getText());
    return command == null ? null : command.getHelp();
  }

  /** The command the text runs: the one of the longest command text ("alias name") the text starts with. */
  @Nullable
  static FrameworkCommand findCommand(Project project, String text) {
    String typed = text.trim().replaceAll("\\s+", " ");
    FrameworkCommand found = null;
    for (FrameworkCommand command : FrameworkDataService.getAllCommands(project)) {
      String commandText = command.getCommandText();
      if ((typed.equals(commandText) || typed.startsWith(commandText + " "))
          && (found == null || commandText.length() > found.getCommandText().length())) {
        found = command;
      }
    }
    return found;
  }
}
