/*
 * Answers which rulesets and declarations apply to a tag by collecting stylesheets, testing each
 * ruleset's selectors and flattening the matches. stylesheets gathers embedded sheets and those
 * reached from link tags with their imports, in the order found and without repeats. matches runs
 * either the set matcher or the selector's own test, and resolveRulesets and resolve keep that
 * order. The settings are plain fields read on each call. The static resolveFiles and
 * resolveVirtualFile turn a url or string into a file.
 */
package com.intellij.psi.css.resolve.impl;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.resolve.CssResolver;
import com.intellij.psi.css.resolve.CssSelectorMatcher;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Resolves against the stylesheets of a tag's file: its style tags and the files its link tags point to (with their
 * imports), plus a default stylesheet. A ruleset applies where one of its selectors matches the tag.
 */
public class CssResolverImpl implements CssResolver {
  private boolean myCareAboutClasses = true;
  private String myResolvedAttrName;
  /**
   * When set, this replaces each selector's own isMatch.
   */
  private CssSelectorMatcher mySelectorMatcher;
  /**
   * Together with the default stylesheet below, this decides whether that sheet is appended after
   * all the others.
   */
  private boolean myUseAgentStylesheet = true;
  private CssStylesheet myDefaultStylesheet;

  public void setDefaultStylesheet(CssStylesheet stylesheet) {
    myDefaultStylesheet = stylesheet;
  }

  @Override
  public boolean isCareAboutClasses() {
    return myCareAboutClasses;
  }

  @Override
  public void setCareAboutClasses(boolean careAboutClasses) {
    myCareAboutClasses = careAboutClasses;
  }

  @Override
  public String getResolvedAttrName() {
    return myResolvedAttrName;
  }

  @Override
  public void setResolvedAttrName(String attrName) {
    myResolvedAttrName = attrName;
  }

  @Override
  public void setSelectorMatcher(CssSelectorMatcher matcher) {
    mySelectorMatcher = matcher;
  }

  @Override
  public void setUseAgentStylesheet(boolean useAgentStylesheet) {
    myUseAgentStylesheet = useAgentStylesheet;
  }

  /** The stylesheets that apply in the tag's file: style tags, linked files and their imports, the default one. */
  private List<CssStylesheet> stylesheets(XmlTag tag, XmlFile[] extraFiles) {
    // Insertion order is kept and repeats are dropped, so a sheet reached through two links or an
    // import is checked once, at the place it was first found.
    Set<CssStylesheet> result = new LinkedHashSet<>();
    PsiFile file = tag.getContainingFile();
    List<PsiElement> roots = new ArrayList<>();
    if (file != null) roots.add(file);
    if (extraFiles != null) Collections.addAll(roots, extraFiles);
    for (PsiElement root : roots) {
      result.addAll(PsiTreeUtil.findChildrenOfType(root, CssStylesheet.class));
      for (XmlTag link : PsiTreeUtil.findChildrenOfType(root, XmlTag.class)) {
        if (!"link".equalsIgnoreCase(link.getLocalName()) || link.getAttribute("href") == null) continue;
        String rel = link.getAttributeValue("rel");
        // A missing rel is accepted. Otherwise rel must contain stylesheet ignoring case, so
        // alternate stylesheet passes and icon does not.
        if (rel != null && !rel.toLowerCase().contains("stylesheet")) continue;
        // The href resolves against the link's own file, which for an extra file differs from the
        // tag's file.
        for (PsiFile linked : resolveFiles(link.getAttribute("href").getValueElement(), link.getContainingFile())) {
          if (linked instanceof CssFile && ((CssFile)linked).getStylesheet() != null) {
            // Adds the linked sheet and the sheets of its imports. Returning true keeps the walk
            // going.
            CssUtil.processStylesheetWithImports(((CssFile)linked).getStylesheet(), f -> {
              if (f instanceof CssFile && ((CssFile)f).getStylesheet() != null) result.add(((CssFile)f).getStylesheet());
              return true;
            }, tag, false);
          }
        }
      }
    }
    // Appended last, so its rulesets and declarations come after the page's own.
    if (myUseAgentStylesheet && myDefaultStylesheet != null) result.add(myDefaultStylesheet);
    return new ArrayList<>(result);
  }

  private boolean matches(CssRuleset ruleset, XmlTag tag) {
    if (ruleset.getSelectorList() == null) return false;
    for (CssSelector selector : ruleset.getSelectorList().getSelectors()) {
      // Each selector test gets a new map. The first matching selector is enough.
      boolean match = mySelectorMatcher != null ? mySelectorMatcher.isMatch(selector, tag, this) : selector.isMatch(tag, this, new HashMap<>());
      if (match) return true;
    }
    return false;
  }

  @Override
  public CssRuleset[] resolveAllRulesetsForTag(XmlTag tag) {
    // The result is not sorted by specificity: it follows stylesheet order, then ruleset order
    // within each sheet.
    return resolveRulesets(tag, null).toArray(new CssRuleset[0]);
  }

  private List<CssRuleset> resolveRulesets(XmlTag tag, XmlFile[] files) {
    List<CssRuleset> result = new ArrayList<>();
    for (CssStylesheet stylesheet : stylesheets(tag, files)) {
      for (CssRuleset ruleset : stylesheet.getRulesets()) {
        if (matches(ruleset, tag)) result.add(ruleset);
      }
    }
    return result;
  }

  @Override
  public CssDeclaration[] resolve(XmlTag tag) {
    return resolve(tag, null);
  }

  /** The declarations of the applying rulesets, in stylesheet order. */
  public CssDeclaration[] resolve(XmlTag tag, XmlFile[] files) {
    List<CssDeclaration> result = new ArrayList<>();
    for (CssRuleset ruleset : resolveRulesets(tag, files)) {
      CssBlock block = ruleset.getBlock();
      // Rulesets without a block add nothing.
      if (block != null) Collections.addAll(result, block.getDeclarations());
    }
    return result.toArray(CssDeclaration.EMPTY_ARRAY);
  }

  /** The file a url or string points to, relative to the base file's folder (or absolute from the project's base). */
  public static PsiFile[] resolveFiles(PsiElement uriElement, PsiFile base) {
    VirtualFile target = resolveVirtualFile(uriElement, base);
    // Gives at most one file, and an empty array when the path does not resolve. base is used only
    // after a target was found, and finding one needs a non-null base.
    PsiFile file = target == null ? null : PsiManager.getInstance(base.getProject()).findFile(target);
    return file == null ? PsiFile.EMPTY_ARRAY : new PsiFile[]{file};
  }

  /** The file (of any type) a url or string points to, relative to the base file's folder (or absolute from the project's base). */
  public static VirtualFile resolveVirtualFile(PsiElement uriElement, PsiFile base) {
    if (uriElement == null || base == null) return null;
    String path = StringUtil.unquoteString(uriElement.getText().trim());
    // Example: url('img/a.png?v=2') loses url( and ), is unquoted to img/a.png?v=2, and the query
    // cut below leaves img/a.png.
    if (path.startsWith("url(")) path = StringUtil.unquoteString(path.substring(4, path.endsWith(")") ? path.length() - 1 : path.length()).trim());
    int query = StringUtil.indexOfAny(path, "?#");
    if (query >= 0) path = path.substring(0, query);
    // Empty paths, and any path with a scheme separator such as an http address, give null.
    if (path.isEmpty() || path.contains("://")) return null;
    // For a copy of a file, the original file's location is used.
    VirtualFile baseFile = base.getOriginalFile().getVirtualFile();
    // A leading slash resolves from the project's base folder, with the slash removed. Other paths
    // resolve from the base file's folder, giving null when the base file has no virtual file.
    VirtualFile from = path.startsWith("/") ? base.getProject().getBaseDir() : baseFile == null ? null : baseFile.getParent();
    return from == null ? null : from.findFileByRelativePath(path.startsWith("/") ? path.substring(1) : path);
  }

}
