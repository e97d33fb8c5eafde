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

  /** The console file of the id under the root: "console.<ext>" in the id's folder (created if asked for), or a new "console_<n>.<ext>" there. */
  public static com.intellij.openapi.vfs.VirtualFile getContentFile(ConsoleRootType rootType, String id, com.intellij.ide.scratch.ScratchFileService.Option option) {
    java.io.File dir = new java.io.File(rootType.getContentRootPath(id));
    String ext = "." + rootType.getDefaultFileExtension();
    java.io.File file = new java.io.File(dir, "console" + ext);
    if (option == com.intellij.ide.scratch.ScratchFileService.Option.create_new_always) {
      for (int n = 1; file.exists(); n++) file = new java.io.File(dir, "console_" + n + ext);
    }
    if (!file.exists()) {
      if (option == com.intellij.ide.scratch.ScratchFileService.Option.existing_only) return null;
      try {
        java.nio.file.Files.createDirectories(dir.toPath());
        java.nio.file.Files.createFile(file.toPath());
      }
      catch (java.io.IOException e) {
        return null;
      }
    }
    return com.intellij.openapi.vfs.LocalFileSystem.getInstance().refreshAndFindFileByPath(file.getPath());
  }
}
