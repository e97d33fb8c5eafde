// Stand-in for the host build system's compiler message: text, kind, and where known the source file, line and column.
package org.jetbrains.jps.incremental.messages;

public class CompilerMessage extends BuildMessage {
  private final String mySourcePath;
  private final long myLine;
  private final long myColumn;

  public CompilerMessage(String compilerName, Kind kind, String messageText) {
    this(compilerName, kind, messageText, null, -1, -1, -1, -1, -1);
  }

  public CompilerMessage(String compilerName, Kind kind, String messageText, String sourcePath,
                         long problemBeginOffset, long problemEndOffset, long problemLocationOffset, long line, long column) {
    super(messageText, kind);
    mySourcePath = sourcePath;
    myLine = line;
    myColumn = column;
  }

  public String getSourcePath() {
    return mySourcePath;
  }

  public long getLine() {
    return myLine;
  }

  public long getColumn() {
    return myColumn;
  }
}
