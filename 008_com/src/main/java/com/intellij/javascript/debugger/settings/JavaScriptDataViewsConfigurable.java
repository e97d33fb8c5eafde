/*
 * Connects the data-views form to the application-level JavaScriptDebuggerSettings service:
 * isModified, apply and reset each fetch the service and pass it to the form, which compares with,
 * writes to or reloads from it.
 */
package com.intellij.javascript.debugger.settings;

import com.intellij.openapi.options.Configurable;

import javax.swing.JComponent;

/**
 * The settings page of the debugger's data views, over its form.
 */
public class JavaScriptDataViewsConfigurable implements Configurable {
  private final JavaScriptDataViewsConfigurableUi ui = new JavaScriptDataViewsConfigurableUi();

  @Override
  public String getDisplayName() {
    return "Data Views";
  }

  @Override
  public JComponent createComponent() {
    return ui.getComponent();
  }

  @Override
  public boolean isModified() {
    return ui.isModified(JavaScriptDebuggerSettings.getInstance());
  }

  @Override
  public void apply() {
    ui.apply(JavaScriptDebuggerSettings.getInstance());
  }

  @Override
  public void reset() {
    ui.reset(JavaScriptDebuggerSettings.getInstance());
  }
}
