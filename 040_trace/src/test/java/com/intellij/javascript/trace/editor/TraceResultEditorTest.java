/*
 * Opens a traced copy of a four-line script through the file editor manager. It checks which
 * highlights the registered trace result editor draws for the stack frame set on the file, and
 * what timings the registered line painter shows. It also checks that the editor stops reacting
 * once it is disposed. The call tree comes from a hand-made stack of five entries, and the file's
 * context switches between its two calls to show that the highlights follow the frame.
 */
package com.intellij.javascript.trace.editor;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javascript.trace.execution.code.CodeRange;
import com.intellij.javascript.trace.execution.code.StaticFuncEnd;
import com.intellij.javascript.trace.execution.code.StaticFuncStart;
import com.intellij.javascript.trace.execution.code.StaticProgramEnd;
import com.intellij.javascript.trace.execution.code.StaticProgramStart;
import com.intellij.javascript.trace.execution.code.StaticReturn;
import com.intellij.javascript.trace.execution.common.EventMetadata;
import com.intellij.javascript.trace.execution.common.MappedTraceVirtualFile;
import com.intellij.javascript.trace.execution.common.OriginalTraceVirtualFile;
import com.intellij.javascript.trace.execution.common.StackEntryBase;
import com.intellij.javascript.trace.execution.context.StackFrameContext;
import com.intellij.javascript.trace.execution.events.EventNode;
import com.intellij.javascript.trace.execution.stack.StackNode;
import com.intellij.javascript.trace.execution.stack.StackTreeStructure;
import com.intellij.javascript.trace.settings.TraceProjectSettings;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorLinePainter;
import com.intellij.openapi.editor.markup.RangeHighlighter;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** A traced file opened in the registered trace editor shows the selected call's scope, the statements that ran, its value and its time. */
class TraceResultEditorTest {
  /**
   * The source the highlights are read against; highlights() slices it by each highlighter's
   * offsets.
   */
  private static final String CODE = "function greet(n) {\n  return 'hi ' + n;\n}\ngreet('Bob');\n";

  /**
   * Lists each highlighter of the editor as a kind, then the text it covers with newlines shown as
   * "/". The kind is found by identity with the default attributes of four trace keys. Entries
   * keep the markup model's order.
   */
  private static List<String> highlights(Editor editor) {
    List<String> result = new ArrayList<>();
    for (RangeHighlighter h : editor.getMarkupModel().getAllHighlighters()) {
      String key = h.getTextAttributes() == TraceResultTextAttributes.FUNCTION_SCOPE.getDefaultAttributes() ? "function"
                   : h.getTextAttributes() == TraceResultTextAttributes.PROGRAM_SCOPE.getDefaultAttributes() ? "program"
                   : h.getTextAttributes() == TraceResultTextAttributes.PATH_LEVEL_ONE.getDefaultAttributes() ? "statement"
                   : h.getTextAttributes() == TraceResultTextAttributes.VALUE_HINT.getDefaultAttributes() ? "value" : "other";
      result.add(key + " " + CODE.substring(h.getStartOffset(), h.getEndOffset()).replace('\n', '/'));
    }
    return result;
  }

  @Test
  void traceEditorHighlightsTheSelectedCall() {
    StackEntryBase[] event = {
      new StackEntryBase(new StaticProgramStart(new CodeRange(0, 3, 0, 13), "f1", "http://h/app.js"), 0, null),
      new StackEntryBase(new StaticFuncStart(new CodeRange(0, 2, 0, 1), "f1", "http://h/app.js", 2, "greet"), 1, null),
      new StackEntryBase(new StaticReturn(new CodeRange(1, 1, 2, 19)), 2, "hi Bob"),
      new StackEntryBase(new StaticFuncEnd(new CodeRange(2, 2, 0, 1)), 3, null),
      new StackEntryBase(new StaticProgramEnd(new CodeRange(3, 3, 13, 13)), 5, null)};
    // With the null filter nothing is muted; the nodes come as the program at index 0, then greet.
    StackNode[] calls = new StackTreeStructure(event, new EventMetadata("s1", 1), TraceProjectSettings.EventFilterState.NULL_FILTER).getAllNodes();
    OriginalTraceVirtualFile file = new OriginalTraceVirtualFile("http://h/app.js", CODE, null, new MappedTraceVirtualFile[0], "s1");
    // The frame is set before the file is opened, so the editor draws greet's frame when it is
    // created.
    file.setContext(StackFrameContext.create((EventNode)null, calls[1]));

    // opened, the file gets the registered provider's trace editor; the registered line painter finds it
    Project project = HostProject.getDefault();
    TraceResultEditor traceEditor = (TraceResultEditor)FileEditorManager.getInstance(project).openFile(file, true)[0];
    Editor editor = traceEditor.getEditor();
    // greet's frame gives a value hint and a statement highlight on its return, and the function
    // scope over its whole body.
    assertEquals(List.of("value return 'hi ' + n;", "function function greet(n) {/  return 'hi ' + n;/}", "statement return 'hi ' + n;"),
                 highlights(editor));
    EditorLinePainter painter = null;
    for (Registration r : PluginDescriptors.part("040_trace")) {
      if (r.instance() instanceof EditorLinePainter) painter = (EditorLinePainter)r.instance();
    }
    assertEquals("  2 ms", painter.getLineExtensions(project, file, 0).iterator().next().getText());
    assertNull(painter.getLineExtensions(project, file, 1));

    // another frame of the file: the highlights follow it
    file.setContext(StackFrameContext.create((EventNode)null, calls[0]));
    // The program frame leaves a single highlight over the whole source and none for statements.
    assertEquals(List.of("program " + CODE.replace('\n', '/')), highlights(editor));
    // The file's own extension text has no padding.
    assertEquals("5 ms", file.getLineExtension(editor, 0));

    traceEditor.dispose();
    // Disposing removes the highlights from the editor, which still exists.
    assertEquals(List.of(), highlights(editor));
    // a closed editor no longer follows the file's frames
    file.setContext(StackFrameContext.create((EventNode)null, calls[1]));
    assertEquals(List.of(), highlights(editor));
  }
}
