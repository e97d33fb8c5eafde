// Stand-in for the vendor debugger library's source info: a source position with a function name and a column.
package org.jetbrains.debugger;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.pom.Navigatable;
import com.intellij.xdebugger.XSourcePosition;

public final class SourceInfo implements XSourcePosition {
  private final String functionName;
  private final XSourcePosition position;
  private final int column;

  private SourceInfo(String functionName, XSourcePosition position, int column) {
    this.functionName = functionName;
    this.position = position;
    this.column = column;
  }

  /** Null without a position. */
  public static SourceInfo create(String functionName, XSourcePosition position, int column) {
    return position == null ? null : new SourceInfo(functionName, position, column);
  }

  public String getFunctionName() {
    return functionName;
  }

  public int getColumn() {
    return column;
  }

  @Override
  public int getLine() {
    return position.getLine();
  }

  @Override
  public int getOffset() {
    return position.getOffset();
  }

  @Override
  public VirtualFile getFile() {
    return position.getFile();
  }

  @Override
  public Navigatable createNavigatable(Project project) {
    return position.createNavigatable(project);
  }
}
