/*
 * Reports CSS declarations whose value does not fit the property's descriptors, and only runs when
 * CssUtil.isNewSchemeEnabled() returns true. The visitor narrows the declaration's descriptors by
 * context and then by media type. It passes the result to CssInspectionsUtil.checkDescriptorValue
 * along with a range provider that decides which part of the text the problem covers.
 */
package com.intellij.psi.css.inspections.invalid;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssValueOwner;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.css.inspections.CssBaseInspection;
import com.intellij.psi.css.inspections.CssInspectionsUtil;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssInvalidPropertyValueInspection extends CssBaseInspection {
  /**
   * The provider class declares no fields, so one shared instance serves every visitor.
   */
  private static final CssPropertyInvalidValueRangeProvider INVALID_VALUE_RANGE_PROVIDER = new CssPropertyInvalidValueRangeProvider();

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    return new CssElementVisitor() {
      @Override
      public void visitCssDeclaration(@NotNull final CssDeclaration declaration) {
        if (!CssUtil.isNewSchemeEnabled()) return;

        String name = declaration.getPropertyName();
        PsiElement nameIdentifier = declaration.getPropertyNameElement();
        if (StringUtil.isEmpty(name) || nameIdentifier == null) {
          // failed to extract property name
          return;
        }

        Collection<? extends CssPropertyDescriptor> descriptors = declaration.getDescriptors();

        // filter descriptors by context and media types
        Collection<? extends CssPropertyDescriptor> filteredByContextDescriptors =
          CssDescriptorsUtil.filterDescriptorsByContext(descriptors, nameIdentifier);

        // Each filter is applied only if it leaves at least one descriptor; if it would remove
        // them all, the wider set is kept, so the value is still checked against the property's
        // known descriptors when none fits the context.
        if (!filteredByContextDescriptors.isEmpty()) {
          //there is any descriptor that matches context
          descriptors = filteredByContextDescriptors;

          // filter by media types
          Collection<? extends CssPropertyDescriptor> filteredByMediaTypeDescriptors =
            CssDescriptorsUtil.filterPropertiesByMediaType(descriptors, nameIdentifier);

          // Media-type filtering is tried only within the context-filtered set, and its result is
          // likewise ignored when empty.
          if (!filteredByMediaTypeDescriptors.isEmpty())
            //there is any descriptor that matches media type
            descriptors = filteredByMediaTypeDescriptors;
        }

        // Whichever descriptor set survived the narrowing above is the one the value is checked
        // against.
        CssInspectionsUtil
          .checkDescriptorValue(descriptors, declaration, holder, "css.inspections.property.mismatched.values",
                                INVALID_VALUE_RANGE_PROVIDER);
      }
    };
  }

  /**
   * Limits the reported range to the part of the value after the last element that still matched,
   * expressed relative to the declaration start; in all other cases it falls back to the base
   * class's range.
   */
  private static class CssPropertyInvalidValueRangeProvider extends CssInspectionsUtil.CssInvalidValueRangeProvider {
    @Override
    public TextRange calculateInvalidRange(@NotNull CssValueOwner valueOwner,
                                           @Nullable PsiElement lastMatchedElement,
                                           @NotNull TextRange defaultValue) {
      if (valueOwner instanceof CssDeclaration) {
        CssDeclaration declaration = (CssDeclaration)valueOwner;
        TextRange declarationTextRange = declaration.getTextRange();
        int declarationStartOffset = declarationTextRange.getStartOffset();

        if (lastMatchedElement != null) {
          // form range basing not on whole declaration, but on last matched element
          int startOfInvalidElements = lastMatchedElement.getTextRange().getEndOffset();
          // Math.max keeps the end from falling before the start. Example: a declaration at offset
          // 100, last match ending at 115, and trimmed value ending at 120 gives [115,120), which
          // is shifted to [15,20). If the value ended at or before 115, the range would be empty
          // and the default would be used.
          int endOfValue = Math.max(declaration.getTrimmedValueTextRange().getEndOffset(), startOfInvalidElements);
          TextRange range = TextRange.create(startOfInvalidElements, endOfValue);

          if (!range.isEmpty()) {
            // convert to offset relative to the declaration start
            return range.shiftRight(-declarationStartOffset);
          }
        }
      }
      // Reached for values that are not declarations, when nothing matched, or when no text
      // follows the last match.
      return super.calculateInvalidRange(valueOwner, lastMatchedElement, defaultValue);
    }
  }
}
