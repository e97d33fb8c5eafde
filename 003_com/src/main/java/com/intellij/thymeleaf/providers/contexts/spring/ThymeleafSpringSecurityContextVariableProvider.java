/*
 * Supplies Spring Security context to Thymeleaf expressions. It builds variables from the bean
 * properties of the Authentication interface, plus implicit objects such as the CSRF token. When
 * the expression sits in a Spring Security dialect attribute, it also supplies web security
 * expression-root methods. All classes are resolved in the element's module scope, including
 * dependencies and libraries, so nothing is offered when there is no module or a class is absent.
 * Variables are collected afresh on each call; only the static name-to-class map is shared.
 */
package com.intellij.thymeleaf.providers.contexts.spring;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PropertyUtil;
import com.intellij.psi.util.PsiTypesUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.spring.security.model.xml.converters.SecurityExpressionRootMethodsUtil;
import com.intellij.thymeleaf.dialects.springSecurity.springSecurity3.ThymeleafSpringSecurityDialect3;
import com.intellij.thymeleaf.dialects.springSecurity.springSecurity4.ThymeleafSpringSecurityDialect4;
import com.intellij.thymeleaf.lang.support.ThymeleafContextVariablesProvider;
import com.intellij.thymeleaf.lang.support.beans.ThymeleafVariable;
import com.intellij.thymeleaf.lang.support.utils.ThymeleafCommonUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.hash.HashMap;

import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ThymeleafSpringSecurityContextVariableProvider extends ThymeleafContextVariablesProvider {

    /**
     * Maps each implicit variable name to the fully qualified class that types it; an entry is
     * exposed only if that class resolves in the module scope.
     */
    private static Map<String, String> myImplicitSecurityVariablesMap = new HashMap<>();

    static {
        myImplicitSecurityVariablesMap.put("_csrf", "org.springframework.security.web.csrf.CsrfToken");
    }

    @NotNull
    @Override
    public Collection<? extends PsiVariable> getContextVariables(@NotNull PsiElement contextElement) {
        // A hash set, so the order of the returned variables is not fixed.
        final Collection<PsiVariable> variables = ContainerUtil.newHashSet();

        final Module module = ModuleUtilCore.findModuleForPsiElement(contextElement);
        final JavaPsiFacade psiFacade = JavaPsiFacade.getInstance(contextElement.getProject());

        // Without a module there is no scope to search, so an empty collection is returned.
        if (module != null) {
            final GlobalSearchScope scope = GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module);

            final PsiClass psiClass = psiFacade.findClass("org.springframework.security.core.Authentication", scope);

            if (psiClass != null) {
                // Each property's accessor is turned into a variable type below; properties whose
                // type cannot be determined are skipped.
                final Map<String, PsiMethod> properties = PropertyUtil.getAllProperties(psiClass, false, true);
                for (Map.Entry<String, PsiMethod> entry : properties.entrySet()) {
                    final PsiMethod method = entry.getValue();

                    PsiType propertyType = PropertyUtil.getPropertyType(method);
                    if (propertyType != null) {
                        final String name = entry.getKey();

                        // expose the principal as UserDetails when that class is available
                        if (name.equals("principal")) {
                            final PsiClass userDetailsClass = psiFacade.findClass("org.springframework.security.core.userdetails.UserDetails", scope);
                            if (userDetailsClass != null) {
                                // If UserDetails does not resolve, the principal keeps its
                                // declared property type.
                                propertyType = PsiTypesUtil.getClassType(userDetailsClass);
                            }
                        }

                        variables.add(new ThymeleafVariable(name, propertyType, method));
                    }
                }
            }

            // Each implicit variable uses the resolved class as both its type and its element; for
            // example, _csrf is added only when CsrfToken resolves.
            for (Map.Entry<String, String> entry : myImplicitSecurityVariablesMap.entrySet()) {
                final PsiClass aClass = psiFacade.findClass(entry.getValue(), scope);
                if (aClass != null) {
                    variables.add(new ThymeleafVariable(entry.getKey(), PsiTypesUtil.getClassType(aClass), aClass));
                }
            }

        }

        return variables;
    }

    @Override
    public Collection<PsiMethod> getContextMethods(@NotNull PsiElement contextElement) {
        // The expression-root methods replace, rather than add to, the inherited methods when the
        // attribute is in a security namespace and a module exists; otherwise the superclass
        // result is returned.
        if (isSpringSecurityDialect(contextElement)) {
            final Module module = ModuleUtilCore.findModuleForPsiElement(contextElement);
            if(module != null) {
               return  SecurityExpressionRootMethodsUtil
                        .getExpressionRootMethods(module, "org.springframework.security.web.access.expression.WebSecurityExpressionRoot");
            }
        }
        return super.getContextMethods(contextElement);
    }


    /**
     * Returns true only when the context attribute exists and its namespace equals one of the
     * Spring Security 3 or 4 dialect URIs; a missing attribute or null namespace yields false.
     */
    private static boolean isSpringSecurityDialect(PsiElement contextElement) {
        final XmlAttribute contextAttribute = ThymeleafCommonUtil.getContextAttribute(contextElement);
        if (contextAttribute != null) {
            final String ns = contextAttribute.getNamespace();
            for (String sec_ns : collectUris()) {
                if (sec_ns.equals(ns)) return true;
            }
        }
        return false;
    }

    /**
     * Concatenates the Spring Security 3 and 4 dialect URI arrays each time it is called.
     */
    private static String[] collectUris() {
        return ArrayUtil.mergeArrays(
                ThymeleafSpringSecurityDialect3.THYMELEAF_SECURITY_URIS,
                ThymeleafSpringSecurityDialect4.THYMELEAF_SECURITY_URIS
        );
    }

}
