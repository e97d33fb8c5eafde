/*
 * Validates pseudo selectors. A name with no known descriptor is an error on the name token.
 * Otherwise, descriptors are narrowed by context and then by the number of leading colons, and a
 * wrong colon count is reported with a fix that rewrites the prefix. Selectors whose name is empty
 * or lacks a name token are skipped.
 */
package com.intellij.psi.css.inspections.invalid;

import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssPseudoSelector;
import com.intellij.psi.css.descriptor.CssPseudoSelectorDescriptor;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.css.inspections.CssBaseInspection;
import com.intellij.psi.css.inspections.CssFixFactory;
import com.intellij.psi.css.inspections.CssInspectionsUtil;
import com.intellij.psi.xml.XmlToken;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class CssInvalidPseudoSelectorInspection extends CssBaseInspection {
  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    return new CssElementVisitor() {
      @Override
      public void visitPseudoSelector(@NotNull final CssPseudoSelector pseudoSelector) {
        final String name = pseudoSelector.getName();
        XmlToken nameIdentifier = pseudoSelector.getNameIdentifier();
        if (name.isEmpty() || nameIdentifier == null) {
          return;
        }

        // Descriptors are looked up by name in the selector's context; if none are found, the
        // pseudo selector is reported as unknown and the remaining checks are skipped.
        Collection<? extends CssPseudoSelectorDescriptor> descriptors = CssDescriptorsUtil.getPseudoSelectorDescriptors(name, pseudoSelector);
        if (descriptors.isEmpty()) {
          holder.registerProblem(nameIdentifier,
                                 CssBundle.message("css.inspections.invalid.pseudo.unknown.message", name),
                                 ProblemHighlightType.ERROR);
          return;
        }

        // The context filter also receives the holder so it can report problems, and its result
        // feeds the colon-prefix check.
        Collection<? extends CssPseudoSelectorDescriptor> filteredByContextDescriptors =
          CssInspectionsUtil.filterDescriptorsByContextAndCheck(descriptors, nameIdentifier, holder);
        filterByPrefixAndCheck(filteredByContextDescriptors, pseudoSelector, holder);
      }
    };
  }

  /**
   * Keeps the descriptors whose colon prefix length equals the one written. If none match, it
   * registers one error per descriptor over the prefix range, each with a fix to that descriptor's
   * length, so two candidates produce two problems. Example: a selector written with two colons
   * whose only descriptor expects one is reported as expecting ':', with a fix replacing 2 colons
   * by 1.
   */
  private static Collection<CssPseudoSelectorDescriptor> filterByPrefixAndCheck(
    @NotNull final Collection<? extends CssPseudoSelectorDescriptor> descriptors,
    @NotNull final CssPseudoSelector selector,
    @NotNull final ProblemsHolder holder) {
    TextRange givenPrefixRange = selector.getColonPrefixRange();
    int givenPrefixLength = selector.getColonPrefixLength();
    Collection<CssPseudoSelectorDescriptor> filteredByColonPrefix =
      CssDescriptorsUtil.filterPseudoSelectorDescriptorsByColonPrefix(descriptors, givenPrefixLength);

    // An empty input collection produces no report, because the loop has nothing to visit.
    if (filteredByColonPrefix.isEmpty()) {
      for (CssPseudoSelectorDescriptor descriptor : descriptors) {
        int expectedPrefixLength = descriptor.getColonPrefixLength();
        holder.registerProblem(selector,
                               CssBundle.message("css.inspections.invalid.pseudo.prefix", StringUtil.repeatSymbol(':', expectedPrefixLength)),
                               ProblemHighlightType.ERROR,
                               givenPrefixRange,
                               CssFixFactory.getInstance().replacePseudoPrefixQuickFix(givenPrefixLength, expectedPrefixLength));
      }
    }
    // The returned set is empty when the written prefix matched no descriptor.
    return filteredByColonPrefix;
  }
}
