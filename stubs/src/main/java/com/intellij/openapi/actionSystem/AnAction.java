// Stand-in for the host's action: a template presentation; update does nothing unless overridden; custom shortcuts are key bindings of their component.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public abstract class AnAction {
  public static final AnAction[] EMPTY_ARRAY = new AnAction[0];

  private final Presentation myTemplatePresentation = new Presentation();

  protected AnAction() {
  }

  protected AnAction(String text) {
    myTemplatePresentation.setText(text);
  }

  protected AnAction(java.util.function.Supplier<String> text, Icon icon) {
    this(text.get(), null, icon);
  }

  protected AnAction(String text, String description, Icon icon) {
    myTemplatePresentation.setText(text);
    myTemplatePresentation.setDescription(description);
    myTemplatePresentation.setIcon(icon);
  }

  public abstract void actionPerformed(AnActionEvent e);

  public void update(AnActionEvent e) {
  }

  /** The project of the event's data context. */
  public static com.intellij.openapi.project.Project getEventProject(AnActionEvent e) {
    return e == null ? null : e.getProject();
  }

  public boolean isDumbAware() {
    return false;
  }

  public final Presentation getTemplatePresentation() {
    return myTemplatePresentation;
  }

  public ShortcutSet getShortcutSet() {
    return myShortcutSet != null ? myShortcutSet : new ShortcutSet();
  }

  private ShortcutSet myShortcutSet;

  public void setShortcutSet(ShortcutSet shortcutSet) {
    myShortcutSet = shortcutSet;
  }

  /** Makes the shortcuts work within the component: its key bindings run the action with the component's data context. */
  public void registerCustomShortcutSet(ShortcutSet shortcutSet, javax.swing.JComponent component) {
    for (Shortcut shortcut : shortcutSet.getShortcuts()) {
      if (!(shortcut instanceof KeyboardShortcut)) continue;
      component.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(((KeyboardShortcut)shortcut).getFirstKeyStroke(), this);
      component.getActionMap().put(this, new javax.swing.AbstractAction() {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
          AnAction.this.actionPerformed(new AnActionEvent("", getTemplatePresentation(), com.intellij.ide.DataManager.getInstance().getDataContext(component)));
        }
      });
    }
  }

  public void registerCustomShortcutSet(int keyCode, int modifiers, javax.swing.JComponent component) {
  }

  public void unregisterCustomShortcutSet(javax.swing.JComponent component) {
  }

  /** Takes the other action's presentation texts and icon and its shortcuts. */
  public final void copyFrom(AnAction other) {
    getTemplatePresentation().setText(other.getTemplatePresentation().getText());
    getTemplatePresentation().setDescription(other.getTemplatePresentation().getDescription());
    getTemplatePresentation().setIcon(other.getTemplatePresentation().getIcon());
    setShortcutSet(other.getShortcutSet());
  }

  /** Binds the action's shortcuts to the component: the stand-in has no keymap. */
  public void registerCustomShortcutSet(javax.swing.JComponent component, com.intellij.openapi.Disposable parentDisposable) {
  }
}
