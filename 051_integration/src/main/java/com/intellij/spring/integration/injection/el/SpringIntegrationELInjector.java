/*
 * Finds XML attribute values that hold Spring Integration expressions and injects Spring EL into
 * them. One of three patterns must match. The first covers expression attributes on tags in the
 * integration namespace, the second JDBC parameter-expression map values, and the third GemFire
 * cache entry values. After a match, the whole value text becomes the injected range. The host
 * also gets a SpringIntegrationELContextProvider as user data, and expression resolution then
 * reads its variables from that provider.
 */
package com.intellij.spring.integration.injection.el;

import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.openapi.util.Comparing;
import com.intellij.patterns.DomPatterns;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PatternCondition;
import com.intellij.patterns.StandardPatterns;
import com.intellij.patterns.XmlPatterns;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.impl.source.jsp.el.ELContextProvider;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.spring.el.SpringELLanguage;
import com.intellij.spring.integration.injection.SpringIntegrationMultiHostInjectorBase;
import com.intellij.spring.integration.model.xml.gemfire.CacheEntries;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.beans.SpringEntry;
import com.intellij.spring.model.xml.beans.SpringMap;
import com.intellij.spring.model.xml.beans.SpringProperty;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;

/**
 * Injects SpEL into Spring Integration expression attributes and attaches a specific context provider to the injection host.
 */
public class SpringIntegrationELInjector extends SpringIntegrationMultiHostInjectorBase {

  /**
   * The attribute must be named "expression" or end in "-expression", except "xpath-expression".
   * Its grandparent tag (value, then attribute, then tag) must have a namespace that starts with
   * the Spring Integration schema prefix and must not be named xpath-expression or
   * xpath-transformer. For example, payload-expression on such a tag matches, while
   * xpath-expression does not.
   */
  private static final ElementPattern<XmlAttributeValue> GENERIC_EXPRESSION_PATTERN =
    XmlPatterns.xmlAttributeValue()
      .withLocalName(
        StandardPatterns
          .or(
            StandardPatterns.string().equalTo("expression"),
            StandardPatterns.string().endsWith("-expression").andNot(StandardPatterns.string().equalTo("xpath-expression"))))
      .withSuperParent(2, XmlPatterns.xmlTag().withNamespace(StandardPatterns.string().startsWith("http://www.springframework.org/schema/integration"))
        .withLocalName(StandardPatterns.not(StandardPatterns.string().oneOf("xpath-expression", "xpath-transformer"))));

  /**
   * Matches the value attribute of a map entry whose map is the parameterExpressions property of a
   * bean of class ExpressionEvaluatingSqlParameterSourceFactory.
   */
  private static final ElementPattern<XmlAttributeValue> JDBC_PARAM_EXPRESSION_PATTERN =
    XmlPatterns.xmlAttributeValue()
      .withLocalName(StandardPatterns.string().equalTo("value"))
      .withSuperParent(2, DomPatterns.withDom(
        DomPatterns.domElement(SpringEntry.class)
          .withParent(
            DomPatterns.domElement(SpringMap.class)
              .withParent(DomPatterns.domElement(SpringProperty.class).with(new PatternCondition<SpringProperty>("parameterExpressionsSpringProperty") {
                // Only the property named parameterExpressions qualifies; Comparing.equal lets a
                // null name simply fail to match.
                @Override
                public boolean accepts(@NotNull final SpringProperty property, final ProcessingContext context) {
                  //noinspection ConstantConditions
                  return Comparing.equal("parameterExpressions", property.getPropertyName());
                }
              }).withParent(DomPatterns.domElement(DomSpringBean.class).with(new PatternCondition<DomSpringBean>("ofType") {
                @Override
                public boolean accepts(@NotNull final DomSpringBean bean, final ProcessingContext context) {
                  // If the bean class does not resolve, it is null and the pattern rejects the
                  // value instead of throwing.
                  final PsiClass beanClass = bean.getBeanClass();
                  return beanClass != null &&
                         "org.springframework.integration.jdbc.ExpressionEvaluatingSqlParameterSourceFactory".equals(beanClass.getQualifiedName());
                }
              })
                      )
              )
      )));

  /**
   * Matches the value attribute of any entry whose DOM parent is a GemFire CacheEntries element,
   * with no check on the bean class.
   */
  private static final ElementPattern<XmlAttributeValue> GEMFIRE_EXPRESSION_PATTERN =
    XmlPatterns.xmlAttributeValue()
      .withLocalName(StandardPatterns.string().equalTo("value"))
      .withSuperParent(2, DomPatterns.withDom(DomPatterns.domElement(SpringEntry.class).withParent(CacheEntries.class)));

  @Override
  public void performInjection(@NotNull final MultiHostRegistrar registrar, @NotNull final PsiElement context) {
    // The casts below rely on this check, because all three patterns accept only
    // XmlAttributeValue, which is a language injection host. getValueTextRange keeps the injected
    // range inside the quotes.
    if (GENERIC_EXPRESSION_PATTERN.accepts(context) || JDBC_PARAM_EXPRESSION_PATTERN.accepts(context) || GEMFIRE_EXPRESSION_PATTERN.accepts(context)) {
      registrar.startInjecting(SpringELLanguage.INSTANCE)
        .addPlace(null, null, (PsiLanguageInjectionHost)context, ElementManipulators.getValueTextRange(context))
        .doneInjecting();

      // The provider is stored on each pass, replacing any earlier one, so variable lookup always
      // uses the current host.
      context.putUserData(ELContextProvider.ourContextProviderKey, new SpringIntegrationELContextProvider((PsiLanguageInjectionHost)context));
    }
  }
}
