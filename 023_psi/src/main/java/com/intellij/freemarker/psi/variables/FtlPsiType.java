/*
 * Wraps a Java type so template expressions can resolve names on it. Resolution first offers the
 * members of the resolved class, including getter variants of a plain name. Then, unless the type
 * is marked static, it offers methods of Java classes in the module's implicitly included files
 * whose first parameter accepts this type, presented as members of the value. A static wrapper
 * still reports instance members, but the inner member processor tags them with STATIC_ERROR.
 * Returning false from any step stops the whole walk, as the scope processor protocol requires.
 */
package com.intellij.freemarker.psi.variables;

import com.intellij.freemarker.psi.FtlQualifiedReference;
import com.intellij.freemarker.psi.FtlType;
import com.intellij.freemarker.psi.FtlVariantsProcessor;
import com.intellij.freemarker.psi.files.FtlFile;
import com.intellij.lang.StdLanguages;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiSubstitutor;
import com.intellij.psi.PsiType;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.BaseScopeProcessor;
import com.intellij.psi.scope.NameHint;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PropertyUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FtlPsiType extends FtlType {
    /**
     * State key set to TRUE when an instance member is reached through a static type, letting the
     * consumer flag the access.
     */
    public static final Key<Boolean> STATIC_ERROR = Key.create("STATIC_ERROR");

    private final PsiType myPsiType;

    /**
     * True when the value stands for the class itself rather than an instance; it limits lookup to
     * class members and is left out of equals and hashCode.
     */
    private final boolean myStatic;

    public FtlPsiType(PsiType psiType, boolean aStatic) {
        myPsiType = psiType;
        myStatic = aStatic;
    }

    public FtlPsiType(@NotNull PsiType psiType) {
        this(psiType, false);
    }

    @NotNull
    public PsiType getPsiType() {
        return myPsiType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof FtlPsiType)) return false;

        final FtlPsiType that = (FtlPsiType) o;

        if (myPsiType != null ? !myPsiType.equals(that.myPsiType) : that.myPsiType != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return myPsiType != null ? myPsiType.hashCode() : 0;
    }

    @Nullable
    public static FtlPsiType wrap(@Nullable PsiType psiType) {
        return psiType == null ? null : new FtlPsiType(psiType);
    }

    @Override
    public boolean processDeclarations(@NotNull final PsiScopeProcessor processor, @NotNull final PsiElement place, final ResolveState state) {
        // Nothing is offered while a macro is being resolved; returning true lets the caller's
        // walk go on.
        if (state.get(FtlQualifiedReference.RESOLVING_MACRO) == Boolean.TRUE) return true;
        if (myPsiType instanceof PsiClassType) {
            final PsiClassType.ClassResolveResult resolveResult = ((PsiClassType) myPsiType).resolveGenerics();
            final PsiClass psiClass = resolveResult.getElement();
            // An unresolved class ends the lookup here, so the implicit-file methods below are not
            // tried either.
            if (psiClass == null)
                return true;

            // The class's substitutor goes into the state so members are seen with the actual type
            // arguments.
            final ResolveState newState = state.put(PsiSubstitutor.KEY, resolveResult.getSubstitutor());
            // With a known reference name the member walk is narrowed to that name; otherwise
            // every member is offered.
            final String ln = processor instanceof FtlVariantsProcessor ? ((FtlVariantsProcessor) processor).getReferenceName() : null;
            if (!psiClass.processDeclarations(new PsiMemberProcessor(processor, ln), newState, null, place))
                return false;
            // For a property-style access such as user.active, the boolean and plain getter names
            // isActive and getActive are looked up too; for a method call only the literal name
            // counts.
            if (ln != null && !((FtlVariantsProcessor) processor).isMethodCall()) {
                final String boolgetter = PropertyUtil.suggestGetterName(ln, PsiType.BOOLEAN);
                if (!psiClass.processDeclarations(new PsiMemberProcessor(processor, boolgetter), newState, null, place))
                    return false;
                final String getter = PropertyUtil.suggestGetterName(ln, PsiType.INT);
                if (!psiClass.processDeclarations(new PsiMemberProcessor(processor, getter), newState, null, place))
                    return false;
            }
        }

        if (myStatic)
            return true;

        final Module module = ModuleUtil.findModuleForPsiElement(place);
        if (module == null)
            return true;

        for (FtlFile file : FtlFile.getImplicitlyIncludedFiles(module)) {
            PsiFile psiFile = file.getViewProvider().getPsi(StdLanguages.JAVA);
            if (psiFile instanceof PsiJavaFile) {
                for (final PsiClass psiClass : ((PsiJavaFile) psiFile).getClasses()) {
                    for (final PsiMethod psiMethod : psiClass.getMethods()) {
                        final PsiParameter[] psiParameters = psiMethod.getParameterList().getParameters();
                        // A method qualifies when its first parameter can take this type; for a
                        // String value, format(String s, int n) becomes a member format with the
                        // single parameter n.
                        if (psiParameters.length > 0 && psiParameters[0].getType().isAssignableFrom(myPsiType)) {
                            // The receiver parameter is dropped, so the template-side array is one
                            // shorter and is filled from index 1 of the Java parameters.
                            final FtlParameter[] ftlParameters = new FtlParameter[psiParameters.length - 1];
                            for (int i = 1; i < psiParameters.length; i++) {
                                final PsiParameter psiParameter = psiParameters[i];
                                ftlParameters[i - 1] =
                                        new FtlLightParameter(
                                                StringUtil.notNullize(psiParameter.getName()),
                                                psiParameter,
                                                wrap(psiParameter.getType()));
                            }
                            final FtlPsiType returnType = wrap(psiMethod.getReturnType());
                            FtlLightVariable variable = new FtlDynamicMember(
                                    psiMethod.getName(),
                                    psiMethod,
                                    new FtlCallableType(false, ftlParameters) {
                                        @Override
                                        public FtlType getResultType() {
                                            return returnType;
                                        }
                                    }
                            );
                            // Each qualifying method is offered under its own name with the
                            // original state.
                            if (!processor.execute(variable, state))
                                return false;

                            // A one-parameter getter such as getTitle(Book b) is also offered as
                            // the property title, typed by the method's return type.
                            if (PropertyUtil.hasGetterName(psiMethod) && psiParameters.length == 1) {
                                variable = new FtlDynamicMember(PropertyUtil.getPropertyNameByGetter(psiMethod), psiMethod, returnType);
                                if (!processor.execute(variable, state))
                                    return false;
                            }
                        }
                    }
                }
            }
        }

        return true;
    }

    @Override
    public String getPresentableText() {
        return myPsiType.getPresentableText();
    }

    /**
     * Forwards members of the resolved class to the real processor, adding the static-access mark
     * and an optional name hint.
     */
    private class PsiMemberProcessor extends BaseScopeProcessor implements NameHint {

        private final PsiScopeProcessor myDelegate;
        private final String myNameHint;

        public PsiMemberProcessor(PsiScopeProcessor delegate, String nameHint) {
            myDelegate = delegate;
            myNameHint = nameHint;
        }

        @Override
        public boolean execute(@NotNull PsiElement element, ResolveState state) {
            if (element instanceof PsiMember) {
                final PsiMember member = (PsiMember) element;
                // The member is still passed on, so a name that resolves to an instance member on
                // a static type is found and can be reported.
                if (myStatic && !member.hasModifierProperty(PsiModifier.STATIC)) {
                    return myDelegate.execute(element, state.put(STATIC_ERROR, Boolean.TRUE));
                }
            }
            return myDelegate.execute(element, state);
        }

        @Override
        public <T> T getHint(@NotNull Key<T> hintKey) {
            // Returning itself as the NameHint lets the class walk skip members with other names;
            // with no name set, null asks for all members.
            if (hintKey == NameHint.KEY && myNameHint != null)
                //noinspection unchecked
                return (T) this;
            return null;
        }

        @Nullable
        @Override
        public String getName(ResolveState state) {
            return myNameHint;
        }
    }
}
