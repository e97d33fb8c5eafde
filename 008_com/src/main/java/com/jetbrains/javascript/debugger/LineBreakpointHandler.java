/*
 * Thin adapter between the platform's breakpoint handler and a LineBreakpointManager. Registration
 * passes on the flag fixed at construction, unregistration passes on the temporary flag, and the
 * manager does the actual work.
 */
package com.jetbrains.javascript.debugger;

import com.intellij.xdebugger.breakpoints.XBreakpointType;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;

/**
 * Hands the line breakpoints of a type to a debugger's breakpoint manager.
 */
public class LineBreakpointHandler extends XBreakpointHandler<XLineBreakpoint<?>> {
  private final LineBreakpointManager manager;
  /**
   * Fixed per handler and handed unchanged to the manager with each registration.
   */
  private final boolean onlySourceMappedBreakpoints;

  public LineBreakpointHandler(Class<? extends XBreakpointType> breakpointTypeClass, LineBreakpointManager manager,
                               boolean onlySourceMappedBreakpoints) {
    super(breakpointTypeClass);
    this.manager = manager;
    this.onlySourceMappedBreakpoints = onlySourceMappedBreakpoints;
  }

  public LineBreakpointManager getManager() {
    return manager;
  }

  @Override
  public void registerBreakpoint(XLineBreakpoint<?> breakpoint) {
    manager.registerBreakpoint(breakpoint, onlySourceMappedBreakpoints);
  }

  @Override
  public void unregisterBreakpoint(XLineBreakpoint<?> breakpoint, boolean temporary) {
    // The callback the manager returns is not passed on; this method returns nothing.
    manager.unregisterBreakpoint(breakpoint, temporary);
  }

  /** Called when no source map holds the breakpoint's file. */
  public void sourceMapNotFound(XLineBreakpoint<?> breakpoint) {
  }
}
