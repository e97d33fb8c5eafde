/*
 * Widens the use scope that reference searches consult for three kinds of elements: type
 * parameters owned by a class, private members, and elements injected inside inter-type
 * declarations. getScope picks the case; the class-bound cases become a files scope over the files
 * that InterTypeDeclarationIndex lists under the class's short name, and injected elements get a
 * local scope over their host file when that file is an AspectJ file. getAdditionalUseScope is the
 * platform hook, while search computes the same scope under a read lock and then looks for
 * references only inside it.
 */
package com.intellij.lang.aspectj.search;

import com.intellij.lang.aspectj.index.file.InterTypeDeclarationIndex;
import com.intellij.lang.aspectj.psi.PsiAspectJFile;
import com.intellij.lang.aspectj.psi.util.PsiInterTypeTreeUtil;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.IndexNotReadyException;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiTypeParameter;
import com.intellij.psi.PsiTypeParameterListOwner;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.UseScopeEnlarger;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.util.Processor;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Enlarges the use scope of elements which can be used only within AspectJ code.
 */
public class AjScopeEnlarger extends UseScopeEnlarger {
    @Nullable
    public SearchScope getAdditionalUseScope(@NotNull PsiElement element) {
        // The index lookup in classScope can throw IndexNotReadyException while indexes are being
        // built; returning null then means no extra scope rather than a failed search.
        try {
            return getScope(element);
        } catch (IndexNotReadyException e) {
            return null;
        }
    }

    @Nullable
    private static SearchScope getScope(PsiElement element) {
        // Type parameters of methods or constructors have a non-class owner and get no extra
        // scope.
        if (element instanceof PsiTypeParameter) {
            PsiTypeParameterListOwner owner = ((PsiTypeParameter) element).getOwner();
            return owner instanceof PsiClass ? classScope((PsiClass) owner) : null;
        } else if (element instanceof PsiMember && ((PsiMember) element).hasModifierProperty(PsiModifier.PRIVATE)) {
            // getContainingClass can be null, for example for a top-level private class;
            // classScope returns null in that case.
            return classScope(((PsiMember) element).getContainingClass());
        } else if (PsiInterTypeTreeUtil.isInjectionInsideInterType(element)) {
            return injectionScope(element);
        } else {
            return null;
        }
    }

    @Nullable
    private static SearchScope classScope(PsiClass psiClass) {
        if (psiClass != null) {
            String name = psiClass.getName();
            if (name != null) {
                // The key is the short class name from getName. An empty result yields null, so
                // the default use scope stays unchanged.
                Collection<VirtualFile> files = InterTypeDeclarationIndex.getFilesByKey(name, psiClass.getProject());
                if (!files.isEmpty()) return GlobalSearchScope.filesScope(psiClass.getProject(), files);
            }
        }
        return null;
    }

    @Nullable
    private static SearchScope injectionScope(PsiElement element) {
        InjectedLanguageManager injectionManager = InjectedLanguageManager.getInstance(element.getProject());
        PsiLanguageInjectionHost host = injectionManager.getInjectionHost(element);
        if (host != null) {
            PsiFile file = host.getContainingFile();
            // The scope covers the whole host file and is used only when that file is AspectJ
            // source; other hosts get nothing extra.
            if (file instanceof PsiAspectJFile) return new LocalSearchScope(file);
        }
        return null;
    }

    /**
     * Searches references to the member only within its additional AspectJ use scope.
     */
    public static void search(@NotNull PsiMember element, @NotNull Processor<PsiReference> consumer) {
        // getScope reads PSI and indexes, so it runs under read access. The lock is released
        // before the search starts, so the search itself does not run inside this lock.
        AccessToken token = ApplicationManager.getApplication().acquireReadActionLock();
        SearchScope scope;
        try {
            scope = getScope(element);
        } finally {
            token.finish();
        }
        if (scope != null) {
            // The third argument is ignoreAccessScope, so the search keeps to the computed scope
            // instead of narrowing it by the element's own use scope.
            ReferencesSearch.SearchParameters newParams = new ReferencesSearch.SearchParameters(element, scope, true);
            ReferencesSearch.search(newParams).forEach(consumer);
        }
    }
}
