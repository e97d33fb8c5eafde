/*
 * Base for breakpoint handlers that keep a two-way map between IDE breakpoints and the integer ids
 * used in Firefox responses. Subclasses register and unregister breakpoints through putBreakpoint
 * and removeBreakpoint. When a reached-breakpoint response arrives, processResponse looks the
 * breakpoint up by id and builds a top stack frame from the subclass's source info. It then lets
 * the session decide whether to stay suspended.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.firefoxConnector.commands.responses.BreakpointReachedResponseBase;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseHandler;
import com.intellij.firefoxConnector.debugger.frame.FirefoxStackFrame;
import com.intellij.firefoxConnector.debugger.frame.FirefoxSuspendContext;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.xdebugger.breakpoints.XBreakpoint;

import gnu.trove.TIntObjectHashMap;
import gnu.trove.TObjectIntHashMap;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.debugger.SourceInfo;

abstract class FirefoxBreakpointHandlerImpl<B extends XBreakpoint<?>, R extends BreakpointReachedResponseBase>
  extends FirefoxResponseHandler<R> {
  private static final Logger LOG = Logger.getInstance(FirefoxBreakpointHandlerImpl.class);

  protected final FirefoxDebugProcess debugProcess;
  protected final TIntObjectHashMap<B> idToBreakpoint = new TIntObjectHashMap<B>();
  private final TObjectIntHashMap<B> breakpointToId = new TObjectIntHashMap<B>();
  /**
   * Ids start at 0 and only ever increase, so an id freed by removeBreakpoint is never handed to a
   * later breakpoint.
   */
  private int nextBreakpointId;

  public FirefoxBreakpointHandlerImpl(FirefoxDebugProcess debugProcess) {
    this.debugProcess = debugProcess;
  }

  protected int putBreakpoint(B breakpoint) {
    int id = nextBreakpointId++;
    idToBreakpoint.put(id, breakpoint);
    breakpointToId.put(breakpoint, id);
    return id;
  }

  /**
   * Returns -1 for a breakpoint that was never registered or was already removed; real ids start
   * at 0, so callers can tell the two apart.
   */
  protected int removeBreakpoint(B breakpoint) {
    if (breakpointToId.contains(breakpoint)) {
      int id = breakpointToId.remove(breakpoint);
      idToBreakpoint.remove(id);
      return id;
    }
    else {
      return -1;
    }
  }

  @Override
  public void processResponse(R response) {
    XBreakpoint<?> breakpoint = idToBreakpoint.get(response.getBreakpointId());
    if (breakpoint == null) {
      // An id with no mapping, for example one whose breakpoint was removed, is only logged and
      // produces no suspend context.
      LOG.info("breakpoint not found (id = " + response.getBreakpointId() + ")");
    }
    else {
      FirefoxStackFrame stackFrame = FirefoxStackFrame.createTopFrame(debugProcess, getSourceInfo(breakpoint, response), response);
      boolean suspend =
        debugProcess.getSession().breakpointReached(breakpoint, response.getLogMessage(), new FirefoxSuspendContext(stackFrame, debugProcess));
      // When the session declines to suspend, a resume command is sent so execution continues past
      // this hit.
      if (!suspend) {
        debugProcess.resume();
      }
    }
  }

  @Nullable
  protected abstract SourceInfo getSourceInfo(XBreakpoint<?> breakpoint, R response);
}
