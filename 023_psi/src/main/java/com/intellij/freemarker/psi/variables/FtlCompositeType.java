/*
 * Combines several types into one whose members are consulted in order. Declaration processing
 * passes through each component until one stops, and asInstanceOf returns the first component
 * match before trying the composite itself. Equality and hash code depend on the components and
 * their order. The display text leaves out hash types and prefers a Java PSI type.
 */
package com.intellij.freemarker.psi.variables;

import com.intellij.freemarker.psi.FtlType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.util.FunctionUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FtlCompositeType extends FtlType {
    private final FtlType[] myComponents;

    public FtlCompositeType(FtlType... components) {
        // Null arguments are dropped through an identity mapping, so (a, null, b) keeps [a, b].
        final List<FtlType> list = ContainerUtil.mapNotNull(components, FunctionUtil.<FtlType>id());
        this.myComponents = list.toArray(new FtlType[list.size()]);
    }

    @Override
    public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull PsiElement place, ResolveState state) {
        for (FtlType type : myComponents) {
            // One component that stops processing stops the whole composite.
            if (!type.processDeclarations(processor, place, state)) return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FtlCompositeType)) return false;

        FtlCompositeType that = (FtlCompositeType) o;

        // Comparison is element by element, so [a, b] and [b, a] are not equal.
        if (!Arrays.equals(this.myComponents, that.myComponents)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return this.myComponents != null ? Arrays.hashCode(this.myComponents) : 0;
    }

    public FtlType[] getComponents() {
        return myComponents;
    }

    @Override
    public <T extends FtlType> T asInstanceOf(Class<T> aClass) {
        for (FtlType t : myComponents) {
            // The first component that yields a match wins; only when none does is the inherited
            // check used.
            T type = t.asInstanceOf(aClass);
            if (type != null) return type;
        }

        return super.asInstanceOf(aClass);
    }

    @Override
    public String getPresentableText() {
        // A copy is filtered so that the component array itself is left as it is.
        List<FtlType> types = new ArrayList<FtlType>(Arrays.asList(myComponents));
        for (Iterator<FtlType> it = types.iterator(); it.hasNext(); ) {
            FtlType t = it.next();
            if (t instanceof FtlHashType) it.remove();
        }

        // For example, [hash, String] reduces to [String] and shows just that type's text.
        if (types.size() == 1) return types.get(0).getPresentableText();

        List<FtlPsiType> javaTypes = ContainerUtil.findAll(types, FtlPsiType.class);

        // With no Java type left, the first remaining type is shown with "|..." to mark that there
        // are more.
        if (javaTypes.isEmpty()) return types.get(0).getPresentableText() + "|...";
        if (javaTypes.size() == 1) return javaTypes.get(0).getPresentableText();
        // Several Java types: the first is shown, followed by "|...".
        return javaTypes.get(0).getPresentableText() + "|...";
    }
}
