// Stand-in for the host's VCS dialogs: the file selection dialog stays cancelled (selects nothing).
package com.intellij.openapi.vcs;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;
import java.util.List;

public class AbstractVcsHelper {
  private static final AbstractVcsHelper ourInstance = new AbstractVcsHelper();

  public static AbstractVcsHelper getInstance(Project project) {
    return ourInstance;
  }

  public Collection<VirtualFile> selectFilesToProcess(List<VirtualFile> files, String title, String prompt, String singleFileTitle,
                                                      String singleFilePromptTemplate, VcsShowConfirmationOption confirmationOption) {
    // Always returns null without showing a dialog, as IntelliJ does on cancel.
    return null;
  }
}
