package com.intellij.lang.apacheConfig.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.Nullable;

public class ACPsiUtils {
    private ACPsiUtils() {
    }

    /** The directive or section that the element belongs to, or null. */
    @Nullable
    public static ACDirectiveBase getDirectiveBase(PsiElement element) {
        return PsiTreeUtil.getParentOfType(element, ACDirectiveBase.class);
    }
}
