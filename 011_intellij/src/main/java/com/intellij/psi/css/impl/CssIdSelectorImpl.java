/*
 * Represents an ID selector such as #main, whose name is its hash token text without the leading
 * '#'; renaming writes the '#' back, and matching against an XML tag compares that name with the
 * tag's id attribute.
 */
package com.intellij.psi.css.impl;

import com.intellij.icons.AllIcons;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.resolve.CssResolver;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlToken;
import com.intellij.util.IncorrectOperationException;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

final class CssIdSelectorImpl extends CssElementImpl implements CssIdSelector {

  @NonNls private static final String ID_ATTR_NAME = "id";

  CssIdSelectorImpl() {
    super(CssElementTypes.CSS_ID_SELECTOR);
  }

  @Override
  @NotNull
  public String getName() {
    // For "#main" the name is "main"; the result is passed through UnicodeUtil.transformUnicodes,
    // and an empty token text is kept as is rather than sliced.
    final String text = CssUtil.getTokenText(getHashToken());
    final String s = UnicodeUtil.transformUnicodes(!text.isEmpty() ? text.substring(1) : text);
    if (s == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/css/impl/CssIdSelectorImpl", "getName"));
    }
    return s;
  }

  public PsiElement setName(@NotNull String name) throws IncorrectOperationException {
    if (name == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "name", "com/intellij/psi/css/impl/CssIdSelectorImpl", "setName"));
    }
    final XmlToken token = getHashToken();
    if (token != null) {
      // The new name must be given without '#', since one is added here; with no hash token
      // nothing is changed.
      CssUtil.replaceToken(token, '#' + name);
    }
    return this;
  }

  private XmlToken getHashToken() {
    return getToken(CssElementTypes.CSS_HASH);
  }

  @Override
  public boolean isMatch(XmlTag tag, CssResolver resolver) {
    // Reuses the class-selector matching logic, only with the attribute name "id".
    return CssClassImpl.doCheckForMatch(tag, ID_ATTR_NAME, getName(), resolver);
  }

  public ItemPresentation getPresentation() {
    // The presentation uses the full text, '#' included.
    return new CssNamedItemPresentation(this, getText());
  }

  @Override
  public Icon getIcon(int flags) {
    return AllIcons.Xml.Html_id;
  }
}
