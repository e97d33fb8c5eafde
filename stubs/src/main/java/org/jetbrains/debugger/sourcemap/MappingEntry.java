// Stand-in for the vendor debugger library's source map entry: generated position, source index (-1: none), source position, name.
package org.jetbrains.debugger.sourcemap;

public final class MappingEntry {
  private final int generatedLine;
  private final int generatedColumn;
  private final int source;
  private final int sourceLine;
  private final int sourceColumn;
  private final String name;

  public MappingEntry(int generatedLine, int generatedColumn, int source, int sourceLine, int sourceColumn, String name) {
    this.generatedLine = generatedLine;
    this.generatedColumn = generatedColumn;
    this.source = source;
    this.sourceLine = sourceLine;
    this.sourceColumn = sourceColumn;
    this.name = name;
  }

  public int getGeneratedLine() {
    return generatedLine;
  }

  public int getGeneratedColumn() {
    return generatedColumn;
  }

  public int getSource() {
    return source;
  }

  /** -1 for an entry without a source. */
  public int getSourceLine() {
    return source == -1 ? -1 : sourceLine;
  }

  public int getSourceColumn() {
    return source == -1 ? -1 : sourceColumn;
  }

  public String getName() {
    return name;
  }
}
