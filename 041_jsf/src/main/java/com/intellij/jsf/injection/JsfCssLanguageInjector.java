/*
 * Injects CSS into style-like attribute values on tags from a fixed set of component-library
 * namespaces. For each element of the kinds listed by elementsToInjectIn, getLanguagesToInject
 * walks up to the attribute and its tag. It checks the attribute name and the tag namespace, and
 * only then hands the host to the inline CSS injector.
 */
package com.intellij.jsf.injection;

import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.css.CssExpression;
import com.intellij.psi.css.CssLanguageInjector;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlTag;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JsfCssLanguageInjector implements MultiHostInjector {

  /**
   * Namespaces are matched by exact string equality, so one that differs by case or by a trailing
   * slash gets no injection.
   */
  private static List<String> NAMESPACES = Arrays.asList(
      "http://www.icesoft.com/icefaces/component",
      "http://richfaces.org/rich",
      "http://richfaces.org/a4j",
      "http://richfaces.ajax4jsf.org/rich",
      "https://ajax4jsf.dev.java.net/ajax",
      "http://primefaces.prime.com.tr/ui",
      "http://primefaces.org/ui"
  );

  public void getLanguagesToInject(@NotNull final MultiHostRegistrar registrar, @NotNull final PsiElement context) {
    PsiLanguageInjectionHost host = (PsiLanguageInjectionHost) context;
    final PsiElement attribute = host.getParent();
    final PsiElement tag = attribute.getParent();

    // A host whose parent is not an XmlAttribute inside an XmlTag is ignored.
    if (attribute instanceof XmlAttribute && tag instanceof XmlTag) {
      String attrName = ((XmlAttribute)attribute).getName();

      // Lowercasing lets "style" match in any case, but the suffix test is case-sensitive:
      // "headerStyle" matches and "headerstyle" does not.
      if ("style".equals(attrName.toLowerCase()) || attrName.endsWith("Style")) {
        String namespace = ((XmlTag)tag).getNamespace();

        if (NAMESPACES.contains(namespace)) {
          CssLanguageInjector.addInlineInjector(host, registrar);
        }
      }
    }
  }

  @NotNull
  public List<? extends Class<? extends PsiElement>> elementsToInjectIn() {
    return Arrays.asList(XmlAttributeValue.class, CssExpression.class);
  }
}
