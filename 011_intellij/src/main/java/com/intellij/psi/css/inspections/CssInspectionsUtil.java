/*
 * Helpers that CSS inspections use to report problems into a ProblemsHolder. Two reference checks
 * flag an element whose references fail to resolve, or that resolve outside the imported files. A
 * sibling-language test spots property names mixed with other languages. Descriptor filters report
 * a wrong context or media and return what survives. A value check matches the term list against
 * each descriptor and reports mismatches or leftover terms. The shorter overloads fill in defaults
 * and delegate: the checked element is also highlighted, the range provider is INSTANCE, and empty
 * values are ignored.
 */
package com.intellij.psi.css.inspections;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.css.util.CssPsiUtil;
import com.intellij.lang.css.CSSLanguage;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.CssValueOwner;
import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.css.descriptor.CssElementDescriptor;
import com.intellij.psi.css.descriptor.CssMediaGroup;
import com.intellij.psi.css.descriptor.CssValueOwnerDescriptor;
import com.intellij.psi.css.descriptor.value.CssValueDescriptor;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.descriptor.value.CssValueDescriptorMapper;
import com.intellij.psi.css.impl.descriptor.value.CssValueMatchData;
import com.intellij.psi.css.impl.descriptor.visitor.CssParameterInfoValueDescriptorsVisitor;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.templateLanguages.OuterLanguageElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.xml.util.XmlStringUtil;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssInspectionsUtil {
  /**
   * Highlights the same element whose references are checked.
   */
  public static void checkForTotalUnresolved(@NotNull PsiElement psiElement, ProblemsHolder holder, String message) {
    checkForTotalUnresolved(psiElement, psiElement, holder, message);
  }

  /**
   * Reports only when the element has at least one reference and none of them resolves. A single
   * success clears the problem for good: any poly-variant result, or any non-null plain target. An
   * element with no references is never reported.
   */
  public static void checkForTotalUnresolved(@NotNull PsiElement psiElement,
                                             @NotNull PsiElement highlightingElement,
                                             ProblemsHolder holder,
                                             String message) {
    PsiReference[] references = psiElement.getReferences();
    // assume that unresolved by default
    boolean hasProblem = references.length > 0;

    for (PsiReference reference : references) {
      if (reference instanceof PsiPolyVariantReference) {
        // Counts every result, valid or not, so a poly-variant reference whose only candidates are
        // invalid still counts as resolved here.
        if (((PsiPolyVariantReference)reference).multiResolve(false).length > 0) {
          hasProblem = false;
        }
      }
      else {
        if (reference.resolve() != null) {
          hasProblem = false;
        }
      }
    }

    if (hasProblem) {
      holder.registerProblem(highlightingElement, message);
    }
  }

  /**
   * Highlights the same element whose references are checked.
   */
  public static void checkForProperlyResolving(PsiElement psiElement, ProblemsHolder holder, String message) {
    checkForProperlyResolving(psiElement, psiElement, holder, message);
  }

  /**
   * Unlike the total check, the verdict can change with each reference. Each poly-variant
   * reference overwrites hasProblem. A plain reference that resolves overwrites it too. A plain
   * reference that resolves to null leaves the previous value in place.
   */
  public static void checkForProperlyResolving(PsiElement psiElement,
                                               PsiElement highlightingElement,
                                               ProblemsHolder holder,
                                               String message) {
    PsiReference[] references = psiElement.getReferences();
    boolean hasProblem = false;
    Collection<VirtualFile> importedFiles = null;

    for (PsiReference reference : references) {
      if (reference instanceof PsiPolyVariantReference) {
        ResolveResult[] resolveResults = ((PsiPolyVariantReference)reference).multiResolve(false);
        // A problem only when there are candidates but none is valid; an empty result array yields
        // no problem.
        hasProblem = resolveResults.length > 0;
        for (ResolveResult resolveResult : resolveResults) {
          if (resolveResult.isValidResult()) {
            hasProblem = false;
          }
        }
      }
      else {
        PsiElement resolveResult = reference.resolve();
        if (resolveResult != null) {
          // A resolved plain target counts as a problem unless its file is among the files
          // CssUtil.getImportedFiles returns.
          hasProblem = true;
          PsiFile file = resolveResult.getContainingFile();
          VirtualFile virtualFile = file.getVirtualFile();

          // Computed lazily, only once, from the first resolved target's file; later targets are
          // tested against this same set.
          if (importedFiles == null) {
            importedFiles = CssUtil.getImportedFiles(file, psiElement, false);
          }

          // A target file without a VirtualFile can never be found in the set, so it stays a
          // problem.
          if (virtualFile != null && importedFiles.contains(virtualFile)) {
            hasProblem = false;
          }
        }
      }
    }

    if (hasProblem) {
      holder.registerProblem(highlightingElement, message);
    }
  }

  /**
   * Look up siblings of given element to check, whether it is inside 'pure' CSS declaration
   *
   * @param propertyNameElement element to check
   * @return true if the adjacent siblings up to a whitespace or colon are all psi elements of CSS language
   */
  public static boolean isPureCssPropertyName(@Nullable PsiElement propertyNameElement) {
    // Null or invalidated elements are never treated as pure CSS.
    if (propertyNameElement == null || !propertyNameElement.isValid()) {
      return false;
    }

    // Walks left until a whitespace, a colon or the first sibling; any sibling in between whose
    // language is not CSS fails the test.
    for (PsiElement prevSibling = propertyNameElement.getPrevSibling();
         prevSibling != null && !(prevSibling instanceof PsiWhiteSpace) && prevSibling.getNode().getElementType() != CssElementTypes.CSS_COLON;
         prevSibling = prevSibling.getPrevSibling()) {
      if (!prevSibling.getLanguage().is(CSSLanguage.INSTANCE)) {
        return false;
      }
    }

    // Same walk to the right, stopping at whitespace, a colon or the last sibling.
    for (PsiElement nextSibling = propertyNameElement.getNextSibling();
         nextSibling != null && !(nextSibling instanceof PsiWhiteSpace) && nextSibling.getNode().getElementType() != CssElementTypes.CSS_COLON;
         nextSibling = nextSibling.getNextSibling()) {
      if (!nextSibling.getLanguage().is(CSSLanguage.INSTANCE)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Returns the context-filtered descriptors, possibly empty. Only when nothing survives does it
   * register errors on nameIdentifier, one for each distinct presentable text among the input
   * descriptors.
   */
  @NotNull
  public static <T extends CssElementDescriptor> Collection<T> filterDescriptorsByContextAndCheck(@NotNull Collection<T> descriptors,
                                                                                                  @NotNull PsiElement nameIdentifier,
                                                                                                  @NotNull ProblemsHolder holder) {
    Collection<T> filteredByContextDescriptors = CssDescriptorsUtil.filterDescriptorsByContext(descriptors, nameIdentifier);

    if (filteredByContextDescriptors.isEmpty()) {
      // Collect all allowed contexts and use them in error message
      Map<String, Set<CssContextType>> name2AtRuleTypes = Maps.newHashMap();
      for (CssElementDescriptor descriptor : descriptors) {
        CssContextType[] allowedInRules = descriptor.getAllowedContextTypes();

        // The key combines the type name with the presentable name wrapped in code tags.
        // Descriptors sharing both merge their contexts: two "property <code>color</code>"
        // descriptors allowed in A and in B give one entry {A, B} and one error.
        String presentableText = descriptor.getElementTypeName() + " <code>" + descriptor.getPresentableName() + "</code>";
        if (!name2AtRuleTypes.containsKey(presentableText)) {
          name2AtRuleTypes.put(presentableText, Sets.newHashSet(allowedInRules));
        }
        else {
          name2AtRuleTypes.get(presentableText).addAll(Sets.newHashSet(allowedInRules));
        }
      }

      for (Map.Entry<String, Set<CssContextType>> entry : name2AtRuleTypes.entrySet()) {
        // Sorting with COMPARATOR keeps the listed contexts in a fixed order, whatever the HashSet
        // iteration order.
        Collection<CssContextType> rules = ContainerUtil.newTreeSet(CssContextType.COMPARATOR);
        rules.addAll(entry.getValue());

        String errorMessage;
        // An empty set, or one containing ANY, names no specific context to suggest, so the
        // generic not-allowed message is used.
        if (rules.size() > 0 && !rules.contains(CssContextType.ANY)) {
          errorMessage = CssBundle.message("css.inspections.wrong.context", entry.getKey(), StringUtil.join(rules, ", "));
        }
        else {
          errorMessage = CssBundle.message("css.inspections.element.not.allowed.here", entry.getKey());
        }

        holder.registerProblem(nameIdentifier, errorMessage, ProblemHighlightType.ERROR);
      }
    }

    return filteredByContextDescriptors;
  }

  @NotNull
  public static <T extends CssPropertyDescriptor> Collection<T> filterPropertiesByMediaTypeAndCheck(@NotNull Collection<T> descriptors,
                                                                                                    @NotNull PsiElement nameIdentifier,
                                                                                                    @NotNull ProblemsHolder holder) {
    // Same scheme as the context check, but for media groups: errors are registered only if
    // filtering leaves nothing.
    Collection<T> filteredByMediaTypeDescriptors = CssDescriptorsUtil.filterPropertiesByMediaType(descriptors, nameIdentifier);

    if (filteredByMediaTypeDescriptors.isEmpty()) {
      Map<String, Set<CssMediaGroup>> name2MediaGroups = Maps.newHashMap();
      for (CssPropertyDescriptor descriptor : descriptors) {
        CssMediaGroup[] allowedMediaGroups = descriptor.getMediaGroups();

        String presentableText = descriptor.getElementTypeName() + " <code>" + descriptor.getPresentableName() + "</code>";
        if (!name2MediaGroups.containsKey(presentableText)) {
          name2MediaGroups.put(presentableText, Sets.newHashSet(allowedMediaGroups));
        }
        else {
          name2MediaGroups.get(presentableText).addAll(Sets.newHashSet(allowedMediaGroups));
        }
      }

      for (Map.Entry<String, Set<CssMediaGroup>> entry : name2MediaGroups.entrySet()) {
        Collection<CssMediaGroup> groups = ContainerUtil.newTreeSet(CssMediaGroup.COMPARATOR);
        groups.addAll(entry.getValue());

        // Writes group names in lower case
        String groupsList = StringUtil.join(groups, ", ").toLowerCase(Locale.US);

        String errorMessage;
        // An empty set, or one containing ALL, has no narrower media to name, so the generic
        // message is used.
        if (groups.size() > 0 && !groups.contains(CssMediaGroup.ALL)) {
          errorMessage = CssBundle.message("css.inspections.wrong.media", entry.getKey(), groupsList);
        }
        else {
          errorMessage = CssBundle.message("css.inspections.element.not.allowed.here", entry.getKey());
        }

        holder.registerProblem(nameIdentifier, errorMessage, ProblemHighlightType.ERROR);
      }
    }

    return filteredByMediaTypeDescriptors;
  }

  /**
   * Uses the default range provider and skips empty values.
   */
  public static void checkDescriptorValue(@NotNull Collection<? extends CssValueOwnerDescriptor> descriptors,
                                          @NotNull CssValueOwner valueOwner,
                                          @NotNull ProblemsHolder holder,
                                          @NotNull String errorMessageKey) {
    checkDescriptorValue(descriptors, valueOwner, holder, errorMessageKey, CssInvalidValueRangeProvider.INSTANCE);
  }

  /**
   * Skips empty values.
   */
  public static void checkDescriptorValue(@NotNull Collection<? extends CssValueOwnerDescriptor> descriptors,
                                          @NotNull CssValueOwner valueOwner,
                                          @NotNull ProblemsHolder holder,
                                          @NotNull String errorMessageKey,
                                          @NotNull CssInvalidValueRangeProvider invalidValueRangeProvider) {
    checkDescriptorValue(descriptors, valueOwner, holder, errorMessageKey, invalidValueRangeProvider, true);
  }


  /**
   * This method try to check value for given owner and associated set of descriptors. It will register
   * problem if necessary.
   *
   * @param descriptors               Interested set of descriptors.
   * @param valueOwner                Element that should be check for value syntax.
   * @param holder                    Holder that is responsible for registering of problems.
   * @param errorMessageKey           Localization key of text for error message and description. Text is parameterized
   *                                  with the presentable name of the descriptor and its parameter info.
   * @param invalidValueRangeProvider This customizable object allow to tune logic of range for value.
   *                                  It usually used for parent-related values such as property values or attribute values.
   * @param ignoreEmptyValue          <code>true</code> if an empty value should not be checked at all, or <code>false</code> otherwise.
   */
  public static void checkDescriptorValue(@NotNull Collection<? extends CssValueOwnerDescriptor> descriptors,
                                          @NotNull CssValueOwner valueOwner,
                                          @NotNull ProblemsHolder holder,
                                          @NotNull String errorMessageKey,
                                          @NotNull CssInvalidValueRangeProvider invalidValueRangeProvider,
                                          boolean ignoreEmptyValue) {
    // Without descriptors there is nothing to match against, so nothing is reported.
    if (descriptors.isEmpty()) {
      return;
    }

    CssTermList value = valueOwner.getValue();
    // A missing term list and a term list with zero terms are both treated as empty.
    boolean emptyValue = value == null || value.getTerms().length == 0;
    if (ignoreEmptyValue && emptyValue) {
      return;
    }

    // Empty value as CssTermList or absence of given tree element is a normal case and should be checked:
    // Example border: -- <css term list>
    // Example padding-left: -- <css term list>
    // Example border:                  <no tree elements>
    // Example padding-left:            <no tree elements>

    // Skip inspections if value contains PSI error or external language element
    if (value != null &&
        (PsiTreeUtil.hasErrorElements(value) || PsiTreeUtil.findChildOfType(value, OuterLanguageElement.class) != null)) {
      return;
    }

    // A descriptor whose match ends on this element has consumed the entire value.
    PsiElement stopElement = CssPsiUtil.getLastDeepestTerm(value);
    List<CssValueMatchData> notMatchedData = ContainerUtil.newArrayList();
    List<CssValueMatchData> matchedDataWithRedundantParameters = ContainerUtil.newArrayList();
    // Each descriptor gets a fresh mapper over the same value, so one descriptor's matching cannot
    // affect the next.
    for (CssValueOwnerDescriptor descriptor : CssDescriptorsUtil.sortDescriptors(descriptors)) {
      CssValueDescriptorMapper mapper = new CssValueDescriptorMapper(value);
      CssValueMatchData data = mapper.mapValue(descriptor.getValueDescriptor());
      if (data.isMatched()) {
        // For an empty value, a descriptor allowing zero occurrences accepts it. It is skipped
        // rather than recorded, but the loop continues, so other descriptors can still lead to
        // reports.
        if (emptyValue && descriptor.getValueDescriptor().getMinOccur() <= 0) {
          continue;
        }

        PsiElement lastMatchedElement = data.getLastMatchedElement();
        // Shortcut check: if some of the descriptors cover the whole term list, the value is considered correct.
        if (lastMatchedElement != null && stopElement == lastMatchedElement) {
          return;
        }

        // Matched a prefix only: terms remain after the last matched element, which counts as
        // redundant parameters.
        matchedDataWithRedundantParameters.add(data);
        continue;
      }

      notMatchedData.add(data);
    }

    // Converts the trimmed value range to offsets relative to the owner, as registerProblem
    // expects. Example: owner starting at 100 with trimmed value 108..113 gives 8..13.
    TextRange valueTextRange = valueOwner.getTrimmedValueTextRange().shiftRight(-valueOwner.getTextRange().getStartOffset());
    // Outright mismatches take priority: prefix matches are reported only when every remaining
    // descriptor matched at least partly. Each failing descriptor gets its own problem.
    if (!notMatchedData.isEmpty()) {
      for (CssValueMatchData notMatched : notMatchedData) {
        // The deepest failing sub-descriptor is what the message emphasizes; the assert requires a
        // failed match to provide one.
        CssValueMatchData deepestNotMatchedData = notMatched.findDeepestNotMatchedData();
        assert deepestNotMatchedData != null;

        String message = buildInvalidValueErrorMessage(notMatched,
                                                       deepestNotMatchedData.getDescriptor(),
                                                       errorMessageKey,
                                                       holder.isOnTheFly());

        holder.registerProblem(valueOwner,
                               message,
                               ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
                               invalidValueRangeProvider.calculateInvalidRange(valueOwner,
                                                                               notMatched.getLastMatchedElement(),
                                                                               valueTextRange));
      }
    }
    else {
      for (CssValueMatchData matchData : matchedDataWithRedundantParameters) {
        // With no highlighting descriptor, the message lists parameter info without a bold part.
        String message = buildInvalidValueErrorMessage(matchData, null, errorMessageKey, holder.isOnTheFly());
        // The provider may narrow the highlight using where matching stopped.
        PsiElement lastMatchedElement = matchData.getLastMatchedElement();

        holder.registerProblem(valueOwner,
                               message,
                               ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
                               invalidValueRangeProvider.calculateInvalidRange(valueOwner, lastMatchedElement, valueTextRange));
      }
    }
  }


  /**
   * The visitor renders the parameter info of the matched descriptor. It also reports where the
   * highlighting descriptor's text starts and ends within it, with -1 meaning none. The result is
   * wrapped in a span only for on-the-fly runs.
   */
  @NotNull
  private static String buildInvalidValueErrorMessage(@NotNull CssValueMatchData matchData,
                                                      @Nullable CssValueDescriptor highlightingDescriptor,
                                                      @NotNull String errorMessageKey,
                                                      boolean onTheFly) {
    CssParameterInfoValueDescriptorsVisitor messageBuilder = new CssParameterInfoValueDescriptorsVisitor(highlightingDescriptor, true);

    CssValueDescriptor parentDescriptor = matchData.getDescriptor();
    parentDescriptor.accept(messageBuilder);
    int highlightingStart = messageBuilder.getHighlightingStart();
    int highlightingEnd = messageBuilder.getHighlightingEnd();

    StringBuilder parameterInfo = new StringBuilder(messageBuilder.getParameterInfo());
    // Markup is added only when both offsets were found and results go to the editor; batch output
    // stays plain.
    if (highlightingStart > -1 && highlightingEnd > -1 && onTheFly) {
      // The closing tag is inserted first so the start offset is still valid. Inserting the
      // opening tag first would shift highlightingEnd. Example: "a b c" with start 2 and end 3
      // becomes "a <span…>b</span> c".
      parameterInfo.insert(highlightingEnd, "</span>")
        .insert(highlightingStart, "<span style='font-weight: bold; color: red;'>");
    }

    String message = CssBundle.message(errorMessageKey, parentDescriptor.getPresentableName(), parameterInfo);
    // The message is wrapped in HTML for the editor tooltip. Batch runs get
    // the plain text.
    message = onTheFly ? XmlStringUtil.wrapInHtml(message) : message;
    return message;
  }

  /**
   * Computes the highlighted range for an invalid value, relative to the owner. Subclasses can
   * override calculateInvalidRange to use lastMatchedElement.
   */
  public static class CssInvalidValueRangeProvider {
    public static final CssInvalidValueRangeProvider INSTANCE = new CssInvalidValueRangeProvider();

    public TextRange calculateInvalidRange(@NotNull CssValueOwner valueOwner,
                                           @Nullable PsiElement lastMatchedElement,
                                           @NotNull TextRange defaultValue) {
      TextRange valueOwnerTextRange = valueOwner.getTextRange();
      // Ignores lastMatchedElement. An empty trimmed range falls back to the whole owner, made
      // relative: an owner at offset 40 of length 12 gives 0..12.
      return defaultValue.isEmpty() ? valueOwnerTextRange.shiftRight(-valueOwnerTextRange.getStartOffset()) : defaultValue;
    }
  }
}
