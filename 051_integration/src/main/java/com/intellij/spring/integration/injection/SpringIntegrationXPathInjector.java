/*
 * Injects the XPath language into expression attributes of Spring Integration XPath elements. The
 * candidate hosts are the attribute values inherited from the base class. After the base class's
 * file checks pass, each value is matched against a pattern. On a match the whole value range
 * becomes XPath.
 */
package com.intellij.spring.integration.injection;

import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.patterns.DomPatterns;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.StandardPatterns;
import com.intellij.patterns.XmlPatterns;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.spring.integration.model.xml.xml.XpathExpression;
import com.intellij.spring.integration.model.xml.xml.XpathTransformer;

import org.intellij.lang.xpath.XPathFileType;
import org.jetbrains.annotations.NotNull;

public class SpringIntegrationXPathInjector extends SpringIntegrationMultiHostInjectorBase {
  /**
   * Matches an attribute value whose attribute is named `expression` or `xpath-expression` and
   * whose tag maps to `XpathExpression` or `XpathTransformer`. The tag is checked as super-parent
   * 2 because the chain runs from the value (0) to the attribute (1) to the tag (2). For example,
   * `expression="/order/id"` on an XPath expression tag qualifies.
   */
  private static final ElementPattern<XmlAttributeValue> XPATH_EXPRESSION_PATTERN =
    XmlPatterns.xmlAttributeValue().withLocalName(StandardPatterns.string().oneOf("expression", "xpath-expression")).
      withSuperParent(2, DomPatterns.withDom(StandardPatterns.or(DomPatterns.domElement(XpathExpression.class), DomPatterns.domElement(XpathTransformer.class))));


  public void performInjection(@NotNull final MultiHostRegistrar registrar, @NotNull final PsiElement context) {
    if (XPATH_EXPRESSION_PATTERN.accepts(context)) {
      // The cast relies on the pattern having matched an XmlAttributeValue, which serves as the
      // injection host.
      registrar.startInjecting(XPathFileType.XPATH.getLanguage())
        .addPlace(null,null, (PsiLanguageInjectionHost)context, ElementManipulators.getValueTextRange(context)).doneInjecting();
    }
  }
}
