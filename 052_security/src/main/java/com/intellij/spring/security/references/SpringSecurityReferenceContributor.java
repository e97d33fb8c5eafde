/*
 * Registers reference providers for Spring Security role names, expressions, URLs and fixed
 * values, both in Java code and in JSP security tags. Java string literals are matched by where
 * they sit: inside a GrantedAuthorityImpl constructor call, or inside the Secured or RolesAllowed
 * annotations. Tag attributes are matched by attribute and tag local name, together with a shared
 * filter that limits them to security taglib tags in JSP and JSPX files.
 */
package com.intellij.spring.security.references;

import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.patterns.StandardPatterns;
import com.intellij.patterns.XmlAttributeValuePattern;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.spring.references.StaticStringValuesReferenceProvider;

import org.jetbrains.annotations.NonNls;

import static com.intellij.patterns.PlatformPatterns.virtualFile;
import static com.intellij.patterns.PsiJavaPatterns.literalExpression;
import static com.intellij.patterns.PsiJavaPatterns.psiAnnotation;
import static com.intellij.patterns.PsiJavaPatterns.psiNewExpression;
import static com.intellij.patterns.StandardPatterns.and;
import static com.intellij.patterns.StandardPatterns.string;
import static com.intellij.patterns.XmlPatterns.xmlAttributeValue;
import static com.intellij.patterns.XmlPatterns.xmlTag;

public class SpringSecurityReferenceContributor extends PsiReferenceContributor {

  /**
   * Super parent 2 of an attribute value is its tag (value, then attribute, then tag), so this
   * requires the enclosing tag to be in the Spring Security tag namespace and the file to be JSP
   * or JSPX.
   */
  private static final XmlAttributeValuePattern TAGLIB_ELEMENT_FILTER =
    xmlAttributeValue().inVirtualFile (
      StandardPatterns.or(
        virtualFile().ofType(StdFileTypes.JSP),
        virtualFile().ofType(StdFileTypes.JSPX)
      )
    ).withSuperParent(2, xmlTag().withNamespace("http://www.springframework.org/security/tags"));


  public void registerReferenceProviders(final PsiReferenceRegistrar registrar) {
    registerJavaAnnotations(registrar);
    registerTaglib(registrar);
  }

  private static void registerJavaAnnotations(PsiReferenceRegistrar registrar) {
    PsiReferenceProvider securityRoleProvider =
      new SpringSecurityRolePsiReferenceProvider.PsiLiteralExpressionProvider(false, true);

    // Matches literals whose grandparent is the new expression, meaning arguments passed straight
    // to the constructor through its argument list; all three Java registrations use priority
    // 100.0.
    registrar.registerReferenceProvider(
      literalExpression()
        .withSuperParent(2, psiNewExpression("org.springframework.security.core.authority.GrantedAuthorityImpl")),
      securityRoleProvider,
      100.0
    );

    registrar.registerReferenceProvider(
      literalExpression().inside(psiAnnotation().qName("org.springframework.security.access.annotation.Secured")),
      securityRoleProvider,
      100.0
    );

    registrar.registerReferenceProvider(
      literalExpression().inside(psiAnnotation().qName("javax.annotation.security.RolesAllowed")),
      new SpringSecurityRolePsiReferenceProvider.PsiLiteralExpressionProvider(false, true),
      100.0
    );
  }

  private static void registerTaglib(PsiReferenceRegistrar registrar) {

    // <authorize>
    SpringSecurityRolePsiReferenceProvider.XmlAttributeValueProvider securityRoleProvider =
      new SpringSecurityRolePsiReferenceProvider.XmlAttributeValueProvider(true);

    // The three role-list attributes of authorize share one provider instance.
    registerTags(securityRoleProvider, "ifAllGranted", registrar, "authorize");
    registerTags(securityRoleProvider, "ifAnyGranted", registrar, "authorize");
    registerTags(securityRoleProvider, "ifNotGranted", registrar, "authorize");

    registerTags(new SpringSecurityExpressionRootMethodsReferenceProvider(), "access", registrar, "authorize");

    registerTags(new SpringSecurityUrlReferenceProvider(), "url", registrar, "authorize");
    // The provider is built with the values the method attribute accepts here, GET and POST.
    registerTags(new StaticStringValuesReferenceProvider("GET", "POST"), "method", registrar, "authorize");

    // <authentication>
    registerTags(new StaticStringValuesReferenceProvider(false, "true", "false"), "htmlEscape", registrar, "authentication");
    registerTags(new StaticStringValuesReferenceProvider(false, "request", "page", "session", "application"), "scope", registrar, "authentication");
    registerTags(new SpringSecurityUserPropertyReferenceProvider(), "property", registrar, "authentication");
  }

  private static void registerTags(PsiReferenceProvider provider,
                                   @NonNls String attributeName,
                                   PsiReferenceRegistrar registrar,
                                   @NonNls String... tagNames) {
    // Matches a value of the named attribute on a tag whose local name is one of tagNames, and it
    // must also pass TAGLIB_ELEMENT_FILTER, so a same-named tag in another namespace or in a
    // non-JSP file gets nothing; no priority is passed here.
    registrar.registerReferenceProvider(
      and(
        xmlAttributeValue().withLocalName(
          attributeName
        ).withSuperParent(2, xmlTag().withLocalName(string().oneOf(tagNames))), TAGLIB_ELEMENT_FILTER
      ),
      provider
    );

  }

}
