// Stand-in for the host's settings form: reset/apply through the subclass.
package com.intellij.openapi.options;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;

public abstract class SettingsEditor<T> implements Disposable {
  private JComponent myComponent;

  public SettingsEditor() {
  }

  /** The factory of new settings is not used by the stand-in. */
  public SettingsEditor(com.intellij.openapi.util.Factory<T> settingsFactory) {
  }

  protected abstract void resetEditorFrom(T s);

  protected abstract void applyEditorTo(T s) throws ConfigurationException;

  protected abstract JComponent createEditor();

  protected void disposeEditor() {
  }

  public final void resetFrom(T s) {
    resetEditorFrom(s);
  }

  public final void applyTo(T s) throws ConfigurationException {
    applyEditorTo(s);
  }

  public final JComponent getComponent() {
    if (myComponent == null) myComponent = createEditor();
    return myComponent;
  }

  /** The stand-in's forms tell no one of their changes. */
  public void addSettingsEditorListener(SettingsEditorListener<T> listener) {
  }

  @Override
  public final void dispose() {
    disposeEditor();
  }
}
