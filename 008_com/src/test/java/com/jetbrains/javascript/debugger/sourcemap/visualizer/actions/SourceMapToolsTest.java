/*
 * Covers source-map tooling. The registered file type detector recognises .map files from their
 * content. The SourceMap.AddSourceContents action is enabled only for such files.
 * SourceMapVisualizer adds markers to the generated text. AddSourceContentsAction writes a copy
 * whose sourcesContent is filled from the sources on disk, on a background thread, so the tests
 * poll for the written file.
 */
package com.jetbrains.javascript.debugger.sourcemap.visualizer.actions;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.editor.markup.MarkupModel;
import com.intellij.openapi.editor.markup.RangeHighlighter;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.testFramework.LightVirtualFile;
import com.jetbrains.javascript.debugger.sourcemap.SourceMapFileType;
import com.jetbrains.javascript.debugger.sourcemap.visualizer.SourceMapVisualizer;
import org.jetbrains.debugger.sourcemap.SourceMap;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** .map files are told by their first key; a map's mappings colour the generated file; sources' text is written into a copy. */
class SourceMapToolsTest {
  /**
   * A version 3 map for app.js with the single source a.ts; its first key is version.
   */
  private static final String MAP = "{\"version\":3,\"file\":\"app.js\",\"sources\":[\"a.ts\"],\"names\":[],\"mappings\":\"AAAA,IAAI;AACA\"}";

  @TempDir
  Path dir;

  @Test
  void detectorTakesMapsByTheirFirstKey() {
    FileTypeRegistry.FileTypeDetector detector = (FileTypeRegistry.FileTypeDetector)PluginDescriptors.of("com.intellij.fileTypeDetector").stream()
      .filter(r -> r.className.contains("SourceMapFileType")).findFirst().orElseThrow().instance();
    assertSame(SourceMapFileType.INSTANCE, detector.detect(new LightVirtualFile("app.js.map"), null, MAP));
    // A first key of names, with spaces in the JSON, is also taken.
    assertSame(SourceMapFileType.INSTANCE, detector.detect(new LightVirtualFile("x.map"), null, "{\"names\":[], \"version\":3}"));
    // A first key of file is not taken, even though version follows.
    assertNull(detector.detect(new LightVirtualFile("x.map"), null, "{\"file\":\"app.js\",\"version\":3}"));
    // Content that qualifies is not taken without the .map extension.
    assertNull(detector.detect(new LightVirtualFile("x.json"), null, MAP));
    assertNull(detector.detect(new LightVirtualFile("x.map"), null, "not json"));
  }

  @Test
  void addSourceContentsIsOfferedOnAMapTheDetectorTakes() throws Exception {
    VirtualFile map = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("bundle.js.map"), MAP).toString());
    // This map's first key is file, so the detector rejects it and the action should stay
    // disabled.
    VirtualFile other = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("notes.map"), "{\"file\":1}").toString());
    AnAction action = ActionManager.getInstance().getAction("SourceMap.AddSourceContents");
    for (VirtualFile file : List.of(map, other)) {
      // Supplies the file and a project for their keys and null for any other key.
      AnActionEvent e = AnActionEvent.createFromDataContext("ProjectView", new Presentation(), id ->
        CommonDataKeys.VIRTUAL_FILE.is(id) ? file : CommonDataKeys.PROJECT.is(id) ? new HostProject("web", dir.toString()) : null);
      action.update(e);
      // The file name is the failure message.
      assertEquals(file == map, e.getPresentation().isEnabled(), file.getName());
    }
  }

  @Test
  void mappingsColourEverySegmentOfTheGeneratedFile() throws Exception {
    Files.writeString(dir.resolve("a.ts"), "let a = 1;\nb();\n");
    VirtualFile mapFile = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("app.js.map"), MAP).toString());
    // compute gives a pair whose first element is the parsed map.
    SourceMap map = BaseSourceMapAction.compute(mapFile).first;
    MarkupModel markup = new MarkupModel(new DocumentImpl("var a = 1;\nb();\n"));
    SourceMapVisualizer.addMarkersToGeneratedFile(map, markup);
    List<String> ranges = Arrays.stream(markup.getAllHighlighters()).map(h -> h.getStartOffset() + "-" + h.getEndOffset()).collect(Collectors.toList());
    // In "var a = 1;\nb();\n" the first line's newline is at offset 10 and the second line is
    // 11–14. The ranges therefore run up to each line's end, not over the newline.
    assertEquals(List.of("0-4", "4-10", "11-15"), ranges);

    new AddSourceContentsAction().perform(map, mapFile, new HostProject("web", dir.toString()));
    // the map is written by a background task, on a pooled thread
    Path sourceMap = dir.resolve("app.js.source.map");
    // Polls up to 200 × 50 ms, until the file exists and ends with "}", which marks it as fully
    // written.
    for (int i = 0; i < 200 && !(Files.exists(sourceMap) && Files.readString(sourceMap).endsWith("}")); i++) Thread.sleep(50);
    String written = Files.readString(sourceMap);
    // The text of a.ts is stored JSON-escaped, pretty-printed with two-space indentation.
    assertTrue(written.contains("\"sourcesContent\": [\n    \"let a = 1;\\nb();\\n\"\n  ]"), written);
  }

  @Test
  void addSourceContentsWritesNullForASourceNotOnDisk() throws Exception {
    VirtualFile mapFile = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("app.js.map"), MAP).toString());
    // a.ts is not written here, so its content cannot be read.
    new AddSourceContentsAction().perform(BaseSourceMapAction.compute(mapFile).first, mapFile, new HostProject("web", dir.toString()));
    Path sourceMap = dir.resolve("app.js.source.map");
    for (int i = 0; i < 200 && !(Files.exists(sourceMap) && Files.readString(sourceMap).endsWith("}")); i++) Thread.sleep(50);
    // The missing source's entry is a JSON null.
    assertTrue(Files.readString(sourceMap).contains("\"sourcesContent\": [\n    null\n  ]"), Files.readString(sourceMap));
  }
}
