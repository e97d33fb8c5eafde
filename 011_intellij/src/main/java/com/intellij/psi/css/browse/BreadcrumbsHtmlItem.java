package com.intellij.psi.css.browse;

import com.intellij.psi.xml.XmlTag;

/** A tag in the breadcrumbs of the applied-styles window. */
public class BreadcrumbsHtmlItem {
  private final XmlTag myTag;

  public BreadcrumbsHtmlItem(XmlTag tag) {
    myTag = tag;
  }

  public XmlTag getTag() {
    return myTag;
  }

  public String getDisplayText() {
    return BrowseCssStylesUtil.getFormattedName(myTag);
  }
}
