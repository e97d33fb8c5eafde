package com.jetbrains.javascript.debugger;

import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.util.Processor;
import com.intellij.util.Url;
import com.intellij.xdebugger.XSourcePosition;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.debugger.Script;
import org.jetbrains.debugger.sourcemap.MappingEntry;
import org.jetbrains.debugger.sourcemap.MappingList;
import org.jetbrains.debugger.sourcemap.SourceMap;

/**
 * Places a position of a source file in the generated scripts whose source maps name the file.
 */
public final class SourceMapHelper {
  private SourceMapHelper() {
  }

  /** One location per script that maps the position's line: the generated line of the line's first mapping. */
  public static List<Location> getRawLocations(JSDebugProcess<?> debugProcess, final List<Url> urls, final XSourcePosition position) {
    final List<Location> locations = new ArrayList<Location>();
    debugProcess.forEachScript(new Processor<Script>() {
      @Override
      public boolean process(Script script) {
        SourceMap sourceMap = script.getSourceMap();
        MappingList mappings = sourceMap == null ? null : sourceMap.getSourceResolver().findMappings(urls, sourceMap, position.getFile());
        if (mappings != null) {
          for (int i = 0; i < mappings.getSize(); i++) {
            MappingEntry entry = mappings.get(i);
            if (entry.getSourceLine() == position.getLine()) {
              locations.add(new Location(script.getUrl(), entry.getGeneratedLine()));
              break;
            }
          }
        }
        return true;
      }
    });
    return locations;
  }
}
