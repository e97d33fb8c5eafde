// Stand-in for the host's per-file indent options provider (extension com.intellij.fileIndentOptionsProvider): plain.
package com.intellij.psi.codeStyle;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class FileIndentOptionsProvider {
  public abstract CommonCodeStyleSettings.IndentOptions getIndentOptions(Project project, CodeStyleSettings settings, VirtualFile file);
}
