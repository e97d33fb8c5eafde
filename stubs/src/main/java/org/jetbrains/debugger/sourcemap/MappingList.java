// Stand-in for the vendor debugger library's mapping list: entries ordered by the line and column of one side (generated or source).
package org.jetbrains.debugger.sourcemap;

import com.intellij.openapi.editor.Document;
import com.intellij.util.Processor;

import java.util.List;

public final class MappingList {
  private final List<MappingEntry> entries;
  private final boolean bySource;

  MappingList(List<MappingEntry> entries, boolean bySource) {
    this.entries = entries;
    this.bySource = bySource;
  }

  public int getSize() {
    return entries.size();
  }

  public MappingEntry get(int index) {
    return entries.get(index);
  }

  public int getLine(MappingEntry entry) {
    return bySource ? entry.getSourceLine() : entry.getGeneratedLine();
  }

  public int getColumn(MappingEntry entry) {
    return bySource ? entry.getSourceColumn() : entry.getGeneratedColumn();
  }

  /** The index of the last entry of the line at or before the column, else -1. */
  public int indexOf(int line, int column) {
    int found = -1;
    for (int i = 0; i < entries.size(); i++) {
      MappingEntry entry = entries.get(i);
      int entryLine = getLine(entry);
      if (entryLine > line) break;
      if (entryLine == line && getColumn(entry) <= column) found = i;
    }
    return found;
  }

  public MappingEntry get(int line, int column) {
    int index = indexOf(line, column);
    return index == -1 ? null : entries.get(index);
  }

  public MappingEntry getNextOnTheSameLine(int index) {
    if (index + 1 >= entries.size()) return null;
    MappingEntry next = entries.get(index + 1);
    return getLine(next) == getLine(entries.get(index)) ? next : null;
  }

  public void processMappingsInLine(int line, Processor<MappingEntry> processor) {
    for (MappingEntry entry : entries) {
      if (getLine(entry) == line && !processor.process(entry)) return;
    }
  }

  /** Where the entry's range ends: at the next entry of its line, else at the line's end. */
  public int getEndOffset(MappingEntry mapping, int lineStartOffset, Document document) {
    int index = entries.indexOf(mapping);
    MappingEntry next = index == -1 ? null : getNextOnTheSameLine(index);
    return next == null ? document.getLineEndOffset(getLine(mapping)) : lineStartOffset + getColumn(next);
  }
}
