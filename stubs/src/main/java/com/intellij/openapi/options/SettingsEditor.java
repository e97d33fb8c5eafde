// Stand-in for the host's settings form: reset/apply through the subclass, listeners.
package com.intellij.openapi.options;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class SettingsEditor<T> implements Disposable {
  private final List<SettingsEditorListener<T>> myListeners = new CopyOnWriteArrayList<>();
  private JComponent myComponent;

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

  public void addSettingsEditorListener(SettingsEditorListener<T> listener) {
    myListeners.add(listener);
  }

  @Override
  public final void dispose() {
    disposeEditor();
  }
}
