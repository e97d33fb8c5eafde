// Stand-in for the vendor debugger library's source map: the entries by generated position, and by source position per source.
package org.jetbrains.debugger.sourcemap;

import com.intellij.util.Url;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class SourceMap {
  private final MappingList mappings;
  private final List<MappingEntry> entries;
  private final SourceResolver sourceResolver;

  SourceMap(List<MappingEntry> entries, SourceResolver sourceResolver) {
    this.entries = entries;
    this.mappings = new MappingList(entries, false);
    this.sourceResolver = sourceResolver;
  }

  public MappingList getMappings() {
    return mappings;
  }

  public Url[] getSources() {
    return sourceResolver.getCanonicalizedSources();
  }

  public SourceResolver getSourceResolver() {
    return sourceResolver;
  }

  /**
   * This builds and sorts a new list on each call, while the library builds each source's list
   * once, when the map is made.
   */
  public MappingList getMappingsOrderedBySource(int source) {
    List<MappingEntry> list = new ArrayList<>();
    for (MappingEntry entry : entries) {
      if (entry.getSource() == source) list.add(entry);
    }
    list.sort(Comparator.comparingInt(MappingEntry::getSourceLine).thenComparingInt(MappingEntry::getSourceColumn));
    return new MappingList(list, true);
  }
}
