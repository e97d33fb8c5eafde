/*
 * Adds URL or path references for the href of a link tag, with stylesheets as the target file
 * type. An href qualifies only when its tag is named link, the tag's type attribute is absent or
 * text/css, and the lowercased value lacks the prefix HtmlUtil.hasHtmlPrefix checks. A null value
 * also qualifies.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.util.HtmlUtil;

import java.util.List;
import java.util.Locale;

public class CssInHtmlLinkReferenceProvider extends CssInHtmlReferenceProvider {
  @Override
  protected void doExtractReferences(String text, PsiElement element, List<PsiReference> references, int offset) {
    // Text and offset are ignored, because the shared helper reads the value from the element
    // itself.
    CssReferenceProvider.genericAddUrlReferences(element, references, true, CssFileType.INSTANCE);
  }

  @Override
  protected boolean isSuitableAttribute(String attrName, XmlAttribute xmlAttribute) {
    if (attrName.equalsIgnoreCase("href") && xmlAttribute.getParent().getName().equalsIgnoreCase("link")) {
      XmlTag tag = xmlAttribute.getParent();
      String val = tag.getAttributeValue("type");
      if (val == null || "text/css".equalsIgnoreCase(val)) {
        val = xmlAttribute.getValue();
        if (val != null) {
          return !HtmlUtil.hasHtmlPrefix(val.toLowerCase(Locale.US));
        }
        return true;
      }
    }
    return false;
  }
}
