/*
 * Paints a source map onto an editor's markup model so that each mapped segment of text gets a
 * background color chosen by its source line, and whole lines with no mapping entry are shaded
 * gray. Both public entry points feed a MappingList into addHighlighters. For the generated file
 * it is the map's full mapping list; for one source file it is the list the map's resolver finds
 * for that URL. addHighlighters walks the entries in list order, carrying the previous line and
 * column from one entry to the next.
 */
package com.jetbrains.javascript.debugger.sourcemap.visualizer;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.markup.EffectType;
import com.intellij.openapi.editor.markup.HighlighterTargetArea;
import com.intellij.openapi.editor.markup.MarkupModel;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.ui.JBColor;
import com.intellij.util.Url;

import java.awt.Color;
import java.awt.Font;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.debugger.sourcemap.MappingEntry;
import org.jetbrains.debugger.sourcemap.MappingList;
import org.jetbrains.debugger.sourcemap.SourceMap;

public final class SourceMapVisualizer {
  /**
   * Shades runs of whole lines that have no entry, and entries whose source line is -1.
   */
  private static final TextAttributes UNMAPPED_MARKER = createTextAttributes(JBColor.LIGHT_GRAY);

  public static final TextAttributes SELECTED_MARKER = new TextAttributes(JBColor.WHITE, JBColor.BLACK, JBColor.BLACK, EffectType.ROUNDED_BOX, 0);

  /**
   * Palette cycled by source line, so neighboring source lines get different colors.
   */
  private static final TextAttributes[] MAPPED_MARKERS = new TextAttributes[]{
    createTextAttributes(new Color(0xFFE658)), createTextAttributes(new Color(0xFFCC66)), createTextAttributes(new Color(0xFFBBBB)),
      createTextAttributes(new Color(0xAAFFFF)), createTextAttributes(new Color(0xFFAAFF))
  };

  private static TextAttributes createTextAttributes(Color backgroundColor) {
    return new TextAttributes(null, backgroundColor, JBColor.WHITE, EffectType.BOXED, Font.PLAIN);
  }

  private static TextAttributes getTextAttributes(int line) {
    if (line == -1) {
      return UNMAPPED_MARKER;
    }
    else {
      return MAPPED_MARKERS[line % MAPPED_MARKERS.length];
    }
  }

  public static void addMarkersToGeneratedFile(@NotNull SourceMap map, @NotNull MarkupModel markupModel) {
    addHighlighters(map.getMappings(), markupModel);
  }

  public static void addMarkersToSourceFile(SourceMap map, MarkupModel markupModel, Url sourceUrl) {
    MappingList mappings = map.getSourceResolver().findMappings(Collections.singletonList(sourceUrl), map, null);
    // addHighlighters needs a non-null list; this check runs only when assertions are enabled.
    assert mappings != null;
    addHighlighters(mappings, markupModel);
  }

  public static void addHighlighters(@NotNull MappingList mappings, @NotNull MarkupModel markupModel) {
    Document document = markupModel.getDocument();
    int prevGenerateLine = 0;
    int prevGenerateColumn = 0;
    for (int i = 0; i < mappings.getSize(); i++) {
      MappingEntry mapping = mappings.get(i);
      if (mappings.getLine(mapping) - prevGenerateLine > 1) {
        markupModel.addRangeHighlighter(document.getLineStartOffset(prevGenerateLine + 1), document.getLineEndOffset(mappings.getLine(mapping) - 1), 6000, UNMAPPED_MARKER, HighlighterTargetArea.EXACT_RANGE);
      }

      prevGenerateLine = mappings.getLine(mapping);
      assert prevGenerateLine > -1;
      int lineStartOffset = document.getLineStartOffset(prevGenerateLine);
      // The range starts at the column carried from the entry before on this line (0 for a line's
      // first entry).
      int start = lineStartOffset + prevGenerateColumn;

      int end;
      // Example: entries at columns 0, 4 and 10 on one line give ranges [0,4), [4,10) and 10 to
      // the line end. Then the column resets to 0 for the next line.
      MappingEntry next = mappings.getNextOnTheSameLine(i);
      if (next == null) {
        end = document.getLineEndOffset(prevGenerateLine);
        prevGenerateColumn = 0;
      }
      else {
        prevGenerateColumn = mappings.getColumn(next);
        end = lineStartOffset + prevGenerateColumn;
      }
      // Every range uses layer 6000, and its color comes from the entry's source line.
      markupModel.addRangeHighlighter(start, end, 6000, getTextAttributes(mapping.getSourceLine()), HighlighterTargetArea.EXACT_RANGE);
    }
  }
}
