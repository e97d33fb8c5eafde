/*
 * Adds a reference to a web path string that names a Spring Security login-processing or logout
 * URL. This happens only when Spring Security's Authentication class is resolvable in the
 * element's scope. The URLs come from every http element in the module's combined Spring model.
 * The built-in defaults are added when no form login or logout sets its own URL. The single
 * reference resolves to the element itself when the text is one of these URLs, and completion
 * lists them all with a Spring icon. No path reference is produced for any path.
 */
package com.intellij.spring.security.references;

import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.paths.PathReference;
import com.intellij.openapi.paths.PathReferenceProviderBase;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.spring.CommonSpringModel;
import com.intellij.spring.SpringIcons;
import com.intellij.spring.model.utils.SpringModelUtils;
import com.intellij.spring.model.xml.CommonSpringBean;
import com.intellij.spring.model.xml.beans.SpringBaseBeanPointer;
import com.intellij.spring.security.model.xml.FormLogin;
import com.intellij.spring.security.model.xml.Http;
import com.intellij.spring.security.model.xml.Logout;
import com.intellij.util.SmartList;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpringSecurityWebPathProvider extends PathReferenceProviderBase {

  /**
   * This default is added only when no form-login element sets a non-empty login-processing URL.
   */
  private static final String J_SPRING_SECURITY_CHECK = "/j_spring_security_check";
  private static final String J_SPRING_SECURITY_LOGOUT = "/j_spring_security_logout";

  @Override
  public boolean createReferences(@NotNull final PsiElement psiElement, final int offset, final String text, @NotNull final List<PsiReference> references, final boolean soft) {
    final JavaPsiFacade psiFacade = JavaPsiFacade.getInstance(psiElement.getProject());
    // only when Spring Security is on the classpath
    if (psiFacade.findClass("org.springframework.security.core.Authentication", psiElement.getResolveScope()) != null) {

      // The list is computed once per call and captured by the anonymous reference's getVariants.
      final List<String> springSecurityURLs = getSpringSecurityURLs(psiElement);
      final boolean isSpringSecurityUrl = springSecurityURLs.contains(text);
      // An Immediate reference has a fixed target, so a known URL resolves to the element itself
      // and any other text stays unresolved; for example, "/j_spring_security_check" resolves when
      // no custom login URL exists.
      references.add(new PsiReferenceBase.Immediate<PsiElement>(psiElement, isSpringSecurityUrl ? psiElement : null) {
        @NotNull
        public Object[] getVariants() {
          final List<LookupElementBuilder> variants = new ArrayList<LookupElementBuilder>(springSecurityURLs.size());
          for(String url: springSecurityURLs) {
            variants.add(LookupElementBuilder.create(url).withIcon(SpringIcons.SPRING_ICON).withTailText(" (Spring Security)", true));
          }
          Object[] os = variants.toArray(new LookupElementBuilder[variants.size()]);
          if (os == null) {
            throw new IllegalStateException("@NotNull method com/intellij/spring/security/references/SpringSecurityWebPathProvider$1.getVariants must not return null");
          }
          return os;
        }
      });
    }
    // Both branches return false.
    return false;
  }

  @Nullable
  public PathReference getPathReference(@NotNull final String path, @NotNull final PsiElement element) {
    return null;
  }

  /**
   * Configured URLs come first, in bean order, and the defaults follow; duplicates are kept, so a
   * config with only logout-url "/bye" yields "/bye" then "/j_spring_security_check".
   */
  private static List<String> getSpringSecurityURLs(final PsiElement element) {
    final List<String> urls = new SmartList<String>();
    boolean foundCustomLogin = false;
    boolean foundCustomLogout = false;

    // The combined model covers all of the module's Spring configs, so URLs from any of them
    // count.
    final CommonSpringModel model = SpringModelUtils.getModuleCombinedSpringModel(element);

    for(SpringBaseBeanPointer pointer: model.getAllDomBeans()) {
      final CommonSpringBean bean = pointer.getSpringBean();

      if(bean instanceof Http) {
        final Http http = (Http) bean;

        for(FormLogin login: http.getFormLogins()) {
          final String loginUrl = login.getLoginProcessingUrl().getStringValue();
          // An empty or missing attribute adds nothing and does not suppress the default.
          if(StringUtil.isNotEmpty(loginUrl)) {
            urls.add(loginUrl);
            foundCustomLogin = true;
          }
        }

        for(Logout logout: http.getLogouts()) {
          final String logoutUrl = logout.getLogoutUrl().getStringValue();
          if(StringUtil.isNotEmpty(logoutUrl)) {
            urls.add(logoutUrl);
            foundCustomLogout = true;
          }
        }
      }
    }

    // fall back to the default URLs when none are configured
    if(!foundCustomLogin) urls.add(J_SPRING_SECURITY_CHECK);
    if(!foundCustomLogout) urls.add(J_SPRING_SECURITY_LOGOUT);
    return urls;
  }
}
