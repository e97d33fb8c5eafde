/*
 * A light variable that stands for a Java method and can be called like a macro.
 */
package com.intellij.freemarker.psi.variables;

import com.intellij.freemarker.psi.FtlType;
import com.intellij.psi.PsiMethod;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FtlDynamicMember extends FtlLightVariable implements FtlCallableVariable {
    public FtlDynamicMember(@NotNull @NonNls String name, @NotNull PsiMethod method, @Nullable FtlType type) {
        super(name, method, type);
    }

    public PsiMethod getDeclaration() {
        // Relies on getNavigationElement returning the method handed to the constructor.
        return (PsiMethod) getNavigationElement();
    }
}
