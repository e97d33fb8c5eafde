// Stand-in for the host's standard languages: the host's own ones, and those of the plug-ins that bring them (null without the plug-in).
package com.intellij.lang;

import com.intellij.lang.java.JavaLanguage;
import com.intellij.lang.xml.XMLLanguage;

public class StdLanguages {
  public static final Language JAVA = JavaLanguage.INSTANCE;
  public static final Language XML = XMLLanguage.INSTANCE;
  public static final Language HTML = com.intellij.lang.html.HTMLLanguage.INSTANCE;
  public static final Language TEXT = com.intellij.openapi.fileTypes.PlainTextLanguage.INSTANCE;
  public static final Language JSP = plugged("JSP", "com.intellij.lang.jsp.NewJspLanguage");
  public static final Language JSPX = plugged("JSPX", "com.intellij.lang.jspx.JSPXLanguage");

  /** Loading the plug-in's language class registers the language; it is then found by its id. */
  static Language plugged(String id, String className) {
    try {
      Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      return null;
    }
    return Language.findLanguageByID(id);
  }
}
