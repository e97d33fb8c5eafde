package com.intellij.psi.css.inspections;

/** Turns the unknown tag name of a selector into an id selector of that name. */
public class CssReplaceHtmlTagReferenceWithIdIntentionAction extends CssReplaceHtmlTagReferenceWithClassIntentionAction {
  public CssReplaceHtmlTagReferenceWithIdIntentionAction(String tagName) {
    super(tagName);
  }

  @Override
  protected String getPrefix() {
    return "#";
  }
}
