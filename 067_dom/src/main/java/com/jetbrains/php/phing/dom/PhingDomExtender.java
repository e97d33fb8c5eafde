/*
 * Gives each Phing element DOM children that match the sub-tags it actually has. Every distinct
 * tag name becomes a collection child of either the custom or the predefined element class. The
 * choice depends on whether a taskdef or typedef anywhere in the same file declares that name.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.XmlName;
import com.intellij.util.xml.reflect.DomExtender;
import com.intellij.util.xml.reflect.DomExtensionsRegistrar;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedCustomElement;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedElement;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Any task or type nested in a Phing element is an element too: a custom one where the build file defines it
 * (taskdef, typedef).
 */
public class PhingDomExtender extends DomExtender<PhingPredefinedElement> {
  @Override
  public void registerExtensions(PhingPredefinedElement element, DomExtensionsRegistrar registrar) {
    XmlTag tag = element.getXmlTag();
    // An element with no XML tag has nothing to read, so nothing is registered.
    if (tag == null) return;
    // The linked set drops repeated tag names while keeping first-seen order; five echo tags give
    // one registration.
    Set<String> names = new LinkedHashSet<String>();
    for (XmlTag subTag : tag.getSubTags()) {
      names.add(subTag.getLocalName());
    }
    Set<String> custom = new HashSet<String>();
    XmlTag root = tag;
    while (root.getParentTag() != null) root = root.getParentTag();
    collectDefinitions(root, custom);
    for (String name : names) {
      registrar.registerCollectionChildrenExtension(new XmlName(name),
                                                    custom.contains(name) ? PhingPredefinedCustomElement.class : PhingPredefinedElement.class);
    }
  }

  private static void collectDefinitions(XmlTag tag, Set<String> names) {
    for (XmlTag subTag : tag.getSubTags()) {
      // Definitions without a name attribute are ignored. The recursion still descends into every
      // sub-tag, so nested definitions are found too.
      if (("taskdef".equals(subTag.getLocalName()) || "typedef".equals(subTag.getLocalName())) && subTag.getAttributeValue("name") != null) {
        names.add(subTag.getAttributeValue("name"));
      }
      collectDefinitions(subTag, names);
    }
  }
}
