/*
 * Registers fixed-value references on attribute values of Spring tag-library tags in JSP and JSPX
 * files, so those attributes complete and check against a closed set of words.
 */
package com.intellij.spring.web.mvc.taglib;

import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.patterns.XmlAttributeValuePattern;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.spring.references.StaticStringValuesReferenceProvider;

import static com.intellij.patterns.PlatformPatterns.virtualFile;
import static com.intellij.patterns.StandardPatterns.or;
import static com.intellij.patterns.StandardPatterns.string;
import static com.intellij.patterns.XmlPatterns.xmlAttributeValue;
import static com.intellij.patterns.XmlPatterns.xmlTag;

public class SpringTaglibReferenceContributor extends PsiReferenceContributor {
  /**
   * Matches an attribute value whose grandparent in the PSI tree is a tag in the Spring tags
   * namespace: the value's parent is the attribute, and its parent is the tag.
   */
  private final static XmlAttributeValuePattern SPRING_TAGLIB_PATTERN =
    xmlAttributeValue().inVirtualFile(or(virtualFile().ofType(StdFileTypes.JSP), virtualFile().ofType(StdFileTypes.JSPX))).withSuperParent(2, xmlTag().withNamespace("http://www.springframework.org/tags"));

  @Override
  public void registerReferenceProviders(final PsiReferenceRegistrar registrar) {
    // The four escape and nesting flags accept only the two boolean words.
    registrar.registerReferenceProvider(xmlAttributeValue().withLocalName(string().oneOf("defaultHtmlEscape", "htmlEscape", "ignoreNestedPath", "javaScriptEscape")).and(SPRING_TAGLIB_PATTERN), new StaticStringValuesReferenceProvider(new String[]{"false", "true"}));
    // The scope attribute takes one of the four servlet scope names.
    registrar.registerReferenceProvider(xmlAttributeValue().withLocalName("scope").and(SPRING_TAGLIB_PATTERN), new StaticStringValuesReferenceProvider(new String[]{"application", "session", "request", "page"}));
  }
}
