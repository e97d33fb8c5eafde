package com.intellij.lang.javascript.linter;

/**
 * The settings of a code quality tool (a linter), immutable: the setters answer a changed copy. Beside its own
 * options a state knows whether the tool is on and whether that was changed and not yet saved to the inspection.
 */
public interface JSLinterState<T extends JSLinterState<T>> {
  boolean isEnabled();

  T setEnabled(boolean enabled);

  boolean isEnabledChanged();

  T setEnabledChanged(boolean enabledChanged);
}
