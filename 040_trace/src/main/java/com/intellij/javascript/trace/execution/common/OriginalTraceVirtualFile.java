package com.intellij.javascript.trace.execution.common;

import com.intellij.javascript.trace.execution.code.CodeElement;
import com.intellij.javascript.trace.execution.code.CodeRange;
import com.intellij.javascript.trace.execution.code.StaticCodeElement;
import com.intellij.javascript.trace.execution.context.StackFrameContext;
import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

/**
 * A traced file as it ran: the code ranges the server reports are its own lines and columns. Where the file has a
 * source map, the sources it maps back to can be shown instead.
 */
public class OriginalTraceVirtualFile extends TraceVirtualFile {
  private final MappedTraceVirtualFile[] myMappedFiles;

  public OriginalTraceVirtualFile(String url, String content, VirtualFile localFile, MappedTraceVirtualFile[] mappedFiles, String streamId) {
    super(url, content, localFile, streamId);
    myMappedFiles = mappedFiles;
    setFileType(JavaScriptFileType.INSTANCE);
    setLanguage(JavaScriptSupportLoader.ECMA_SCRIPT_6);
  }

  public MappedTraceVirtualFile[] getMappedFiles() {
    return myMappedFiles;
  }

  /** The mapped source where asked for and there is one, else this file. */
  @NotNull
  public TraceVirtualFile getFileToDisplay(StackFrameContext context, boolean useMappedSourceIfAvailable) {
    if (useMappedSourceIfAvailable && myMappedFiles.length > 0 && context != null &&
        context.getStackFrame().getCodeRange().getMappedCodePosition() != null) {
      return myMappedFiles[0];
    }
    return this;
  }

  @NotNull
  @Override
  public TextRange getFunctionRange(@NotNull Editor editor, @NotNull RuntimeFunctionScope functionScope) {
    if (functionScope.isProgram()) return new TextRange(0, editor.getDocument().getTextLength());
    return getRange(editor, functionScope);
  }

  @NotNull
  @Override
  public TextRange getStatementRange(@NotNull Editor editor, @NotNull RuntimeFunctionScope functionScope, @NotNull StaticCodeElement element) {
    return getRange(editor, element);
  }

  @NotNull
  @Override
  public TextRange getReturnStatementRange(@NotNull Editor editor, @NotNull RuntimeReturnStatement returnStatement) {
    return getRange(editor, returnStatement);
  }

  @NotNull
  @Override
  public TextRange getParamRange(@NotNull Editor editor, @NotNull RuntimeFunctionArgument argument) {
    return getRange(editor, argument);
  }

  /** The element's lines and columns as offsets of the document; an empty range where they lie outside it. */
  @NotNull
  private static TextRange getRange(@NotNull Editor editor, @NotNull CodeElement element) {
    Document document = editor.getDocument();
    CodeRange range = element.getCodeRange();
    if (range == null || range.getRowEnd() >= document.getLineCount()) return TextRange.EMPTY_RANGE;
    int start = document.getLineStartOffset(range.getRowStart()) + range.getColStart();
    int end = document.getLineStartOffset(range.getRowEnd()) + range.getColEnd();
    if (start > end || end > document.getTextLength()) return TextRange.EMPTY_RANGE;
    return new TextRange(start, end);
  }
}
