// Stand-in for the host debugger's utilities: positions of a file's line (null without a file), no value lookup to disable.
package com.intellij.xdebugger;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.pom.Navigatable;

public class XDebuggerUtil {
  private static final XDebuggerUtil INSTANCE = new XDebuggerUtil();

  public static XDebuggerUtil getInstance() {
    return INSTANCE;
  }

  public XSourcePosition createPosition(final VirtualFile file, final int line) {
    if (file == null) return null;
    return new XSourcePosition() {
      @Override
      public int getLine() {
        return line;
      }

      @Override
      public int getOffset() {
        // Always -1 in this stub, whereas the IDE's position gives the offset where the line
        // starts in the file's document.
        return -1;
      }

      @Override
      public VirtualFile getFile() {
        return file;
      }

      @Override
      public Navigatable createNavigatable(Project project) {
        return new OpenFileDescriptor(project, file, line, 0);
      }
    };
  }

  public void disableValueLookup(Editor editor) {
  }
}
