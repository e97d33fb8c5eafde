/*
 * A CSS class selector element. getName reads the identifier after the leading period. isMatch
 * decides whether an XML or HTML tag carries that class by comparing the name with the
 * whitespace-separated words of the tag's class attribute. When the tag has no such attribute, the
 * name is compared with class names gathered from an attribute the resolver names, or from
 * attributes whose values hold template class references. doCheckForMatch is static and takes the
 * attribute name as a parameter, so the same test works for other attributes. Case is ignored only
 * for HTML tags.
 */
package com.intellij.psi.css.impl;

import com.intellij.icons.AllIcons;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.CssClass;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.reference.TemplateCssClassOrIdReference;
import com.intellij.psi.css.resolve.CssResolver;
import com.intellij.psi.css.util.CssResolveUtil;
import com.intellij.psi.html.HtmlTag;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlToken;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CssClassImpl extends CssElementImpl implements CssClass {
  @NonNls private static final String CLASS_ATTR_NAME = "class";

  CssClassImpl() {
    super(CssElementTypes.CSS_CLASS);
  }

  @Override
  @NotNull
  public String getName() {
    // The assignment inside the condition moves `child` to the node after the period. A period
    // followed directly by an error element gives an empty name instead of whatever later token
    // getNameIdentifier would find.
    PsiElement child = getFirstChild();
    if ((child instanceof XmlToken && ((XmlToken)child).getTokenType() == CssElementTypes.CSS_PERIOD) &&
        (child = child.getNextSibling()) instanceof PsiErrorElement) {
      return "";
    }

    // The first identifier or function token is the name, and unicode escapes in its text are
    // decoded before returning.
    XmlToken token = getNameIdentifier();
    return UnicodeUtil.transformUnicodes(CssUtil.getTokenText(token));
  }

  @NotNull
  public PsiElement setName(@NotNull String name) throws IncorrectOperationException {
    // When there is no name token, nothing is replaced and the element is returned unchanged with
    // no exception.
    final XmlToken token = getNameIdentifier();
    if (token != null) {
      CssUtil.replaceToken(token, name);
    }
    return this;
  }

  @Nullable
  private XmlToken getNameIdentifier() {
    return findFirstIdentifierOrFunctionToken();
  }

  @Override
  public boolean isMatch(@NotNull final XmlTag tag, @NotNull final CssResolver resolver) {
    return doCheckForMatch(tag, CLASS_ATTR_NAME, getName(), resolver);
  }

  static boolean doCheckForMatch(@NotNull final XmlTag tag, final String attrNameToCheck, @Nullable String name, @NotNull final CssResolver resolver) {
    // A resolver that ignores classes makes every tag match.
    if (!resolver.isCareAboutClasses()) return true;

    String value = tag.getAttributeValue(attrNameToCheck);

    // getName here never yields null, but other callers of this static helper may pass null, which
    // never matches.
    if (name == null) {
      return false;
    }
    // For HTML tags, both the selector name and the attribute text are lower-cased with Locale.US
    // before comparing, so ".Btn" matches class="BTN".
    final boolean caseInsensitive = tag instanceof HtmlTag;
    if (caseInsensitive) name = name.toLowerCase(Locale.US);

    if (value == null) {
      List<String> values = findAppropriateClassOrIdAttributeValues(tag, attrNameToCheck, resolver);

      // Null means no candidate attribute was found at all, which counts as no match.
      if (values == null) return false;
      for (String classValue : values) {
        if (checkValue(caseInsensitive, classValue, name)) return true;
      }
      return false;
    }

    return checkValue(caseInsensitive, value, name);
  }

  private static boolean checkValue(final boolean caseInsensitive, String valueText, final String name) {
    if (caseInsensitive) valueText = valueText.toLowerCase(Locale.US);

    // Splits on spaces and tabs only and compares whole words. For value "btn  primary\tlarge" the
    // name "primary" matches, but "prim" does not.
    Iterable<String> styleNames = StringUtil.tokenize(valueText, " \t");

    for (String styleName : styleNames) {
      if (styleName.equals(name)) return true;
    }
    return false;
  }

  @Nullable
  private static List<String> findAppropriateClassOrIdAttributeValues(@NotNull final XmlTag tag, final String attrNameToCheck,
                                                                      @NotNull final CssResolver resolver) {
    // An attribute named by the resolver takes precedence; if present, only its value is used. A
    // missing value element gives an empty list, which is non-null but matches nothing.
    final String attrName = resolver.getResolvedAttrName();
    final XmlAttribute attrValue = attrName != null ? tag.getAttribute(attrName):null;

    if (attrValue != null) {
      final XmlAttributeValue value = attrValue.getValueElement();
      return value != null ? CssResolveUtil.consumeClassNames(value.getValue(), value, null):
            Collections.emptyList();
    }
    List<String> result = null;

    for (XmlAttribute attr : tag.getAttributes()) {
      // This is a substring test on the lower-cased name, so any attribute whose name contains the
      // checked name, such as ":class" or "data-class", is a candidate.
      final String attributeName = attr.getName().toLowerCase();
      if (attributeName.contains(attrNameToCheck)) {
        final XmlAttributeValue xmlAttributeValue = attr.getValueElement();

        if (xmlAttributeValue != null) {
          final PsiReference[] references = xmlAttributeValue.getReferences();
          // An attribute counts only if its value carries a TemplateCssClassOrIdReference. The
          // list becomes non-null as soon as one such attribute is seen, even if that attribute's
          // value is null.
          if (ContainerUtil.findInstance(references, TemplateCssClassOrIdReference.class) != null) {
            if (result == null) result = new ArrayList<>(1);

            final String value = attr.getValue();
            if (value != null) {
              final List<String> names = CssResolveUtil.consumeClassNames(value, xmlAttributeValue, null);
              result.addAll(names);
            }
          }
        }
      }
    }

    return result;
  }

  public ItemPresentation getPresentation() {
    // The presentation is built from the element's full text, period included.
    return new CssNamedItemPresentation(this, getText());
  }

  @Override
  public Icon getIcon(final int flags) {
    return AllIcons.Xml.Css_class;
  }
}
