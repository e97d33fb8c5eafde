/*
 * Manages line breakpoints for a Firefox debug session. registerBreakpoint only marks the
 * breakpoint as requested on the debug process. The set command goes out from setBreakpoint once a
 * Location is known, and that is when the breakpoint gets an id in the shared map. Firefox status
 * replies switch the breakpoint's icon to verified or invalid, and reached replies go to the impl,
 * which takes the position from the breakpoint itself.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.firefoxConnector.commands.Commands;
import com.intellij.firefoxConnector.commands.responses.BreakpointStatusResponse;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseHandler;
import com.intellij.firefoxConnector.commands.responses.LineBreakpointReachedResponse;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.jetbrains.javascript.debugger.LineBreakpointManager;
import com.jetbrains.javascript.debugger.Location;

import gnu.trove.TObjectProcedure;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.debugger.SourceInfo;

public class FirefoxLineBreakpointManager implements LineBreakpointManager {
  private final FirefoxBreakpointHandlerImpl<XLineBreakpoint<?>,LineBreakpointReachedResponse> impl;

  public FirefoxLineBreakpointManager(FirefoxDebugProcess debugProcess) {
    impl = new FirefoxBreakpointHandlerImpl<XLineBreakpoint<?>, LineBreakpointReachedResponse>(debugProcess) {
      @Override
      @Nullable
      protected SourceInfo getSourceInfo(XBreakpoint<?> breakpoint, LineBreakpointReachedResponse reply) {
        // The reply is ignored and the breakpoint's own source position is used, with -1 as the
        // last argument.
        return SourceInfo.create(null, breakpoint.getSourcePosition(), -1);
      }
    };
    debugProcess.getConnection().registerHandler(BreakpointStatusResponse.class, new BreakpointResponseHandler());

    debugProcess.getConnection().registerHandler(LineBreakpointReachedResponse.class, impl);
  }

  public void registerBreakpoint(@NotNull XLineBreakpoint<?> breakpoint, boolean onlySourceMappedBreakpoints) {
    impl.debugProcess.setBreakpointRequested(breakpoint, onlySourceMappedBreakpoints);
  }

  @NotNull
  public ActionCallback unregisterBreakpoint(@NotNull XLineBreakpoint<?> breakpoint, boolean temporary) {
    // An id of -1 means the breakpoint is not tracked, so nothing is sent. DONE is returned at
    // once without waiting for Firefox to confirm.
    int id = impl.removeBreakpoint(breakpoint);
    if (id != -1) {
      impl.debugProcess.getConnection().sendCommand(Commands.clearBreakpoint(id, false));
    }

    return ActionCallback.DONE;
  }

  public void setBreakpoint(@NotNull XLineBreakpoint<?> breakpoint, @NotNull Location location) {
    int id = impl.putBreakpoint(breakpoint);
    // The id sent with the url, line, condition and log expression is what later lets
    // BreakpointResponseHandler map a status reply back to this breakpoint.
    impl.debugProcess.getConnection().sendCommand(Commands.setBreakpoint(location.getUrl().toExternalForm(), location.getLine(), id, breakpoint.getCondition(), breakpoint.getLogExpression()));
  }

  public void updateAllBreakpoints() {
    // Each tracked breakpoint is cleared and requested again with onlySourceMappedBreakpoints set
    // to false. Returning true keeps forEachValue visiting the rest.
    impl.idToBreakpoint.forEachValue(new TObjectProcedure<XLineBreakpoint<?>>() {
      public boolean execute(XLineBreakpoint<?> breakpoint) {
        unregisterBreakpoint(breakpoint, true);
        registerBreakpoint(breakpoint, false);
        return true;
      }
    });
  }

  public void runToLocation(@NotNull XSourcePosition position) {
    // Only the first remote url mapped from the file is used, so the list must be non-empty or
    // get(0) throws.
    impl.debugProcess.getConnection().sendCommand(Commands.runToPosition(impl.debugProcess.getFinder().getRemoteUrls(position.getFile()).get(0).toExternalForm(), position.getLine()));
  }

  private class BreakpointResponseHandler extends FirefoxResponseHandler<BreakpointStatusResponse> {
    @Override
    public void processResponse(BreakpointStatusResponse reply) {
      XLineBreakpoint<?> breakpoint = impl.idToBreakpoint.get(reply.getBreakpointId());
      // A status for an id no longer in the map, for example one already removed, is ignored.
      if (breakpoint != null) {
        if (reply.isOk()) {
          impl.debugProcess.getSession().updateBreakpointPresentation(breakpoint, AllIcons.Debugger.Db_verified_breakpoint, null);
        }
        else {
          // On failure, the reply's status text is passed as the error message alongside the
          // invalid icon.
          impl.debugProcess.getSession().updateBreakpointPresentation(breakpoint, AllIcons.Debugger.Db_invalid_breakpoint, reply.getStatus());
        }
      }
    }
  }
}
