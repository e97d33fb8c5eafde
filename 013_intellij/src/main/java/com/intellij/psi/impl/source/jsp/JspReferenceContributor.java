/*
 * Registers one reference provider for attribute values whose grandparent is a JSP directive. It
 * answers only for an attribute named errorPage and leaves every other directive attribute without
 * references.
 */
package com.intellij.psi.impl.source.jsp;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.impl.source.jsp.jspXml.JspDirective;
import com.intellij.psi.jsp.BaseJspUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.ProcessingContext;

import static com.intellij.patterns.PlatformPatterns.psiElement;

/**
 * Gives the errorPage attribute of a page directive its file references, from the page's folder.
 */
public class JspReferenceContributor extends PsiReferenceContributor {
  @Override
  public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
    // withSuperParent(2) matches the value's parent's parent (value, then attribute, then
    // directive), which is why the parent can be cast to XmlAttribute below.
    registrar.registerReferenceProvider(psiElement(XmlAttributeValue.class).withSuperParent(2, JspDirective.class), new PsiReferenceProvider() {
      @Override
      public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
        // The name test is case-sensitive, so an attribute named "ErrorPage" gets the empty array.
        return "errorPage".equals(((XmlAttribute)element.getParent()).getName())
               ? BaseJspUtil.getReferencesByElement(element, false, true, true) : PsiReference.EMPTY_ARRAY;
      }
    });
  }
}
