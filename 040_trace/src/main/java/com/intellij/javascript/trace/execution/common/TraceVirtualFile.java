package com.intellij.javascript.trace.execution.common;

import com.intellij.javascript.trace.execution.Utils;
import com.intellij.javascript.trace.execution.context.StackFrameContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.testFramework.LightVirtualFile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A read-only copy of a traced file (as it ran, or a source it maps back to), shown for one stack frame at a time: the
 * frame's call is highlighted, its return value hinted and its execution time put after its first line.
 */
public abstract class TraceVirtualFile extends LightVirtualFile {
  private final String myUrl;
  private final VirtualFile myLocalFile;
  private final String myStreamId;
  private StackFrameContext myContext;
  private final List<Runnable> myContextChangedHandlers = new ArrayList<>();
  private TraceRangeValue[] myActiveRangeValues = new TraceRangeValue[0];

  protected TraceVirtualFile(String url, String content, VirtualFile localFile, String streamId) {
    super(Utils.getFileNameWithExtension(url), content);
    myUrl = url;
    myLocalFile = localFile;
    myStreamId = streamId;
  }

  @Override
  public String getUrl() {
    return myUrl;
  }

  @Override
  public boolean isWritable() {
    return false;
  }

  public String getStreamId() {
    return myStreamId;
  }

  /** The project's own file the traced one was served from, where found. */
  @Nullable
  public VirtualFile getProjectFile() {
    return myLocalFile;
  }

  public StackFrameContext getCurrentContext() {
    return myContext;
  }

  public void setContext(StackFrameContext context) {
    myContext = context;
    for (Runnable handler : myContextChangedHandlers) {
      handler.run();
    }
  }

  public void addContextChangedHandler(Runnable handler) {
    myContextChangedHandlers.add(handler);
  }

  public void removeContextChangedHandler(Runnable handler) {
    myContextChangedHandlers.remove(handler);
  }

  public TraceRangeValue[] getActiveRangeValues() {
    return myActiveRangeValues;
  }

  /** The values of the current frame: its return value at its return statement. */
  public void updateRangeValues(@NotNull Editor editor, @NotNull PsiFile psiFile) {
    List<TraceRangeValue> values = new ArrayList<>();
    RuntimeFunctionScope scope = myContext != null ? myContext.getStackFrame() : null;
    if (scope != null && scope.getReturnStatement() != null && scope.getReturnValue() != null) {
      TextRange range = getReturnStatementRange(editor, scope.getReturnStatement());
      if (range != TextRange.EMPTY_RANGE) values.add(new TraceRangeValue(range, scope.getReturnValue()));
    }
    myActiveRangeValues = values.toArray(new TraceRangeValue[0]);
  }

  @NotNull
  public TextRange getCurrentScopeApproxRange(@NotNull Editor editor) {
    return myContext == null ? TextRange.EMPTY_RANGE : getFunctionRange(editor, myContext.getStackFrame());
  }

  /** The execution time of the current frame after the line its call starts on; else nothing. */
  @Nullable
  public String getLineExtension(@NotNull Editor editor, int line) {
    if (myContext == null) return null;
    RuntimeFunctionScope scope = myContext.getStackFrame();
    TextRange range = getFunctionRange(editor, scope);
    if (range == TextRange.EMPTY_RANGE || scope.getExecutionTime() == null) return null;
    if (editor.getDocument().getLineNumber(range.getStartOffset()) != line) return null;
    return Utils.formatExecutionTime(scope.getExecutionTime()) + " ms";
  }

  @NotNull
  public abstract TextRange getFunctionRange(@NotNull Editor editor, @NotNull RuntimeFunctionScope functionScope);

  @NotNull
  public abstract TextRange getStatementRange(@NotNull Editor editor, @NotNull RuntimeFunctionScope functionScope,
                                              @NotNull com.intellij.javascript.trace.execution.code.StaticCodeElement element);

  @NotNull
  public abstract TextRange getReturnStatementRange(@NotNull Editor editor, @NotNull RuntimeReturnStatement returnStatement);

  @NotNull
  public abstract TextRange getParamRange(@NotNull Editor editor, @NotNull RuntimeFunctionArgument argument);
}
