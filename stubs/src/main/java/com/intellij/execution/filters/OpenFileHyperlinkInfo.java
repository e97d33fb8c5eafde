// Stand-in for the host's OpenFileHyperlinkInfo: a link to a place in a file (opening it is the editor's).
package com.intellij.execution.filters;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class OpenFileHyperlinkInfo implements HyperlinkInfo {
  private final Project myProject;
  private final VirtualFile myFile;
  private final int myLine;
  private final int myColumn;

  public OpenFileHyperlinkInfo() {
    this(null, null, -1, -1);
  }

  public OpenFileHyperlinkInfo(Project project, VirtualFile file, int line, int column) {
    myProject = project;
    myFile = file;
    myLine = line;
    myColumn = column;
  }

  public VirtualFile getVirtualFile() {
    return myFile;
  }

  public int getLine() {
    return myLine;
  }
}
