package com.jetbrains.javascript.debugger.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

/**
 * The debugger toolbar's button for breaking on exceptions; the stand-in host has no breakpoint manager to toggle one in.
 */
public class ToggleExceptionBreakpointAction extends AnAction {
  public ToggleExceptionBreakpointAction() {
    super("Break on Exceptions");
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
  }
}
