/*
 * Base of value-view actions that hide a kind of values. update shows the action only when the
 * event carries a value under SELECTED_VALUE that isVisible accepts, and actionPerformed calls
 * perform without passing the value.
 */
package com.intellij.javascript.debugger.values.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.xdebugger.frame.XValue;

import org.jetbrains.debugger.values.Value;
import org.jetbrains.debugger.values.ValueType;

/**
 * A value popup action that hides a kind of values; shown for the values it applies to.
 */
public abstract class BaseHideValuesAction extends AnAction {
  public static final DataKey<XValue> SELECTED_VALUE = DataKey.create("javascript.debugger.selectedValue");

  protected abstract boolean isVisible(XValue value);

  protected abstract void perform();

  protected static ValueType getValueType(XValue value) {
    // Null for values that aren't the debugger's Value, so subclasses get no type for them.
    return value instanceof Value ? ((Value)value).getType() : null;
  }

  @Override
  public void update(AnActionEvent e) {
    XValue value = e.getData(SELECTED_VALUE);
    e.getPresentation().setVisible(value != null && isVisible(value));
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    perform();
  }
}
