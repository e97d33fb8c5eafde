/*
 * Represents one frame of the paused page for the debugger UI: createTopFrame builds it from the
 * pause message, and InvalidFirefoxStackFrame reuses it without a source position for scripts the
 * IDE cannot map. All its fields are set once, in the constructor.
 */
package com.intellij.firefoxConnector.debugger.frame;

import com.intellij.firefoxConnector.commands.responses.SuspendedResponse;
import com.intellij.firefoxConnector.debugger.FirefoxDebugProcess;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XStackFrame;

import org.jetbrains.debugger.SourceInfo;

/**
 * A frame of the paused page: its source position, index on the stack, script and function.
 */
public class FirefoxStackFrame extends XStackFrame {
  private final FirefoxDebugProcess debugProcess;
  /**
   * Returned as the frame's source position; InvalidFirefoxStackFrame passes null here.
   */
  private final SourceInfo sourceInfo;
  private final int frameIndex;
  private final long scriptTag;
  private final String functionName;

  public FirefoxStackFrame(FirefoxDebugProcess debugProcess, SourceInfo sourceInfo, int frameIndex, long scriptTag, String functionName) {
    this.debugProcess = debugProcess;
    this.sourceInfo = sourceInfo;
    this.frameIndex = frameIndex;
    this.scriptTag = scriptTag;
    this.functionName = functionName;
  }

  /** The frame the page paused in. */
  public static FirefoxStackFrame createTopFrame(FirefoxDebugProcess debugProcess, SourceInfo sourceInfo, SuspendedResponse response) {
    // Index 0 marks the top of the stack; the script tag and function come from the pause message,
    // the position from the caller.
    return new FirefoxStackFrame(debugProcess, sourceInfo, 0, response.getScriptTag(), response.getFunctionName());
  }

  @Override
  public XSourcePosition getSourcePosition() {
    // Null for InvalidFirefoxStackFrame.
    return sourceInfo;
  }

  public int getFrameIndex() {
    return frameIndex;
  }

  public long getScriptTag() {
    return scriptTag;
  }

  public String getFunctionName() {
    return functionName;
  }
}
