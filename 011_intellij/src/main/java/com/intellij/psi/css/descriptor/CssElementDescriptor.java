package com.intellij.psi.css.descriptor;

import com.intellij.psi.PsiElement;

import javax.swing.Icon;

/** Describes a CSS element (property, function, pseudo selector, media feature) of a specification. */
public interface CssElementDescriptor {
  String getId();

  String getPresentableName();

  /** What the element is, for messages: "property", "function", ... */
  String getElementTypeName();

  String getDescription();

  String getDocumentationString(PsiElement context);

  String getSpecificationUrl();

  CssVersion getCssVersion();

  BrowserVersion[] getBrowsers();

  CssContextType[] getAllowedContextTypes();

  boolean isAllowedInContextType(CssContextType contextType);

  Icon getIcon();

  enum CssVersion {
    UNKNOWN("", 0), CSS_1("CSS 1", 10), CSS_1_0("CSS 1.0", 10), CSS_2_0("CSS 2.0", 20), CSS_2_1("CSS 2.1", 21), CSS_3_0("CSS 3.0", 30),
    CSS_3_0_MOZILLA("Mozilla", 30), CSS_3_0_SAFARI("Safari", 30), CSS_3_0_OPERA("Opera", 30);

    private final String myPresentableName;
    private final int myValue;

    CssVersion(String presentableName, int value) {
      myPresentableName = presentableName;
      myValue = value;
    }

    public String getPresentableName() {
      return myPresentableName;
    }

    /** The number of the specification level, for ordering. */
    public int value() {
      return myValue;
    }
  }
}
