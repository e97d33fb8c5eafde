/*
 * PSI node for a full selector that can test itself against an XML tag. isMatch first splits the
 * children that are not whitespace or comments into simple selectors and the combinator between
 * each pair. match then walks these right to left, starting at the given tag and moving to the
 * parent, an earlier sibling or an ancestor as each combinator requires. Every tag that a simple
 * selector matches along the way is recorded in the caller's map.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.PsiComment;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssSimpleSelector;

import com.intellij.psi.css.resolve.CssResolver;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlTag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A selector: simple selectors joined by combinators. */
final class CssSelectorImpl extends CssElementImpl implements CssSelector {
  CssSelectorImpl() {
    super(CssElementTypes.CSS_SELECTOR);
  }

  /** The simple selectors and combinator tokens, whitespace and comments left out. */
  @Override
  public PsiElement[] getElements() {
    List<PsiElement> result = new ArrayList<>();
    for (PsiElement child : getChildren()) {
      if (!(child instanceof PsiWhiteSpace) && !(child instanceof PsiComment)) result.add(child);
    }
    return result.toArray(PsiElement.EMPTY_ARRAY);
  }

  @Override
  public CssSimpleSelector[] getSimpleSelectors() {
    return getChildrenAsPsiElements(CssElementTypes.CSS_SIMPLE_SELECTOR, count -> count == 0 ? CssSimpleSelector.EMPTY_ARRAY : new CssSimpleSelector[count]);
  }

  /** Matched from the right: each simple selector on the tag, then the combinator's relative (parent, ancestor, sibling). */
  @Override
  public boolean isMatch(XmlTag tag, CssResolver resolver, Map<XmlTag, CssSimpleSelector> matched) {
    List<CssSimpleSelector> simple = new ArrayList<>();
    List<IElementType> combinators = new ArrayList<>();
    // Holds the last non-selector token seen since the previous simple selector. It stays null
    // when only whitespace separated them, and match treats null as the descendant combinator.
    IElementType combinator = null;
    for (PsiElement element : getElements()) {
      if (element instanceof CssSimpleSelector) {
        // combinators.get(k) sits between simple selectors k and k+1, so 'ul > li a' gives [ul,
        // li, a] and [GT, null].
        if (!simple.isEmpty()) combinators.add(combinator);
        simple.add((CssSimpleSelector)element);
        combinator = null;
      }
      else if (element.getNode() != null) {
        combinator = element.getNode().getElementType();
      }
    }
    // An empty selector never matches; otherwise matching starts with the rightmost simple
    // selector on the tag itself.
    return !simple.isEmpty() && match(simple, combinators, simple.size() - 1, tag, resolver, matched);
  }

  private static boolean match(List<CssSimpleSelector> simple, List<IElementType> combinators, int i, XmlTag tag, CssResolver resolver,
                               Map<XmlTag, CssSimpleSelector> matched) {
    // A null tag arrives when '>' is applied at the root, and it fails the match.
    if (tag == null || !simple.get(i).isMatch(tag, resolver)) return false;
    // An entry is put as soon as this simple selector matches, before its left part is checked.
    matched.put(tag, simple.get(i));
    if (i == 0) return true;
    IElementType combinator = combinators.get(i - 1);
    XmlTag parent = tag.getParentTag();
    if (combinator == CssElementTypes.CSS_GT) return match(simple, combinators, i - 1, parent, resolver, matched);
    if (combinator == CssElementTypes.CSS_PLUS || combinator == CssElementTypes.CSS_TILDA) {
      if (parent == null) return false;
      // Earlier siblings are tried nearest first. '+' stops after the nearest one, while '~' goes
      // on through all earlier siblings.
      List<XmlTag> siblings = List.of(parent.getSubTags());
      for (int k = siblings.indexOf(tag) - 1; k >= 0; k--) {
        if (match(simple, combinators, i - 1, siblings.get(k), resolver, matched)) return true;
        if (combinator == CssElementTypes.CSS_PLUS) return false;
      }
      return false;
    }
    // Any other combinator, including null for whitespace, is treated as descendant: each ancestor
    // from the parent upward is tried until one matches.
    for (XmlTag ancestor = parent; ancestor != null; ancestor = ancestor.getParentTag()) {
      if (match(simple, combinators, i - 1, ancestor, resolver, matched)) return true;
    }
    return false;
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssSelector(this);
    }
    else {
      visitor.visitElement(this);
    }
  }
}
