/*
 * Finds the HTML skeleton tags (html, head, body, style) in an XML or HTML PSI document, can
 * insert a CSS style tag, and builds the CSS selector strings that could match a given tag. It
 * copes with documents where those tags are missing or misplaced, or where the root is some other
 * tag. Every lookup starts from getRealRootTag and compares local names with compareTagName, which
 * is exact only for XHTML and JSPX files. The head, body and style lookups all build on
 * findGenericHtmlTag. addCssStyleTag changes the PSI tree, so it must run inside a write action.
 */
package com.intellij.psi.css.util;

import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiReference;
import com.intellij.psi.XmlElementFactory;
import com.intellij.psi.css.CssElement;
import com.intellij.psi.css.impl.util.references.HtmlCssClassOrIdReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlElement;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.xml.util.HtmlUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AbstractTagUtil {
  private static final String HTML_TAG_NAME = "html";
  private static final String HEAD_TAG_NAME = "head";
  private static final String BODY_TAG_NAME = "body";
  private static final String STYLE_TAG_NAME = "style";
  private static final String STYLE_TYPE_ATTRIBUTE = "type";
  /**
   * Compared ignoring case in filterCssStyles.
   */
  private static final String CSS_STYLE_TYPE_ATTRIBUTE_VALUE = "text/css";

  @Nullable
  public static XmlTag addCssStyleTag(XmlDocument xmlDocument, boolean canAddStyleIntoRootTag) {
    // Fails unless called under a write action, because the insertions below change the PSI tree.
    ApplicationManager.getApplication().assertWriteAccessAllowed();
    // The tag is created detached; the add calls place it in the tree and return the placed
    // element, which is what callers get.
    XmlTag styleTag = XmlElementFactory.getInstance(xmlDocument.getProject()).createTagFromText("<style type=\"text/css\"></style>");
    XmlTag genericRootTag = getRealRootTag(xmlDocument);
    XmlTag genericHtmlTag = findGenericHtmlTag(xmlDocument);
    XmlTag genericHeadTag = findGenericHeadTag(xmlDocument);
    // Order of preference: an existing head, then a new head created inside html, then, only if
    // the caller allows it, the document level in front of the root tag.
    if (genericHeadTag != null) {
      return genericHeadTag.addSubTag(styleTag, false);
    }
    else if (genericHtmlTag != null) {
      XmlTag headTag = XmlElementFactory.getInstance(xmlDocument.getProject()).createTagFromText("<head></head>");
      // The true flag makes the new head the first sub-tag of html. The returned head is the one
      // in the tree, so the style tag goes into it and not into the detached copy.
      headTag = genericHtmlTag.addSubTag(headTag, true);
      return headTag.addSubTag(styleTag, true);
    }
    else if (canAddStyleIntoRootTag) {
      // Added as a sibling ahead of the root tag, not inside it.
      return (XmlTag)xmlDocument.addBefore(styleTag, genericRootTag);
    }
    else {
      // With no head, no html and no permission for the root level, nothing is added.
      return null;
    }
  }

  @Nullable
  public static XmlTag findGenericHtmlTag(@NotNull XmlDocument xmlDocument) {
    XmlTag rootTag = getRealRootTag(xmlDocument);
    if (rootTag == null) {
      return null;
    }
    boolean caseSensitive = isCaseSensitive(xmlDocument);
    // The root counts if it is named html; otherwise a direct child of the root, then the root's
    // following siblings. For a fragment whose root is a div followed by an html sibling, that
    // sibling is returned.
    return compareTagName(rootTag, HTML_TAG_NAME, caseSensitive) ? rootTag : findNonRootTag(rootTag, caseSensitive, HTML_TAG_NAME);
  }

  @Nullable
  public static XmlTag findGenericHeadTag(@NotNull XmlDocument xmlDocument) {
    XmlTag htmlTag = findGenericHtmlTag(xmlDocument);
    // Only direct children are searched, of html or, without html, of the root, so a head nested
    // deeper is never found.
    return findSubTagWithName(htmlTag != null ? htmlTag : getRealRootTag(xmlDocument), HEAD_TAG_NAME, isCaseSensitive(xmlDocument));
  }

  @Nullable
  public static XmlTag findGenericBodyTag(@NotNull XmlDocument xmlDocument) {
    XmlTag htmlTag = findGenericHtmlTag(xmlDocument);
    boolean caseSensitive = isCaseSensitive(xmlDocument);
    if (htmlTag != null) {
      return findSubTagWithName(htmlTag, BODY_TAG_NAME, caseSensitive);
    }
    else {
      XmlTag rootTag = getRealRootTag(xmlDocument);
      if (rootTag != null) {
        // Without html: the root itself, a direct child of it, or one of its following siblings
        // named body.
        XmlTag bodyTag = compareTagName(rootTag, BODY_TAG_NAME, caseSensitive) ? rootTag : findNonRootTag(rootTag, caseSensitive, BODY_TAG_NAME);
        return bodyTag != null ? bodyTag : findSubTagWithName(rootTag, BODY_TAG_NAME, caseSensitive);
      }
      else {
        return null;
      }
    }
  }

  public static boolean isCaseSensitive(FileType fileType) {
    // Every other type, plain HTML included, ignores case, so HEAD matches "head".
    return fileType == StdFileTypes.XHTML || fileType == StdFileTypes.JSPX;
  }

  @Nullable
  public static XmlTag findStyleTag(@Nullable XmlDocument htmlDocument) {
    // Head-level style tags come only after html-level ones, so an html-level style tag wins.
    return Iterables.getFirst(findStyleTags(htmlDocument), null);
  }

  @NotNull
  public static Collection<XmlTag> findStyleTags(@Nullable XmlDocument htmlDocument) {
    // A null document gives an empty list, not null.
    if (htmlDocument == null) return Collections.emptyList();

    XmlTag genericHtmlTag = findGenericHtmlTag(htmlDocument);
    if (genericHtmlTag != null) {
      Collection<XmlTag> styleTags = Lists.newArrayList();
      // Style tags that are direct children of html come first, then those of head, each filtered
      // to CSS. Style tags elsewhere, such as in body, are not collected.
      styleTags.addAll(filterCssStyles(genericHtmlTag.findSubTags(STYLE_TAG_NAME)));

      XmlTag genericHeadTag = findGenericHeadTag(htmlDocument);
      if (genericHeadTag != null) {
        styleTags.addAll(filterCssStyles(genericHeadTag.findSubTags(STYLE_TAG_NAME)));
      }
      return styleTags;
    }

    // Without html, the search covers the root and its following siblings, then, if none match,
    // the root's children. In this branch tags match by name only, without the type filter.
    XmlTag rootTag = getRealRootTag(htmlDocument);
    if (rootTag != null) {
      boolean caseSensitive = isCaseSensitive(htmlDocument);
      Collection<XmlTag> styleTags = findTagSiblingsWithName(rootTag, caseSensitive, STYLE_TAG_NAME);
      if (!styleTags.isEmpty()) {
        return styleTags;
      }
      else {
        XmlTag[] subTags = rootTag.getSubTags();
        if (subTags.length > 0) {
          return findTagSiblingsWithName(subTags[0], caseSensitive, STYLE_TAG_NAME);
        }
      }
    }

    return Collections.emptyList();
  }

  @Nullable
  public static XmlTag findInjectionHostTagByCssElement(@NotNull CssElement cssElement) {
    InjectedLanguageManager instance = InjectedLanguageManager.getInstance(cssElement.getProject());
    // Non-null when the CSS sits in injected text, such as a style attribute or the content of a
    // style tag.
    PsiLanguageInjectionHost injectionHost = instance.getInjectionHost(cssElement);
    // Climbing from an XML host reaches the tag that owns the injected CSS; otherwise the climb
    // starts at the CSS element. The search is non-strict, so a starting XmlTag returns itself,
    // and null means there is no enclosing tag.
    return PsiTreeUtil.getNonStrictParentOfType(injectionHost instanceof XmlElement ? injectionHost : cssElement, XmlTag.class);
  }

  @NotNull
  public static List<String> getPossibleSelectorsForTag(@Nullable XmlTag xmlTag) {
    List<String> possibleCandidates = new ArrayList<>(1);
    if (xmlTag != null) {
      XmlAttribute[] attributes = xmlTag.getAttributes();
      String tagName = xmlTag.getName();
      // Prefixed names such as "ns:item" yield only bare #id and .class selectors, never
      // tag-qualified ones or the tag name alone.
      boolean unqualifiedTag = tagName.indexOf(':') == -1;

      for (XmlAttribute attribute : attributes) {
        String name = attribute.getName();
        String value = Strings.nullToEmpty(attribute.getValue());

        // Any name ending in "id", in any case, matches here, as for id references. Names ending
        // in "id" and containing "class" are treated as ids.
        if (HtmlCssClassOrIdReference.isIdAttribute(attribute)) {
          // The value is trimmed, so id=" main " gives "#main".
          possibleCandidates.add("#" + value.trim());
          if (unqualifiedTag) {
            possibleCandidates.add(tagName + "#" + value.trim());
          }
        }
        else if (name.contains("class")) {
          XmlAttributeValue valueElement = attribute.getValueElement();
          if (valueElement != null) {
            PsiReference[] references = valueElement.getReferences();
            for (PsiReference reference : references) {
              if (reference instanceof HtmlCssClassOrIdReference) {
                // The range is relative to the value element's text, quotes included, so the
                // substring is only the class name.
                String className = reference.getRangeInElement().substring(valueElement.getText());
                possibleCandidates.add("." + className);
                if (unqualifiedTag) {
                  possibleCandidates.add(tagName + "." + className);
                }
              }
            }
          }
        }
      }

      // The tag name comes last, and the others keep attribute order. For div id="m" class="a",
      // with one reference covering "a", the list is "#m", "div#m", ".a", "div.a", "div".
      if (unqualifiedTag) {
        possibleCandidates.add(tagName);
      }
    }
    return possibleCandidates;
  }

  @NotNull
  private static Collection<XmlTag> filterCssStyles(@NotNull XmlTag[] styleTags) {
    return ContainerUtil.filter(styleTags, new Condition<XmlTag>() {
      @Override
      public boolean value(XmlTag xmlTag) {
        String typeAttribute = xmlTag.getAttributeValue(STYLE_TYPE_ATTRIBUTE);
        // A missing type counts as CSS. Otherwise the type must equal "text/css" ignoring case, so
        // "TEXT/CSS" is kept and "text/less" is dropped.
        return typeAttribute == null || CSS_STYLE_TYPE_ATTRIBUTE_VALUE.equalsIgnoreCase(typeAttribute);
      }
    });
  }

  @Nullable
  private static XmlTag findSubTagWithName(@Nullable XmlTag rootTag, @NotNull String tagName, boolean caseSensitive) {
    if (rootTag == null) return null;
    // Direct children only; the first match in document order wins.
    for (XmlTag xmlTag : rootTag.getSubTags()) {
      if (compareTagName(xmlTag, tagName, caseSensitive)) {
        return xmlTag;
      }
    }
    return null;
  }

  private static boolean compareTagName(@NotNull XmlTag xmlTag, @NotNull @NonNls String htmlTag, boolean caseSensitive) {
    // The local name drops any namespace prefix, so "x:head" matches "head".
    String tagName = xmlTag.getLocalName();
    return caseSensitive ? htmlTag.equals(tagName) : htmlTag.equalsIgnoreCase(tagName);
  }

  @Nullable
  private static XmlTag getRealRootTag(@Nullable XmlDocument xmlDocument) {
    // A null document, before or after resolving it, gives a null root.
    xmlDocument = HtmlUtil.getRealXmlDocument(xmlDocument);
    return xmlDocument != null ? xmlDocument.getRootTag() : null;
  }

  @Nullable
  private static XmlTag findNonRootTag(@NotNull XmlTag rootTag, boolean caseSensitive, String tagName) {
    // A direct child wins over a sibling. The sibling scan starts at the root itself, which
    // callers have already ruled out.
    XmlTag htmlSubTag = findSubTagWithName(rootTag, tagName, caseSensitive);
    if (htmlSubTag != null) {
      return htmlSubTag;
    }
    else {
      return Iterables.getFirst(findTagSiblingsWithName(rootTag, caseSensitive, tagName), null);
    }
  }

  private static Collection<XmlTag> findTagSiblingsWithName(@NotNull XmlTag xmlTag, boolean caseSensitive,
                                                            @NonNls String tagName) {
    Collection<XmlTag> tags = new ArrayList<>();
    PsiElement sibling = xmlTag;
    // Starts with the given tag and only moves forward, so earlier siblings are never visited.
    // Siblings that are not tags, such as whitespace or text, are skipped.
    do {
      if (sibling instanceof XmlTag) {
        XmlTag tag = (XmlTag)sibling;
        if (compareTagName(tag, tagName, caseSensitive)) {
          tags.add(tag);
        }
      }
      sibling = sibling.getNextSibling();
    }
    while (sibling != null);
    return tags;
  }

  private static boolean isCaseSensitive(XmlDocument xmlDocument) {
    // Case sensitivity depends on the containing file's type, not on the document's content.
    return isCaseSensitive(xmlDocument.getContainingFile().getFileType());
  }
}
