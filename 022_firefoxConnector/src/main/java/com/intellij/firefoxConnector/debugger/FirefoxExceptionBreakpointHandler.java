/*
 * Connects IDE exception breakpoints to Firefox through a FirefoxBreakpointHandlerImpl that
 * assigns each breakpoint a numeric id. Registering sends a set-exception-breakpoint command with
 * that id and the exception name. The impl is registered for ExceptionBreakpointReachedResponse,
 * so hit reports are routed to it, and it resolves the stop location from the reply's script tag,
 * function name and line.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.firefoxConnector.commands.Commands;
import com.intellij.firefoxConnector.commands.responses.ExceptionBreakpointReachedResponse;
import com.intellij.javascript.debugger.breakpoints.JavaScriptExceptionBreakpointProperties;
import com.intellij.javascript.debugger.breakpoints.JavaScriptExceptionBreakpointType;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.debugger.SourceInfo;

public class FirefoxExceptionBreakpointHandler extends XBreakpointHandler<XBreakpoint<JavaScriptExceptionBreakpointProperties>> {
  private final FirefoxBreakpointHandlerImpl<XBreakpoint<JavaScriptExceptionBreakpointProperties>,ExceptionBreakpointReachedResponse> impl;

  public FirefoxExceptionBreakpointHandler(FirefoxDebugProcess debugProcess) {
    super(JavaScriptExceptionBreakpointType.class);
    impl = new FirefoxBreakpointHandlerImpl<XBreakpoint<JavaScriptExceptionBreakpointProperties>, ExceptionBreakpointReachedResponse>(debugProcess) {
      @Override
      @Nullable
      protected SourceInfo getSourceInfo(XBreakpoint<?> breakpoint, ExceptionBreakpointReachedResponse reply) {
        // The position comes from the reply rather than from the breakpoint, and -1 is passed as
        // the last argument.
        return this.debugProcess.getSourceInfo(reply.getScriptTag(), reply.getFunctionName(), reply.getLine(), -1);
      }
    };
    // Registering in the constructor means replies are routed to impl as soon as this handler
    // exists.
    debugProcess.getConnection().registerHandler(ExceptionBreakpointReachedResponse.class, impl);
  }

  public void registerBreakpoint(@NotNull XBreakpoint<JavaScriptExceptionBreakpointProperties> breakpoint) {
    int id = impl.putBreakpoint(breakpoint);
    impl.debugProcess.getConnection().sendCommand(Commands.setExceptionBreakpoint(id, breakpoint.getProperties().getExceptionName()));
  }

  public void unregisterBreakpoint(@NotNull XBreakpoint<JavaScriptExceptionBreakpointProperties> breakpoint, boolean temporary) {
    // removeBreakpoint yields -1 for a breakpoint it is not tracking, and then no clear command is
    // sent. The true flag here differs from the false the line manager passes.
    int id = impl.removeBreakpoint(breakpoint);
    if (id != -1) {
      impl.debugProcess.getConnection().sendCommand(Commands.clearBreakpoint(id, true));
    }
  }
}
