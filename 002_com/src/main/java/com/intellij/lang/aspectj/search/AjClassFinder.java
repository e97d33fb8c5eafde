package com.intellij.lang.aspectj.search;

import com.intellij.lang.aspectj.index.stub.AjShortClassNameIndex;
import com.intellij.lang.aspectj.psi.PsiInterTypeClass;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElementFinder;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Finds {@link com.intellij.lang.aspectj.psi.PsiInterTypeClass}s inside AspectJ source files.
 */
public class AjClassFinder extends PsiElementFinder {
    /**
     * Finds a class in AspectJ source files by its qualified name.
     *
     * @param qualifiedName a fully qualified name (helps to extract short name from it).
     * @param scope         a search scope.
     * @return a found class or {@code null}.
     */
    public PsiClass findClass(@NotNull String qualifiedName, @NotNull GlobalSearchScope scope) {
        // The index is keyed by simple name, so the lookup narrows by short name and then matches
        // the full qualified name. This drops same-named classes from other packages.
        String shortName = getShortName(qualifiedName);
        if (shortName != null) {
            Collection<PsiInterTypeClass> classes = AjShortClassNameIndex.getInstance().get(shortName, scope.getProject(), scope);
            for (PsiInterTypeClass aClass : classes) if (qualifiedName.equals(aClass.getQualifiedName())) return aClass;
        }
        return null;
    }

    /**
     * Finds classes in AspectJ source files by their qualified names.
     *
     * @param qualifiedName a fully qualified name (helps to extract short name from it).
     * @param scope         a search scope.
     * @return an array of found classes.
     */
    @NotNull
    public PsiClass[] findClasses(@NotNull String qualifiedName, @NotNull GlobalSearchScope scope) {
        String shortName = getShortName(qualifiedName);
        if (shortName != null) {
            Collection<PsiInterTypeClass> classes = AjShortClassNameIndex.getInstance().get(shortName, scope.getProject(), scope);
            if (!classes.isEmpty()) {
                List<PsiClass> result = ContainerUtil.newArrayList();
                for (PsiInterTypeClass aClass : classes) if (qualifiedName.equals(aClass.getQualifiedName())) result.add(aClass);
                int count = result.size();
                // When nothing matches, the code falls through to the shared empty array instead
                // of allocating one.
                if (count > 0) {
                    return result.toArray(new PsiClass[count]);
                }
            }
        }
        PsiClass[] pcs = PsiClass.EMPTY_ARRAY;
        if (pcs != null) return pcs;
        throw new IllegalStateException("@NotNull method com/intellij/lang/aspectj/search/AjClassFinder.findClasses must not return null");
    }

    /**
     * Extracts a short name from a qualified name.
     *
     * @param qName a fully qualified name.
     * @return a short name.
     */
    @Nullable
    private static String getShortName(@NotNull String qName) {
        int pos = qName.lastIndexOf('.');
        // A name with no dot, or ending in a dot, yields null, so "Foo" or "a.b." finds nothing.
        // For "a.b.Foo" the last dot is at 3 and the result is "Foo".
        return pos >= 0 && pos < qName.length() - 1 ? qName.substring(pos + 1) : null;
    }
}
