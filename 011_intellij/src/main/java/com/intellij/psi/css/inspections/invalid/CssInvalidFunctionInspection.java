/*
 * Validates CSS function calls. A function with no matching descriptors is reported on its name.
 * Otherwise its descriptors are filtered by context, and that helper can register problems of its
 * own. When the new scheme is enabled, the arguments are then checked against the filtered
 * descriptors. Functions inside pseudo selectors are skipped. The nested provider decides which
 * text range is highlighted when the arguments do not match.
 */
package com.intellij.psi.css.inspections.invalid;

import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssPseudoSelector;
import com.intellij.psi.css.CssValueOwner;
import com.intellij.psi.css.descriptor.CssFunctionDescriptor;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.inspections.CssBaseInspection;
import com.intellij.psi.css.inspections.CssInspectionsUtil;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssInvalidFunctionInspection extends CssBaseInspection {
  /**
   * The provider has no state, so one instance is shared by every visitor.
   */
  private static final CssInspectionsUtil.CssInvalidValueRangeProvider INVALID_VALUE_RANGE_PROVIDER = new CssFunctionInvalidValueRangeProvider();

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    return new CssElementVisitor() {
      @Override
      public void visitCssFunction(@NotNull CssFunction function) {
        // Function-like arguments of pseudo selectors are not validated by this inspection.
        if (function.getParent() instanceof CssPseudoSelector) return; // valid
        final String name = function.getName();
        PsiElement nameIdentifier = function.getNameIdentifier();
        // With an empty name or no name identifier there is nothing to look up and no element to
        // attach a problem to.
        if (name.isEmpty() || nameIdentifier == null) return; // unknown

        Collection<? extends CssFunctionDescriptor> descriptors = function.getDescriptors();

        if (descriptors.isEmpty()) {
          holder.registerProblem(nameIdentifier,
                                 CssBundle.message("css.inspections.invalid.function.unknown.message"),
                                 ProblemHighlightType.GENERIC_ERROR_OR_WARNING);
          return;
        }

        // The holder is passed in, so context problems on the name are reported here. The narrowed
        // list is then used for the argument check.
        Collection<? extends CssFunctionDescriptor> filteredByContextDescriptors =
          CssInspectionsUtil.filterDescriptorsByContextAndCheck(descriptors, nameIdentifier, holder);

        // Without the new scheme, only the unknown-name and context checks take place.
        if (CssUtil.isNewSchemeEnabled()) {
          CssInspectionsUtil.checkDescriptorValue(filteredByContextDescriptors,
                                                  function,
                                                  holder,
                                                  "css.inspections.function.mismatched.parameters",
                                                  INVALID_VALUE_RANGE_PROVIDER,
                                                  false );
        }
      }
    };
  }

  /**
   * The highlight starts right after the last argument that matched and runs to the end of the
   * value, or to the closing parenthesis when nothing follows.
   */
  private static class CssFunctionInvalidValueRangeProvider extends CssInspectionsUtil.CssInvalidValueRangeProvider {
    @Override
    public TextRange calculateInvalidRange(@NotNull CssValueOwner valueOwner, @Nullable PsiElement lastMatchedElement, @NotNull TextRange defaultValue) {
      // The returned range is relative to the function's own start offset, which is why it is
      // shifted left by that offset.
      if (valueOwner instanceof CssFunction) {
        CssFunction function = (CssFunction)valueOwner;
        TextRange functionTextRange = function.getTextRange();
        int functionStartOffset = functionTextRange.getStartOffset();

        if (lastMatchedElement != null) {
          int startOfInvalidElements = lastMatchedElement.getTextRange().getEndOffset();
          // Math.max keeps the end from falling before the start when the last match ends past the
          // trimmed value.
          int endOfValue = Math.max(function.getTrimmedValueTextRange().getEndOffset(), startOfInvalidElements);
          // If nothing follows the match, the range stretches to the closing parenthesis. For a
          // function starting at 100 whose last match ends at 108, with ")" ending at 109, the
          // result is 8..9.
          if (startOfInvalidElements == endOfValue) {
            PsiElement rParenthesis = function.getRParenthesis();
            if (rParenthesis != null) {
              endOfValue = rParenthesis.getTextRange().getEndOffset();
            }
          }
          TextRange range = TextRange.create(startOfInvalidElements, endOfValue);
          // An empty range, for example when there is no closing parenthesis, falls through to the
          // default calculation.
          if (!range.isEmpty()) {
            return range.shiftRight(-functionStartOffset);
          }
        }
      }

      // Owners that are not functions, and cases with no matched element, use the base class's
      // range.
      return super.calculateInvalidRange(valueOwner, lastMatchedElement, defaultValue);
    }
  }
}
