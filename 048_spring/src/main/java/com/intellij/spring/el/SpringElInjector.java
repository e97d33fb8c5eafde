/*
 * Injects SpEL into two kinds of hosts: attribute values in Spring bean XML files other than JSP,
 * and string literals used as arguments of org.springframework.beans.factory.annotation.Value in
 * non-default projects. doRegister splits the host text into expression ranges with
 * SpringElTemplateParser and starts a separate SpEL injection for each range. It then attaches a
 * SpringElContextProvider to the host so that variables in the expressions resolve against the
 * Spring model.
 */
package com.intellij.spring.el;

import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationParameterList;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.impl.source.jsp.el.ELContextProvider;
import com.intellij.psi.jsp.JspFile;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;
import com.intellij.spring.SpringManager;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SpringElInjector implements MultiHostInjector {
  public void getLanguagesToInject(@NotNull final MultiHostRegistrar registrar, @NotNull final PsiElement host) {
    if (host instanceof XmlAttributeValue) {
      final PsiFile file = host.getContainingFile();
      // Attribute values in JSP files never get SpEL injected here.
      if (file instanceof JspFile) return;
      if (file instanceof XmlFile && SpringManager.getInstance(host.getProject()).isSpringBeans((XmlFile)file)) {
        doRegister(registrar, host);
      }
    } else if (host instanceof PsiLiteralExpression && !host.getProject().isDefault()) {
      // Literal, then name-value pair, then parameter list: for @Value("#{x}") the grandparent is
      // the parameter list, whose parent is cast to PsiAnnotation.
      PsiElement parent = host.getParent().getParent();
      if (parent instanceof PsiAnnotationParameterList) {
        if ("org.springframework.beans.factory.annotation.Value".equals(((PsiAnnotation)parent.getParent()).getQualifiedName())) {
          doRegister(registrar, host);
        }
      }
    }
  }

  private static void doRegister(MultiHostRegistrar registrar, PsiElement host) {
    String text = host.getText();
    // Text that contains "${" anywhere gets no injection at all, even if it also holds other
    // expressions.
    if (text.contains("${")) return;
    final List<TextRange> ranges = SpringElTemplateParser.parse(text);
    if (!ranges.isEmpty()) {
      for (TextRange textRange : ranges) {
        // One injection per range, so expressions in the same host are injected separately; both
        // host kinds must be PsiLanguageInjectionHost for the cast.
        registrar.startInjecting(SpringELLanguage.INSTANCE).addPlace(null, null, (PsiLanguageInjectionHost)host, textRange).doneInjecting();
      }
      // The context provider is attached only when at least one range was injected.
      host.putUserData(ELContextProvider.ourContextProviderKey, new SpringElContextProvider(host));
    }
  }

  @NotNull
  public List<? extends Class<? extends PsiElement>> elementsToInjectIn() {
    return Arrays.asList(XmlAttributeValue.class, PsiLiteralExpression.class);
  }
}
