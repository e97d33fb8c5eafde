// Stand-in for the XML plug-in's string helpers: escaping and wrapping in <html>.
package com.intellij.xml.util;

public class XmlStringUtil {
  private XmlStringUtil() {
  }

  public static String escapeString(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  public static String wrapInHtml(CharSequence text) {
    return "<html>" + text + "</html>";
  }
}
