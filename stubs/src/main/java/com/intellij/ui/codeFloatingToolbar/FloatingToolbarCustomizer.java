// Stand-in for the host's per-language customizer of the floating code toolbar: plain; the minimal group gives its own group id.
package com.intellij.ui.codeFloatingToolbar;

public interface FloatingToolbarCustomizer {
  /** The id of the action group the toolbar shows, or null for no toolbar. */
  default String getActionGroup() {
    return null;
  }

  class MinimalGroup implements FloatingToolbarCustomizer {
    @Override
    public String getActionGroup() {
      return "FloatingToolbar.Minimal";
    }
  }
}
