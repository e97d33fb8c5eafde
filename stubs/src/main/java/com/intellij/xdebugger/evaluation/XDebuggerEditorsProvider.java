// Stand-in for the host debugger's expression editor provider: the file type of expressions.
package com.intellij.xdebugger.evaluation;

import com.intellij.openapi.fileTypes.FileType;

public abstract class XDebuggerEditorsProvider {
  public abstract FileType getFileType();
}
