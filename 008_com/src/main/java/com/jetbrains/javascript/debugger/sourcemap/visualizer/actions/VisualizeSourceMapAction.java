package com.jetbrains.javascript.debugger.sourcemap.visualizer.actions;

import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.fileEditor.impl.text.TextEditorProvider;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.javascript.debugger.sourcemap.visualizer.SourceMapInspector;
import com.jetbrains.javascript.debugger.sourcemap.visualizer.SourceMapVisualizer;

import org.jetbrains.debugger.sourcemap.SourceMap;

/**
 * Shows a source map's generated file, coloured by mapping, beside its sources.
 */
public final class VisualizeSourceMapAction extends BaseSourceMapAction {
  @Override
  protected void perform(SourceMap sourceMap, VirtualFile file, Project project) {
    // The generated file lies beside its map: "app.js.map" maps "app.js".
    String name = file.getName();
    VirtualFile generatedFile = file.getParent() == null ? null : file.getParent().findChild(name.substring(0, name.length() - ".map".length()));
    if (generatedFile != null) {
      visualize(sourceMap, generatedFile, project);
    }
  }

  /** The inspector of the generated file, its editor marked by the map's mappings. */
  public static SourceMapInspector visualize(SourceMap map, VirtualFile generatedFile, Project project) {
    TextEditor editor = (TextEditor)TextEditorProvider.getInstance().createEditor(project, generatedFile);
    SourceMapVisualizer.addMarkersToGeneratedFile(map, editor.getEditor().getMarkupModel());
    SourceMapInspector inspector = new SourceMapInspector(editor, map, Disposer.newDisposable());
    inspector.createMainComponent();
    return inspector;
  }
}
