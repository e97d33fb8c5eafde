/*
 * Hides Java error highlights in AspectJ files that AspectJ code legitimately produces. Four cases
 * are covered: a return outside a method, access to private members, misplaced annotations and a
 * void type, and only when they occur inside advice or inter-type annotations. The filter finds
 * the element at the highlight's start offset and matches the highlight's description text.
 * Returning false drops the highlight; every other path keeps it.
 */
package com.intellij.lang.aspectj.highlight;

import com.intellij.codeInsight.daemon.JavaErrorMessages;
import com.intellij.codeInsight.daemon.impl.HighlightInfo;
import com.intellij.codeInsight.daemon.impl.HighlightInfoFilter;
import com.intellij.lang.aspectj.psi.AjAdvice;
import com.intellij.lang.aspectj.psi.PsiAspectJFile;
import com.intellij.lang.aspectj.psi.PsiInterTypeAnnotation;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiBlockStatement;
import com.intellij.psi.PsiCodeBlock;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaCodeReferenceElement;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiTypeElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AjHighlightInfoFilter implements HighlightInfoFilter {

    public boolean accept(@NotNull HighlightInfo highlightInfo, @Nullable PsiFile file) {
        // Highlights without a description, and all non-AspectJ files, are kept by the final
        // return true.
        if (highlightInfo.description != null && file instanceof PsiAspectJFile) {
            final PsiElement psi = file.findElementAt(highlightInfo.getStartOffset());
            // A missing or invalid element leaves the highlight in place.
            if (psi != null && psi.isValid()) {
                if (JavaErrorMessages.message("return.outside.method").equals(highlightInfo.description)) {
                    final PsiCodeBlock psiCodeBlock = getTopMostCodeBlock(psi);
                    // Example: for "if (c) { return; }" in an advice body, the inner block's
                    // parent is a block statement, so the walk goes on to the advice body; its
                    // parent is an AjAdvice, so this returns false and the error is hidden.
                    return psiCodeBlock == null || !(psiCodeBlock.getParent() instanceof AjAdvice);
                } else if (highlightInfo.description.contains(" has private access in ")) {
                    // Matched by substring because the message also contains the member and class
                    // names.
                    final PsiJavaCodeReferenceElement refElem = PsiTreeUtil.getParentOfType(psi, PsiJavaCodeReferenceElement.class, false);
                    final PsiElement target = resolve(refElem);
                    // Hidden only when the reference really resolves to a private member inside
                    // advice; otherwise control falls through to keep it.
                    if (target instanceof PsiMember && ((PsiMember) target).hasModifierProperty(PsiModifier.PRIVATE)) {
                        final PsiCodeBlock psiCodeBlock = getTopMostCodeBlock(psi);
                        return psiCodeBlock == null || !(psiCodeBlock.getParent() instanceof AjAdvice);
                    }
                } else if (JavaErrorMessages.message("annotation.not.allowed.here").equals(highlightInfo.description)) {
                    // No enclosing annotation means the highlight is kept.
                    final PsiAnnotation psiAnnotation = PsiTreeUtil.getParentOfType(psi, PsiAnnotation.class);
                    if (psiAnnotation == null) {
                        return true;
                    }
                    final PsiElement parent = psiAnnotation.getParent();
                    // Hides it when the annotation sits directly under an inter-type annotation,
                    // or in the modifier list of an advice.
                    return !(parent instanceof PsiInterTypeAnnotation) &&
                            !(parent instanceof PsiModifierList && parent.getParent() instanceof AjAdvice);

                } else if (JavaErrorMessages.message("illegal.type.void").equals(highlightInfo.description)) {
                    final PsiTypeElement voidType = PsiTreeUtil.getParentOfType(psi, PsiTypeElement.class);
                    // Hides it only when the type element is a direct child of an advice.
                    return voidType == null || !(voidType.getParent() instanceof AjAdvice);
                }
            }
        }

        return true;
    }

    /**
     * Climbs through nested code blocks, skipping those that belong to a block statement, and
     * returns the first one whose parent is not a block statement, such as a method or advice
     * body. If none is found, it returns the outermost nested block reached, or null when the
     * element is in no block at all.
     */
    @Nullable
    private static PsiCodeBlock getTopMostCodeBlock(PsiElement element) {
        PsiCodeBlock lastCodeBlock = null;
        PsiCodeBlock codeBlock;
        while ((codeBlock = PsiTreeUtil.
                getParentOfType(lastCodeBlock != null ? lastCodeBlock : element, PsiCodeBlock.class)) != null) {
            if (codeBlock.getParent() instanceof PsiBlockStatement) {
                lastCodeBlock = codeBlock;
            } else {
                return codeBlock;
            }
        }
        return lastCodeBlock;
    }

    @Nullable
    private static PsiElement resolve(PsiElement refElem) {
        // Null or any element that is not a reference yields null, so callers need no separate
        // check.
        return refElem instanceof PsiReference ? ((PsiReference) refElem).resolve() : null;
    }
}
