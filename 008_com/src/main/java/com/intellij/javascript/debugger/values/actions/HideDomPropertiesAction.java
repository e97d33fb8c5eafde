/*
 * Debugger value action that is visible only for values whose type is NODE; performing it tells
 * the JavaScript debugger settings to hide DOM properties.
 */
package com.intellij.javascript.debugger.values.actions;

import com.intellij.javascript.debugger.settings.JavaScriptDebuggerSettings;
import com.intellij.xdebugger.frame.XValue;

import org.jetbrains.debugger.values.ValueType;

public class HideDomPropertiesAction extends BaseHideValuesAction {
  @Override
  protected boolean isVisible(XValue value) {
    return getValueType(value) == ValueType.NODE;
  }

  @Override
  protected void perform() {
    JavaScriptDebuggerSettings.getInstance().hideDomProperties();
  }
}
