/*
 * Hands out the quick fixes of the CSS inspections through one shared instance that holds no
 * state. Two fixes are built inline. One records a property name in the settings of the unknown
 * property inspection, and the other deletes the ruleset around a reported selector.
 */
package com.intellij.psi.css.inspections;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.LocalQuickFixBase;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.profile.codeInspection.InspectionProjectProfileManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.inspections.invalid.fixes.ReplacePseudoPrefixQuickFix;
import com.intellij.psi.util.PsiTreeUtil;

/** Makes the quick fixes of the CSS inspections. */
public class CssFixFactory {
  private static final CssFixFactory ourInstance = new CssFixFactory();

  public static CssFixFactory getInstance() {
    return ourInstance;
  }

  public LocalQuickFix insertUnitQualifier(CssDeclaration declaration) {
    return new InsertUnitQualifier(declaration);
  }

  public LocalQuickFix replacePseudoPrefixQuickFix(int actualLength, int expectedLength) {
    // The two lengths are passed through unchanged to the pseudo-prefix fix.
    return new ReplacePseudoPrefixQuickFix(actualLength, expectedLength);
  }

  /** Adds the name to the custom properties of the unknown property inspection. */
  public LocalQuickFix cssUnknownPropertyIntentionAction(String propertyName) {
    return new LocalQuickFixBase(CssBundle.message("css.add.custom.property.fix.name", propertyName)) {
      @Override
      public void applyFix(Project project, ProblemDescriptor descriptor) {
        // The change goes to the project's current inspection profile, for the tool registered
        // under SHORT_NAME_KEY and the reported element's scope.
        InspectionProjectProfileManager.getInstance(project).getInspectionProfile().modifyToolSettings(
          CssUnknownPropertyInspectionBase.SHORT_NAME_KEY, descriptor.getPsiElement(),
          (CssUnknownPropertyInspectionBase inspection) -> inspection.addCustomPropertyName(propertyName));
      }
    };
  }

  /** Removes the ruleset of the unused selector. */
  public LocalQuickFix removeUnusedSymbolIntentionAction(String name) {
    return new LocalQuickFixBase(CssBundle.message("css.remove.unused.symbol.fix.name", name)) {
      @Override
      public void applyFix(Project project, ProblemDescriptor descriptor) {
        // Looks strictly above the reported element. The whole ruleset is deleted, so every
        // selector sharing it and all its declarations go too. With no ruleset around, nothing
        // happens.
        PsiElement ruleset = PsiTreeUtil.getParentOfType(descriptor.getPsiElement(), CssRuleset.class);
        if (ruleset != null) ruleset.delete();
      }
    };
  }
}
