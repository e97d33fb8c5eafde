package com.intellij.lang.jspx;

import com.intellij.lang.xml.XMLLanguage;

/**
 * JSP in XML syntax (JSP documents).
 */
public class JSPXLanguage extends XMLLanguage {
  public static final JSPXLanguage INSTANCE = new JSPXLanguage();

  private JSPXLanguage() {
    super(XMLLanguage.INSTANCE, "JSPX", "text/jspx");
  }
}
