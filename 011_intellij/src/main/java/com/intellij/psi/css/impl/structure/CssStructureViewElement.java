/*
 * Builds structure-view nodes for CSS. Each node wraps a PSI element, a fallback icon and a
 * fallback text, and lists its children on demand by walking the PSI below it. create replaces a
 * ruleset whose only selector is a single id or class with that selector suffix as the node's
 * element, while the original element stays as given. getChildrenBase first maps the node to a
 * ruleset or stylesheet through getNodeElement. A visitor then walks container elements, adds
 * nodes for imports, at-rules and rulesets, and lets registered providers contribute nodes for the
 * elements that reach visitElement.
 */
package com.intellij.psi.css.impl.structure;

import com.google.common.collect.Lists;
import com.intellij.icons.AllIcons;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.impl.common.PsiTreeElementBase;
import com.intellij.navigation.ItemPresentation;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssAtRule;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssClass;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssImportList;
import com.intellij.psi.css.CssNamespace;
import com.intellij.psi.css.CssNamespaceList;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssRulesetList;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssSelectorList;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Collection;
import java.util.Collections;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssStructureViewElement extends PsiTreeElementBase<PsiElement> {

  /**
   * This is the fallback for getPresentableText; create substitutes the
   * "node.structureview.invalid" bundle message when given null.
   */
  @NotNull
  private final String myPresentableText;
  /**
   * This stays as given to create even when the node's element is swapped for a selector suffix;
   * through the shorter overloads, it is the ruleset itself.
   */
  @NotNull
  protected final PsiElement myOriginalElement;
  /**
   * This is returned by getIcon only when the element offers no presentation.
   */
  @Nullable
  private final Icon myIcon;

  @NotNull
  public static CssStructureViewElement create(@NotNull PsiElement element) {
    return create(element, null, null);
  }

  @NotNull
  public static CssStructureViewElement create(@NotNull PsiElement element, @Nullable Icon icon, @Nullable String defaultPresentableText) {
    return create(element, element, icon, defaultPresentableText);
  }

  @NotNull
  public static CssStructureViewElement create(@NotNull PsiElement element, @NotNull PsiElement originalElement,
                                               @Nullable Icon icon, @Nullable String defaultPresentableText) {
    if (element instanceof CssRuleset) {
      // For ".foo { }" or "#main { }", the node is built on the class or id suffix and takes that
      // suffix's icon when it has one. Otherwise, the ruleset and the given icon are kept.
      CssSelectorSuffix singleSuffix = retrieveSingleSelectorPrefixFromRuleset((CssRuleset)element);
      if (singleSuffix != null) {
        element = singleSuffix;
        Icon elementIcon = element.getIcon(0);
        icon = elementIcon != null ? elementIcon : icon;
      }
    }

    CssStructureViewElement structureElement =
      new CssStructureViewElement(element, originalElement, icon,
                                  defaultPresentableText != null ? defaultPresentableText : IdeBundle.message("node.structureview.invalid"));
    return structureElement;
  }

  protected CssStructureViewElement(@NotNull PsiElement element, @NotNull PsiElement originalElement,
                                    @Nullable Icon icon, @NotNull String defaultPresentableText) {
    super(element);
    myOriginalElement = originalElement;
    myIcon = icon;
    myPresentableText = defaultPresentableText;
  }

  @NotNull
  public PsiElement getOriginalElement() {
    return myOriginalElement;
  }

  @NotNull
  public Collection<StructureViewTreeElement> getChildrenBase() {
    // A node built on a selector suffix maps back to its ruleset here, so its children are that
    // ruleset's contents.
    final PsiElement element = getNodeElement(getElement());
    if (element != null) {
      // Providers are filtered once against the node element, and that list then serves every
      // element the visitor reaches.
      final Collection<CssStructureViewElementsProvider> appropriateProviders = Lists.newArrayList();
      for (CssStructureViewElementsProvider provider : CssStructureViewElementsProvider.EXTENSION_POINT_NAME.getExtensions()) {
        if (provider.isMyContext(element)) {
          appropriateProviders.add(provider);
        }
      }
      final Collection<StructureViewTreeElement> children = Lists.newArrayList();
      // Lists and blocks are walked through. Rulesets and at-rules become nodes but are not
      // descended into, so their contents appear only when those nodes list their own children.
      element.acceptChildren(new CssElementVisitor() {
        @Override
        public void visitCssStylesheet(CssStylesheet stylesheet) {
          stylesheet.acceptChildren(this);
        }

        @Override
        public void visitCssBlock(CssBlock block) {
          block.acceptChildren(this);
        }

        @Override
        public void visitCssRulesetList(CssRulesetList rulesetList) {
          rulesetList.acceptChildren(this);
        }

        @Override
        public void visitNamespaceList(CssNamespaceList namespaceList) {
          namespaceList.acceptChildren(this);
        }

        @Override
        public void visitNamespace(CssNamespace namespace) {
          // Namespace declarations are shown like any at-rule, with the at-rule icon and the "at
          // rule" fallback text.
          visitAtRule(namespace);
        }

        @Override
        public void visitCssImportList(CssImportList importList) {
          importList.acceptChildren(this);
        }

        @Override
        public void visitCssImport(CssImport importElement) {
          // There is one node per URI element. Quotes are stripped first, so "a.css" shows as
          // a.css, and blank URIs are skipped.
          for (PsiElement uriElement : importElement.getUriElements()) {
            String uriString = StringUtil.stripQuotesAroundValue(uriElement.getText());
            if (!StringUtil.isEmptyOrSpaces(uriString)) {
              children.add(CssImportStructureViewElement.create(uriString, uriElement));
            }
          }
        }

        @Override
        public void visitAtRule(CssAtRule atRule) {
          children.add(CssStructureViewElement.create(atRule, AllIcons.Css.Atrule, "at rule"));
        }

        @Override
        public void visitCssRuleset(CssRuleset ruleset) {
          final String presentableText = ruleset.getPresentableText();
          if (!presentableText.isEmpty()) {
            children.add(CssStructureViewElement.create(ruleset, AllIcons.Xml.Css_class, presentableText));
          }
        }

        @Override
        public void visitElement(PsiElement element) {
          // Each matching provider may add nodes for this element and, if it reports inner
          // structure, the visitor descends into the element's children.
          for (CssStructureViewElementsProvider provider : appropriateProviders) {
            children.addAll(provider.createStructureViewElements(element));
            if (provider.hasInnerStructure(element)) {
              element.acceptChildren(this);
            }
          }
        }
      });
      return children;
    }
    return Collections.emptyList();
  }

  @Nullable
  public static CssSelectorSuffix retrieveSingleSelectorPrefixFromRuleset(CssRuleset ruleset) {
    CssSelectorList selectorList = ruleset.getSelectorList();
    if (selectorList != null) {
      CssSelector[] selectors = selectorList.getSelectors();
      if (selectors.length == 1) {
        PsiElement[] elements = selectors[0].getElements();
        if (elements != null && elements.length == 1) {
          PsiElement simpleSelector = elements[0];
          if (simpleSelector != null && simpleSelector instanceof CssSimpleSelector &&
              StringUtil.isEmpty(((CssSimpleSelector)simpleSelector).getElementName())) {
            CssSelectorSuffix[] suffixes = ((CssSimpleSelector)simpleSelector).getSelectorSuffixes();
            if (suffixes != null && suffixes.length == 1) {
              CssSelectorSuffix suffix = suffixes[0];
              if (suffix instanceof CssIdSelector || suffix instanceof CssClass) {
                return suffix;
              }
            }
          }
        }
      }
    }
    return null;
  }

  public Icon getIcon(boolean open) {
    PsiElement element = getElement();
    // A navigable element's own presentation takes priority, and the open argument is not used.
    if (element != null && element instanceof NavigationItem) {
      ItemPresentation presentation = ((NavigationItem)element).getPresentation();
      if (presentation != null) {
        return presentation.getIcon(false);
      }
    }
    return myIcon;
  }

  @Nullable
  public static PsiElement getNodeElement(@Nullable PsiElement element) {
    // Apart from suffixes, a stylesheet at or below the element is preferred; the non-strict
    // search may return the element itself.
    if (element instanceof CssSelectorSuffix) {
      return PsiTreeUtil.getParentOfType(element, CssRuleset.class);
    }
    final CssStylesheet stylesheet = PsiTreeUtil.findChildOfType(element, CssStylesheet.class, false);
    return stylesheet != null ? stylesheet : element;
  }

  public String getPresentableText() {
    PsiElement element = getElement();
    // Same priority as getIcon: the element's presentation text comes first, and the stored text
    // is used only when there is no presentation.
    if (element != null && element instanceof NavigationItem) {
      ItemPresentation presentation = ((NavigationItem)element).getPresentation();
      if (presentation != null) {
        return presentation.getPresentableText();
      }
    }
    return myPresentableText;
  }

  public boolean isAlwaysLeaf() {
    return false;
  }

  public int getMemberKindWeight() {
    return 100;
  }

}
