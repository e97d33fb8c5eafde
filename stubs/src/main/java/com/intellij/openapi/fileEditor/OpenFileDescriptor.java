// Stand-in for the host's place in a file to open in an editor: the file and offset (or line and column), as given; navigating opens the file's editors.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class OpenFileDescriptor implements com.intellij.pom.Navigatable {
  private final Project myProject;
  private final VirtualFile myFile;
  private final int myOffset;
  private int myLine = -1;
  private int myColumn = -1;

  public OpenFileDescriptor(Project project, VirtualFile file, int offset) {
    myProject = project;
    myFile = file;
    myOffset = offset;
  }

  public OpenFileDescriptor(Project project, VirtualFile file) {
    this(project, file, -1);
  }

  public OpenFileDescriptor(Project project, VirtualFile file, int line, int column) {
    this(project, file, -1);
    myLine = line;
    myColumn = column;
  }

  public int getLine() {
    return myLine;
  }

  public int getColumn() {
    return myColumn;
  }

  public boolean navigateInEditor(Project project, boolean requestFocus) {
    return false;
  }

  /** Moves the editor's caret to the line and column, else to the offset. */
  public void navigateIn(com.intellij.openapi.editor.Editor editor) {
    if (myLine >= 0) editor.getCaretModel().moveToOffset(editor.getDocument().getLineStartOffset(myLine) + Math.max(myColumn, 0));
    else if (myOffset >= 0) editor.getCaretModel().moveToOffset(myOffset);
  }

  /** Opens the file's editors through the editor manager and puts each text editor's caret at the place. */
  public void navigate(boolean requestFocus) {
    for (FileEditor editor : FileEditorManager.getInstance(myProject).openFile(myFile, requestFocus)) {
      if (editor instanceof TextEditor) navigateIn(((TextEditor)editor).getEditor());
    }
  }

  public VirtualFile getFile() {
    return myFile;
  }

  public int getOffset() {
    return myOffset;
  }
}
