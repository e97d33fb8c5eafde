/*
 * Flags quoted strings and url values used inside a CSS function, import or url construct whose
 * file or URL target cannot be found. The visitor passes strings and unquoted url values to
 * processElement. That method drops elements outside those constructs and those holding
 * template-language fragments, and stops early once a resolved CSS file is found. Otherwise it
 * gathers the unresolved file and URL references and reports each one.
 */
package com.intellij.psi.css.inspections.invalid;

import com.google.common.collect.Maps;
import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.CssUri;
import com.intellij.psi.css.inspections.CssBaseInspection;
import com.intellij.psi.css.reference.UrlReference;
import com.intellij.psi.css.resolve.CssResolveManager;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceOwner;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.PsiFileReference;
import com.intellij.psi.templateLanguages.OuterLanguageElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Map;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public class CssUnknownTargetInspection extends CssBaseInspection {
  @Nls
  @NotNull
  public String getDisplayName() {
    return CssBundle.message("css.inspections.unknown.target");
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    return new CssElementVisitor() {
      public void visitCssString(CssString string) {
        processElement(string, holder);
      }

      public void visitCssUri(CssUri uri) {
        final PsiElement element = uri.getValueElement();
        // Null values are skipped, and so are quoted ones, which are left to visitCssString when
        // the visitor reaches that string.
        if (element == null || element instanceof CssString) return;
        processElement(element, holder);
      }
    };
  }

  private static void processElement(@NotNull PsiElement element, ProblemsHolder holder) {
    if (!element.isValid()) return;
    // Only elements nested in a function, import or uri are checked, so a plain string such as a
    // content value is never reported.
    if (
      PsiTreeUtil.getParentOfType(element, CssFunction.class) == null
      &&
      PsiTreeUtil.getParentOfType(element, CssImport.class) == null
      &&
      PsiTreeUtil.getParentOfType(element, CssUri.class) == null
      ) return;

    // check for injections
    if (PsiTreeUtil.getChildOfType(element, OuterLanguageElement.class) != null) return;

    // check for resolved file
    boolean resolved = false;
    // Finding any resolved target that is a CssFile ends the check with no report, even if other
    // references on the element stay unresolved.
    for (PsiFile file : CssResolveManager.getInstance().resolveFiles(element, holder.getFile())) {
      if (file instanceof CssFile) {
        resolved = true;
        break;
      }
    }
    if (resolved) return;

    // Keyed by canonical text, so two references with the same text give one report; the later one
    // overwrites the earlier, and report order follows HashMap iteration.
    final Map<String, PsiReference> unresolvedReferences = Maps.newHashMap();
    for (final PsiReference reference : element.getReferences()) {
      if (reference instanceof FileReferenceOwner) {
        final PsiFileReference lastFileReference = ((FileReferenceOwner)reference).getLastFileReference();
        // Only the last path segment is tested; an empty multiResolve result means it has no
        // target.
        if (lastFileReference != null && lastFileReference.multiResolve(false).length == 0) {
          unresolvedReferences.put(reference.getCanonicalText(), reference);
        }
      } else if (reference instanceof UrlReference) {
        final PsiElement resolve = reference.resolve();
        if (resolve == null) {
          unresolvedReferences.put(reference.getCanonicalText(), reference);
        }
      }
    }

    for (final PsiReference reference : unresolvedReferences.values()) {
      String errorMessage;
      // If building the standard message throws IllegalArgumentException, the reference's own
      // unresolved-message pattern is used, which requires it to be an
      // EmptyResolveMessageProvider.
      try {
        errorMessage = ProblemsHolder.unresolvedReferenceMessage(reference);
      } catch (IllegalArgumentException e) {
        errorMessage = ((EmptyResolveMessageProvider)reference).getUnresolvedMessagePattern();
      }
      holder.registerProblem(
        reference,
        errorMessage,
        ProblemHighlightType.GENERIC_ERROR_OR_WARNING);
    }
  }
}
