// Stand-in for the host's tag name reference: the names completed for a tag, those of the tags its namespace descriptor of the prefix declares at the root.
package com.intellij.psi.impl.source.xml;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.XmlNSDescriptor;

import java.util.ArrayList;
import java.util.List;

public class TagNameReference {
  private TagNameReference() {
  }

  public static LookupElement[] getTagNameVariants(XmlTag tag, String prefix) {
    List<LookupElement> result = new ArrayList<>();
    XmlNSDescriptor descriptor = tag.getNSDescriptor(tag.getNamespaceByPrefix(prefix), true);
    if (descriptor == null) return new LookupElement[0];
    for (XmlElementDescriptor element : descriptor.getRootElementsDescriptors(null)) {
      result.add(LookupElementBuilder.create(prefix.isEmpty() ? element.getName() : prefix + ":" + element.getName()));
    }
    return result.toArray(new LookupElement[0]);
  }
}
