// Stand-in for the host's painter of text after the end of editor lines (extension editor.linePainter).
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;

public abstract class EditorLinePainter {
  public abstract Collection<LineExtensionInfo> getLineExtensions(Project project, VirtualFile file, int lineNumber);
}
