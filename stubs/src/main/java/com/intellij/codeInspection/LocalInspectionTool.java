// Stand-in for the host's local inspection: a name and a visitor that reports problems on PSI.
package com.intellij.codeInspection;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.psi.PsiElementVisitor;

import javax.swing.JComponent;

public abstract class LocalInspectionTool {
  public String getDisplayName() {
    return getShortName();
  }

  /** The class name without "Inspection". */
  public String getShortName() {
    String name = getClass().getSimpleName();
    return name.endsWith("Inspection") ? name.substring(0, name.length() - "Inspection".length()) : name;
  }

  /** The inspection's options, each bound to its public field by name; none by default. */
  public com.intellij.codeInspection.options.OptPane getOptionsPane() {
    return com.intellij.codeInspection.options.OptPane.pane();
  }

  public String getGroupDisplayName() {
    return "";
  }

  public boolean isEnabledByDefault() {
    return false;
  }

  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WARNING;
  }

  public PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly) {
    return new PsiElementVisitor() {
    };
  }

  /** The short name of an inspection class: its simple name without "Inspection". */
  public static String calcShortNameFromClass(Class<? extends LocalInspectionTool> aClass) {
    String name = aClass.getSimpleName();
    return name.endsWith("Inspection") ? name.substring(0, name.length() - "Inspection".length()) : name;
  }

  public JComponent createOptionsPanel() {
    return null;
  }
}
