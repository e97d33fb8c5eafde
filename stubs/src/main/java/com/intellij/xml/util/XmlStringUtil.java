// Stand-in for the XML plug-in's string helpers: escaping and wrapping in <html>.
package com.intellij.xml.util;

public class XmlStringUtil {
  private XmlStringUtil() {
  }

  public static String escapeString(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** With escapeSpaces, spaces become non-breaking spaces too. */
  public static String escapeString(String text, boolean escapeSpaces) {
    String escaped = escapeString(text);
    return escapeSpaces ? escaped.replace(" ", "&nbsp;") : escaped;
  }

  public static String wrapInHtml(CharSequence text) {
    return "<html>" + text + "</html>";
  }
}
