/*
 * Contract for managing line breakpoints: registering, unregistering with an asynchronous
 * callback, refreshing all of them, placing one at a resolved location, and running to a source
 * position.
 */
package com.jetbrains.javascript.debugger;

import com.intellij.openapi.util.ActionCallback;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;

import org.jetbrains.annotations.NotNull;

public interface LineBreakpointManager {
  void registerBreakpoint(@NotNull XLineBreakpoint<?> breakpoint, boolean initialRegistration);

  @NotNull
  ActionCallback unregisterBreakpoint(@NotNull XLineBreakpoint<?> breakpoint, boolean temporary);

  void updateAllBreakpoints();

  void setBreakpoint(@NotNull XLineBreakpoint<?> breakpoint, @NotNull Location location);

  void runToLocation(@NotNull XSourcePosition position);
}
