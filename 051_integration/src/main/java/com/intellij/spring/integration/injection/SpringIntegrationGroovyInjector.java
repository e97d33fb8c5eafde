/*
 * Injects Groovy into the text content of script elements in Spring beans XML. The inherited entry
 * point filters files and then calls `performInjection`. That method checks whether the XML text's
 * parent maps to a `Script` DOM element. If it does, it marks the text's value range as Groovy.
 */
package com.intellij.spring.integration.injection;

import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.patterns.DomPatterns;
import com.intellij.patterns.XmlElementPattern;
import com.intellij.patterns.XmlPatterns;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.xml.XmlText;
import com.intellij.spring.integration.model.xml.groovy.Script;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.groovy.GroovyFileType;

public class SpringIntegrationGroovyInjector extends SpringIntegrationMultiHostInjectorBase {
  /**
   * Matches XML text nodes whose direct parent tag maps to the `Script` DOM type.
   */
  private static final XmlElementPattern.XmlTextPattern GROOVY_SCRIPT_PATTERN =
    XmlPatterns.xmlText().withParent(DomPatterns.withDom(DomPatterns.domElement(Script.class)));


  public void performInjection(@NotNull final MultiHostRegistrar registrar, @NotNull final PsiElement context) {
    if (GROOVY_SCRIPT_PATTERN.accepts(context)) {
      // No prefix or suffix is added, and the injected range is only the value portion of the text
      // element.
      registrar.startInjecting(GroovyFileType.GROOVY_LANGUAGE)
        .addPlace(null,null, (PsiLanguageInjectionHost)context, ElementManipulators.getValueTextRange(context))
        .doneInjecting();
    }
  }
  /**
   * Replaces the base class's attribute-value target, so this injector is offered XML text nodes
   * instead.
   */
  @NotNull
  public List<? extends Class<? extends PsiElement>> elementsToInjectIn() {
    return Collections.singletonList(XmlText.class);
  }
}
