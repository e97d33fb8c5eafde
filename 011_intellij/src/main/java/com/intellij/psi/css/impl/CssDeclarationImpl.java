/*
 * A single "property: value" CSS declaration. The property name comes from the first identifier or
 * hash child with backslashes removed, and the value is the term-list child. Shorthand questions
 * go through the property descriptor, which getDescriptor caches until the PSI modification count
 * changes; clearCaches empties that cache. isEqualTo and equalityHashCode compare declarations by
 * name and value text. isHack looks at the declaration text and at the first comment that follows
 * it.
 */
package com.intellij.psi.css.impl;

import com.intellij.css.util.CssPsiUtil;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementFactory;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.impl.PsiManagerEx;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.Arrays;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CssDeclarationImpl extends CssElementImpl implements CssDeclaration {
  /**
   * The descriptor and the count it was computed at are kept as a pair. A count of -1 marks the
   * pair as empty, so the next getDescriptor call looks the descriptor up.
   */
  private volatile CssPropertyDescriptor myCachedDescriptor;
  private volatile long myDescriptorModCount = -1;

  CssDeclarationImpl() {
    super(CssElementTypes.CSS_DECLARATION);
  }

  @Override
  @NotNull
  public String getPropertyName() {
    PsiElement nameElement = getPropertyNameElement();
    if (nameElement != null) {
      String name = nameElement.getText();
      StringBuilder builder = new StringBuilder();

      // Every backslash is dropped, not just escape prefixes. For example, "col\or" becomes
      // "color", and "a\\b" becomes "ab".
      for (int i = 0; i < name.length(); ++i) {
        char c = name.charAt(i);
        if (c != '\\') builder.append(c);
      }

      return builder.toString();
    } else {
      return "";
    }
  }

  @Override
  @Nullable
  public PsiElement getPropertyNameElement() {
    // A hash token is accepted as the name too. Whichever of the two types comes first among the
    // children wins.
    ASTNode firstIdentifier = findChildByType(TokenSet.create(CssElementTypes.CSS_IDENT, CssElementTypes.CSS_HASH));
    return firstIdentifier != null ? firstIdentifier.getPsi() : null;
  }

  @Override
  @Nullable
  public CssTermList getValue() {
    return getChildOfType(CssTermList.class);
  }

  @Override
  @NotNull
  public TextRange getTrimmedValueTextRange() {
    return CssPsiUtil.getValueTextRange(this);
  }

  @Override
  @NotNull
  public TextRange getValueTextRange() {
    // From just after ':' up to '!important' or the end of the declaration, so the whitespace
    // around the value is kept. For "color:  red  !important" this covers "  red  ".
    ASTNode colon = findChildByType(CssElementTypes.CSS_COLON);
    // Without a colon there is no start point, so the trimmed range is returned instead.
    if (colon == null) return CssPsiUtil.getValueTextRange(this);
    ASTNode important = findChildByType(CssElementTypes.CSS_IMPORTANT);
    return TextRange.create(colon.getTextRange().getEndOffset(),
                            important != null ? important.getStartOffset() : getTextRange().getEndOffset());
  }

  @Override
  public boolean isShorthandProperty() {
    final CssPropertyDescriptor descriptor = getDescriptor();
    return descriptor != null && descriptor.isShorthandValue();
  }

  @Override
  @NotNull
  public String[] expandShorthandProperty() {
    final CssPropertyDescriptor descriptor = getDescriptor();
    // With no descriptor there is nothing to expand, so an empty array is returned instead of
    // null.
    return descriptor == null ? ArrayUtil.EMPTY_STRING_ARRAY : descriptor.expand(this);
  }

  @Override
  public String[] getShorthandValue(@NotNull final String propertyName) {
    final PsiElement[] values = getShorthandPsiValue(propertyName);
    if (values == null) return null;

    // A single value, or two values with equal text, is doubled for background-size and, when the
    // term is not an identifier, for background-position. For example, size "10px" gives ["10px
    // 10px"] and position "50%" gives ["50% 50%"], while position "left" stays ["left"].
    if (values.length == 1 || (values.length == 2 && values[0].getText().equals(values[1].getText()))) {
      if ("background-size".equalsIgnoreCase(propertyName)) {
        return new String[]{values[0].getText() + " " + values[0].getText()};
      }
      if ("background-position".equalsIgnoreCase(propertyName)) {
        final PsiElement term = values[0];
        if (term instanceof CssTerm && ((CssTerm)term).getTermType() != CssTermTypes.IDENT) {
          return new String[]{values[0].getText() + " " + values[0].getText()};
        }
      }
    }

    // In every other case, each PSI value's text is copied in order.
    final String[] result = ArrayUtil.newStringArray(values.length);

    for (int i = 0; i < values.length; i++) {
      result[i] = values[i].getText();
    }

    return result;
  }

  @Override
  @Nullable
  public PsiElement[] getShorthandPsiValue(@NotNull final String propertyName) {
    // Null covers three cases: the declaration is not a shorthand, it has no descriptor, or the
    // requested property is not one of its expanded longhands.
    if (!isShorthandProperty()) {
      return null;
    }

    CssPropertyDescriptor descriptor = getDescriptor();
    if (descriptor == null) return null;

    String[] propertyNames = expandShorthandProperty();
    if (!Arrays.asList(propertyNames).contains(propertyName)) return null;

    return descriptor.getShorthandPsiValue(this, propertyName);
  }

  @Override
  public boolean isImportant() {
    return getToken(CssElementTypes.CSS_IMPORTANT) != null;
  }

  @Override
  public boolean isEqualTo(final Object object) {
    // Only instances of this class compare equal. A declaration without a value is never equal to
    // anything, not even to itself.
    if (!(object instanceof CssDeclarationImpl)) return false;

    final CssDeclarationImpl declaration = (CssDeclarationImpl)object;

    final CssTermList value = getValue();
    final CssTermList declarationValue = declaration.getValue();
    return getPropertyName().equals(declaration.getPropertyName()) &&
           value != null && declarationValue != null &&
           value.getText().equals(declarationValue.getText());
  }

  @Override
  public int equalityHashCode() {

    final CssTermList value = getValue();
    // A missing value hashes like an empty string. Declarations that isEqualTo accepts share name
    // and value text, so they get the same hash.
    return 31 * getPropertyName().hashCode() + (value != null ? value.getText() : "").hashCode();
  }

  @Override
  public void setValue(final String propertyValue) throws IncorrectOperationException {
    // The new value is parsed for the containing file's type, so it follows that file's CSS
    // dialect.
    final FileType fileType = getContainingFile().getFileType();
    final CssTermList newValue = CssElementFactory.getInstance(getProject()).createPropertyValue(propertyValue, fileType);
    final CssTermList oldValue = getValue();
    // With no existing value there is nothing to replace, and the parsed value is discarded.
    if (oldValue != null) {
      oldValue.replace(newValue);
    }
  }

  @Override
  public void clearCaches() {
    // Both fields are reset together so the next getDescriptor call performs a fresh lookup.
    myCachedDescriptor = null;
    myDescriptorModCount = -1;
    super.clearCaches();
  }

  @Override
  @Nullable
  public CssPropertyDescriptor getDescriptor() {
    PsiManagerEx manager = getManager();
    // With no manager, null is returned and the cached pair is left untouched.
    if (manager == null) return null;
    long curModCount = manager.getModificationTracker().getModificationCount();
    // The count is the PSI manager's global one, so any PSI change, even in another file, triggers
    // a new lookup on the next call.
    if (myDescriptorModCount != curModCount) {
      myCachedDescriptor = CssDescriptorsUtil.getPropertyDescriptor(this);
      myDescriptorModCount = curModCount;
    }
    return myCachedDescriptor;
  }

  @Override
  public boolean isHack() {
    final String text = getText().trim();
    // The whole trimmed declaration text, not just the name, is tested as a hack property name.
    if (CssUtil.isHackPropertyName(text)) {
      return true;
    }
    ASTNode node;
    // Walks the nodes after this declaration past whitespace. If the first other node is a
    // comment, that comment decides the result; otherwise the result is false.
    for (node = getTreeNext(); node != null && CssElementTypes.WHITESPACES.contains(node.getElementType()); node = node.getTreeNext()) {
      // skip whitespace
    }
    if (node != null && CssElementTypes.COMMENTS.contains(node.getElementType())) {
      return CssUtil.isHackComment(node.getText());
    }
    else {
      return false;
    }
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    // CSS visitors get the typed callback; any other visitor sees a generic element.
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssDeclaration(this);
    }
    else {
      visitor.visitElement(this);
    }
  }

  @Override
  @NotNull
  public Collection<? extends CssPropertyDescriptor> getDescriptors() {
    return getDescriptors(this);
  }

  @Override
  @NotNull
  public Collection<? extends CssPropertyDescriptor> getDescriptors(@NotNull final PsiElement context) {
    // Descriptors are looked up by the unescaped property name within the given context. The
    // no-argument overload uses the declaration itself as context.
    return CssDescriptorsUtil.getPropertyDescriptors(getPropertyName(), context);
  }
}
