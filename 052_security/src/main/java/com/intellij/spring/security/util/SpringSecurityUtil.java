/*
 * Decides whether a Spring beans XML file uses Spring Security, and which Spring Security release
 * can be resolved from a DOM element's context. Usage counts if the file declares the security
 * schema namespace or, failing that, if any Spring model containing the file holds a
 * FilterChainProxy bean. The version check resolves fully qualified class names and returns on the
 * first one found.
 */
package com.intellij.spring.security.util;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiClass;
import com.intellij.psi.xml.XmlFile;
import com.intellij.spring.SpringManager;
import com.intellij.spring.contexts.model.SpringModel;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.spring.security.model.SpringSecurityVersion;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomJavaUtil;
import com.intellij.xml.util.XmlUtil;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SpringSecurityUtil {

  public static boolean isSpringSecurityUsed(DomFileElement<Beans> file) {
    // The cheap namespace lookup runs first, so Spring models are only queried when no security
    // namespace is declared.
    return isSpringSecurityNamespaceUsed(file) || isFilterChainProxyDefined(file);
  }

  public static boolean isSpringSecurityNamespaceUsed(DomFileElement<Beans> file) {
    XmlFile xmlFile = file.getFile();
    // Any prefix bound to the security URI counts, whichever elements use it.
    return XmlUtil.findNamespacePrefixByURI(xmlFile, "http://www.springframework.org/schema/security") != null;
  }

  private static boolean isFilterChainProxyDefined(DomFileElement<Beans> file) {
    final Module module = file.getModule();
    // Without a module there is no project from which to get the Spring models.
    if (module == null) {
      return false;
    }

    final PsiClass filterChainProxy =
      DomJavaUtil.findClass("org.springframework.security.web.FilterChainProxy", file);

    // If the class cannot be resolved, no bean can have that type, so the models are not searched.
    if (filterChainProxy == null) {
      return false;
    }

    final Set<SpringModel> springModels = SpringManager.getInstance(module.getProject()).getSpringModelsByFile(file.getFile());
    for (SpringModel model : springModels) {
      // Subclass beans also match, and the first model with a match ends the search.
      if (!model.findBeansByPsiClassWithInheritance("org.springframework.security.web.FilterChainProxy").isEmpty()) {
        return true;
      }
    }
    return false;
  }

  // Detects the version by probing for classes introduced in each release, newest first
  public static SpringSecurityVersion getVersion(@NotNull DomElement context) {
    final PsiClass encodingUtils = DomJavaUtil.findClass("org.springframework.security.crypto.util.EncodingUtils", context);
    if (encodingUtils != null) {
      return SpringSecurityVersion.SpringSecurity_3_1;
    }
    final PsiClass methodInvocationAdapter = DomJavaUtil.findClass("org.springframework.security.access.intercept.aspectj.MethodInvocationAdapter", context);
    if (methodInvocationAdapter != null) {
      return SpringSecurityVersion.SpringSecurity_3_0_3;
    }
    final PsiClass grantedAuthority30 = DomJavaUtil.findClass("org.springframework.security.core.authority.GrantedAuthorityImpl", context);
    if (grantedAuthority30 != null) {
      return SpringSecurityVersion.SpringSecurity_3_0;
    }
    final PsiClass namespaceAuthenticationManager = DomJavaUtil.findClass("org.springframework.security.config.NamespaceAuthenticationManager", context);
    if (namespaceAuthenticationManager != null) {
      return SpringSecurityVersion.SpringSecurity_2_0_4;
    }
    // Returned when no probe class resolves, including when no Spring Security classes can be
    // found.
    return SpringSecurityVersion.SpringSecurity_2_0;
  }
}
