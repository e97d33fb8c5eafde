/*
 * Builds style references for every class or id name found in the value of an attribute named
 * class or id, in any letter case. Names come one at a time from CssResolveUtil.consumeClassNames.
 * Each name is found in the text after the end of the previous match. The element's descriptor
 * provider then makes a reference over that range, with case sensitivity taken from the containing
 * file's type.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.CssElementDescriptorProvider;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.css.util.AbstractTagUtil;
import com.intellij.psi.css.util.CssResolveUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.util.Consumer;

import java.util.List;

public class CssInHtmlClassOrIdReferenceProvider extends CssInHtmlReferenceProvider {
  @Override
  protected void doExtractReferences(final String text, final PsiElement element, final List<PsiReference> references, final int offset) {
    if (text.isEmpty()) return;

    final boolean caseSensitive = AbstractTagUtil.isCaseSensitive(element.getContainingFile().getFileType());

    // A mutable holder, because the anonymous consumer below cannot reassign a local variable but
    // must carry the search position from one token to the next.
    class Offset {
      int offset = 0;
    }

    final Offset o = new Offset();

    CssResolveUtil.consumeClassNames(text, element, new Consumer<String>() {
      @Override
      public void consume(String token) {
        // Searching from the end of the previous match makes repeated names map to successive
        // occurrences: for "a b a", the first "a" is found at 0, "b" at 2, and the second "a" at 4
        // rather than again at 0.
        o.offset = text.indexOf(token, o.offset);

        // Shifts the index within the text by the caller's offset, so the reference range is
        // relative to the element rather than to the text.
        int _offset = offset + o.offset;

        CssElementDescriptorProvider provider = CssDescriptorsUtil.findDescriptorProvider(element);
        assert provider != null;
        references.add(provider.getStyleReference(element, _offset, _offset + token.length(), caseSensitive));

        o.offset += token.length();
      }
    });
  }

  @Override
  protected boolean isSuitableAttribute(String attrName, XmlAttribute xmlAttribute) {
    return attrName.equalsIgnoreCase("class") || attrName.equalsIgnoreCase("id");
  }
}
