package com.intellij.spring.security.model.xml.converters;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.search.GlobalSearchScope;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The methods a security expression may call (the public methods of its root object) and references to them from the
 * names called in an expression.
 */
public class SecurityExpressionRootMethodsUtil {
  public static final String WEB_SECURITY_EXPRESSION_ROOT = "org.springframework.security.web.access.expression.WebSecurityExpressionRoot";
  private static final Pattern CALL = Pattern.compile("([A-Za-z_][A-Za-z0-9_]*)\\s*\\(");

  /** The methods of the web expression root. */
  @NotNull
  public static List<PsiMethod> getExpressionRootMethods(@Nullable Module module) {
    return getExpressionRootMethods(module, WEB_SECURITY_EXPRESSION_ROOT);
  }

  /** The public instance methods of the root class found in the module (its supers' too, but not Object's); none without the class. */
  @NotNull
  public static List<PsiMethod> getExpressionRootMethods(@Nullable Module module, @NotNull String rootFqn) {
    if (module == null) return Collections.emptyList();
    PsiClass root = JavaPsiFacade.getInstance(module.getProject()).findClass(rootFqn, GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module));
    if (root == null) return Collections.emptyList();
    List<PsiMethod> result = new ArrayList<>();
    for (PsiMethod method : root.getAllMethods()) {
      PsiClass owner = method.getContainingClass();
      if (method.isConstructor() || method.hasModifierProperty(PsiModifier.STATIC) || !method.hasModifierProperty(PsiModifier.PUBLIC)) continue;
      if (owner != null && "java.lang.Object".equals(owner.getQualifiedName())) continue;
      result.add(method);
    }
    return result;
  }

  /** References of the names called in the element's value. */
  @NotNull
  public static PsiReference[] createReferences(@NotNull PsiElement element, @Nullable Module module) {
    return createReferences(ElementManipulators.getValueText(element), element, module);
  }

  /** A reference for each name called in the expression text (a name before '('), resolving to the root method of that name. */
  @NotNull
  public static PsiReference[] createReferences(@Nullable String text, @NotNull PsiElement element, @Nullable Module module) {
    if (text == null) return PsiReference.EMPTY_ARRAY;
    int offset = ElementManipulators.getValueTextRange(element).getStartOffset();
    List<PsiReference> result = new ArrayList<>();
    Matcher m = CALL.matcher(text);
    while (m.find()) {
      result.add(new PsiReferenceBase<PsiElement>(element, new TextRange(offset + m.start(1), offset + m.end(1))) {
        @Override
        public PsiElement resolve() {
          for (PsiMethod method : getExpressionRootMethods(module)) {
            if (method.getName().equals(getValue())) return method;
          }
          return null;
        }

        @NotNull
        @Override
        public Object[] getVariants() {
          return getExpressionRootMethods(module).toArray();
        }
      });
    }
    return result.toArray(PsiReference.EMPTY_ARRAY);
  }
}
