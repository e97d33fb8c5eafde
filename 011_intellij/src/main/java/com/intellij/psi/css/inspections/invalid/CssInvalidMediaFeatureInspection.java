/*
 * Checks each CSS media feature by its name. An unknown name is reported on the name token. For a
 * known name, the descriptors are narrowed by context and the feature's value is matched against
 * them, with both steps done through CssInspectionsUtil and reported to the given holder.
 */
package com.intellij.psi.css.inspections.invalid;

import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssMediaFeature;
import com.intellij.psi.css.CssMediaFeatureDescriptor;
import com.intellij.psi.css.inspections.CssBaseInspection;
import com.intellij.psi.css.inspections.CssInspectionsUtil;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class CssInvalidMediaFeatureInspection extends CssBaseInspection {

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    return new CssElementVisitor() {
      @Override
      public void visitMediaFeature(@NotNull final CssMediaFeature mediaFeature) {
        String name = mediaFeature.getName();
        PsiElement nameIdentifier = mediaFeature.getNameIdentifier();
        // Features whose name could not be read or have no name token are not checked at all.
        if (name.isEmpty() || nameIdentifier == null) {
          // failed to extract media feature name
          return;
        }

        Collection<? extends CssMediaFeatureDescriptor> descriptors = mediaFeature.getDescriptors();
        // An empty descriptor collection means no media feature with this name is known, so it is
        // flagged as unknown and its value is not checked.
        if (descriptors.isEmpty()) {
          holder.registerProblem(nameIdentifier, CssBundle.message("css.inspections.invalid.media.feature.unknown.message"),
                                 ProblemHighlightType.GENERIC_ERROR_OR_WARNING);
          return;
        }

        // The value is checked only against the descriptors left after filtering by the name's
        // context; the holder is passed so that this helper can report problems too.
        Collection<? extends CssMediaFeatureDescriptor> filteredByContextDescriptors =
          CssInspectionsUtil.filterDescriptorsByContextAndCheck(descriptors, nameIdentifier, holder);

        CssInspectionsUtil
          .checkDescriptorValue(filteredByContextDescriptors, mediaFeature, holder, "css.inspections.media.feature.mismatched.values");
      }
    };
  }
}
