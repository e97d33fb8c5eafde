/*
 * Completes attribute names in an attribute selector. It reads the element name of the enclosing
 * simple selector and builds a throwaway tag through XmlElementFactory for each matching HTML tag
 * name. It then gathers the names of that tag's attribute descriptors into one ordered set before
 * adding them.
 */
package com.intellij.psi.css.impl.util.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.psi.XmlElementFactory;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.impl.util.completion.CssCompletionUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.util.HtmlUtil;

import java.util.LinkedHashSet;
import java.util.Set;

/** Attribute names in an attribute selector: those the HTML descriptor of the selector's tag gives (of every HTML tag where it names none). */
public class CssHtmlAttributeNameCompletionProvider extends CompletionProvider<CompletionParameters> {
  @Override
  protected void addCompletions(CompletionParameters parameters, ProcessingContext context, CompletionResultSet result) {
    CssSimpleSelector selector = PsiTreeUtil.getParentOfType(parameters.getPosition(), CssSimpleSelector.class);
    // With no enclosing selector the name is empty, which, like "*", lets every HTML tag pass the
    // filter below.
    String tagName = selector == null ? "" : selector.getElementName();
    // LinkedHashSet drops names shared by several tags while keeping first-seen order.
    Set<String> names = new LinkedHashSet<>();
    for (String tag : HtmlUtil.getHtmlTagNames()) {
      // Otherwise the match ignores case, so "DIV" and "div" keep the same tag.
      if (!tagName.isEmpty() && !tagName.equals("*") && !tag.equalsIgnoreCase(tagName)) continue;
      XmlElementDescriptor descriptor = XmlElementFactory.getInstance(parameters.getPosition().getProject()).createTagFromText("<" + tag + "/>").getDescriptor();
      if (descriptor == null) continue;
      for (XmlAttributeDescriptor attribute : descriptor.getAttributesDescriptors(null)) names.add(attribute.getName());
    }
    for (String name : names) result.addElement(CssCompletionUtil.lookupItemForValue(name));
  }
}
