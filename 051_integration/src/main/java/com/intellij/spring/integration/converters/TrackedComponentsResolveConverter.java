package com.intellij.spring.integration.converters;

import com.intellij.psi.PsiElement;
import com.intellij.spring.model.converters.SpringBeanListConverter;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.ConvertContext;

/**
 * Resolves each bean name in a tracked-components list.
 */
public class TrackedComponentsResolveConverter extends SpringBeanListConverter {

  protected PsiElement resolveReference(final SpringBeanPointer bean, ConvertContext context) {
    // A null pointer resolves to the XML element being converted instead of to nothing, so an
    // unmatched name still points somewhere.
    return bean == null ? context.getXmlElement() : bean.getPsiElement();
  }
}
