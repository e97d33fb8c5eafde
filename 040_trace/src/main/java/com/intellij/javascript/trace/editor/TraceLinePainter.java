/*
 * Appends trace text to the end of lines in trace files. For a TraceVirtualFile, and only when the
 * debugger's show-values-inline setting is on, it asks the file for the line's text through the
 * first open editor. It then paints that text in the execution-time colours of the global scheme.
 */
package com.intellij.javascript.trace.editor;

import com.intellij.javascript.trace.execution.common.TraceVirtualFile;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorLinePainter;
import com.intellij.openapi.editor.LineExtensionInfo;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.settings.XDebuggerSettingsManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TraceLinePainter extends EditorLinePainter {

  @Override
  public Collection<LineExtensionInfo> getLineExtensions(@NotNull Project project,
                                                         @NotNull VirtualFile file,
                                                         int lineNumber) {
    if (!(file instanceof TraceVirtualFile)) {
      return null;
    }
    // Follows the debugger's inline-values switch, so turning it off hides the trace text too.
    if (!XDebuggerSettingsManager.getInstance().getDataViewSettings().isShowValuesInline()) {
      return null;
    }
    TraceVirtualFile traceVirtualFile = (TraceVirtualFile)file;
    FileEditor[] editors = FileEditorManager.getInstance(project).getAllEditors(file);

    // Only the first editor for the file is consulted, and it must be a text editor.
    if (editors.length == 0 || !(editors[0] instanceof TextEditor)) {
      return null;
    }
    TextEditor textEditor = (TextEditor)editors[0];

    Editor editor = textEditor.getEditor();
    String extension = traceVirtualFile.getLineExtension(editor, lineNumber);
    // A null or empty extension means nothing is painted on this line.
    if (StringUtil.isEmpty(extension)) {
      return null;
    }
    List<LineExtensionInfo> lineExtensions = new ArrayList<LineExtensionInfo>();
    TextAttributes attributes =
        EditorColorsManager.getInstance().getGlobalScheme().getAttributes(TraceResultTextAttributes.EXECUTION_TIME);
    // Two leading spaces keep the appended text apart from the code on the line.
    lineExtensions.add(new LineExtensionInfo("  " + extension, attributes.getForegroundColor(),
                                             attributes.getEffectType(), attributes.getEffectColor(), attributes.getFontType()));
    return lineExtensions;
  }

}
