package com.intellij.psi.css.resolve;

import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.xml.XmlTag;

/** Finds the rulesets and declarations of the stylesheets around a tag that apply to it. */
public interface CssResolver {
  CssRuleset[] resolveAllRulesetsForTag(XmlTag tag);

  CssDeclaration[] resolve(XmlTag tag);

  boolean isCareAboutClasses();

  void setCareAboutClasses(boolean careAboutClasses);

  /** The attribute whose value names the classes or id (class / id by default). */
  String getResolvedAttrName();

  void setResolvedAttrName(String attrName);

  void setSelectorMatcher(CssSelectorMatcher matcher);

  void setUseAgentStylesheet(boolean useAgentStylesheet);
}
