/*
 * Represents an @media rule, created with the MEDIA context type. It exposes its nested rulesets,
 * its optional medium list and the media types that list names, defaulting to screen when the list
 * is absent, and builds a "media ..." presentation label.
 */
package com.intellij.psi.css.impl;

import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.css.CssMedia;
import com.intellij.psi.css.CssMediumList;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.css.descriptor.CssMediaType;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CssMediaImpl extends CssAtRuleImpl implements CssMedia {
  private static final TokenSet RULESET_FILTER = TokenSet.create(CssElementTypes.CSS_RULESET);

  CssMediaImpl() {
    super(CssContextType.MEDIA, CssElementTypes.CSS_MEDIA);
  }

  @NotNull
  public CssRuleset[] getRulesets() {
    // Only direct CSS_RULESET children are returned; rulesets nested deeper are not included.
    final CssRuleset[] childrenAsPsiElements = getChildrenAsPsiElements(RULESET_FILTER, CssRulesetImpl.ARRAY_FACTORY);
    if (childrenAsPsiElements == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/css/impl/CssMediaImpl", "getRulesets"));
    }
    return childrenAsPsiElements;
  }

  @Nullable
  public CssMediumList getMediumList() {
    return PsiTreeUtil.getChildOfType(this, CssMediumList.class);
  }

  @Override
  @NotNull
  public Set<CssMediaType> getMediaTypes() {
    final CssMediumList mediumList = getMediumList();

    // without a medium list the rule applies to screen
    final Set<CssMediaType> set = mediumList != null ? mediumList.getTypes() : ContainerUtil.newHashSet(CssMediaType.SCREEN);
    // The screen default is a fresh set on each call.
    if (set == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/css/impl/CssMediaImpl", "getMediaTypes"));
    }
    return set;
  }

  @Override
  public ItemPresentation getPresentation() {
    // Builds a label such as "media screen, print" from the medium list text; trim drops the
    // trailing space when that text is empty.
    return new AtRulePresentation(this, ("media " + CssUtil.getTokenText(getMediumList())).trim());
  }
}
