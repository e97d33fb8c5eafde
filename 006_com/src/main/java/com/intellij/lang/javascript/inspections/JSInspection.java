/*
 * Gives JavaScript inspections a group name from the bundle and default enablement, and routes
 * buildVisitor to the subclass's createVisitor with a new session on each call, whether or not it
 * runs on the fly.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

/** A JavaScript inspection: its visitor reports on the JavaScript PSI it walks. */
public abstract class JSInspection extends LocalInspectionTool {
  @NotNull
  @Override
  public String getGroupDisplayName() {
    return JSBundle.message("js.inspection.group.name");
  }

  @Override
  public boolean isEnabledByDefault() {
    return true;
  }

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    return createVisitor(holder, new LocalInspectionToolSession());
  }

  @NotNull
  protected abstract PsiElementVisitor createVisitor(ProblemsHolder holder, LocalInspectionToolSession session);

  /**
   * An options panel of one checkbox that sets the inspection's public boolean field of the given name, with a
   * hint below it.
   */
  protected javax.swing.JComponent createSingleCheckboxOptionsPanelWithHint(String label, String hint, final String property) {
    javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());
    final javax.swing.JCheckBox checkBox = new javax.swing.JCheckBox(label);
    try {
      // getField sees only public fields, inherited ones included; a missing field becomes
      // IllegalArgumentException, and getBoolean throws one for a non-boolean field.
      final java.lang.reflect.Field field = getClass().getField(property);
      // The checkbox starts from the field's current value on this inspection instance.
      checkBox.setSelected(field.getBoolean(this));
      // Each toggle writes the field at once.
      checkBox.addItemListener(e -> {
        try {
          field.setBoolean(this, checkBox.isSelected());
        }
        catch (IllegalAccessException ex) {
          // Wrapped unchecked because the listener cannot throw IllegalAccessException.
          throw new IllegalStateException(ex);
        }
      });
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("no public boolean field " + property, e);
    }
    // Checkbox on top, hint label filling the rest of the panel.
    panel.add(checkBox, java.awt.BorderLayout.NORTH);
    panel.add(new javax.swing.JLabel(hint), java.awt.BorderLayout.CENTER);
    return panel;
  }
}
