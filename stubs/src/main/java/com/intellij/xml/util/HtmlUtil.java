// Stand-in for the XML plug-in's HTML helpers: the HTML tag names and URL prefixes.
package com.intellij.xml.util;

import com.intellij.psi.xml.XmlDocument;

import java.util.Locale;

public class HtmlUtil {
  private static final String[] TAG_NAMES = ("a abbr address area article aside audio b base bdi bdo blockquote body br button canvas caption " +
    "cite code col colgroup data datalist dd del details dfn dialog div dl dt em embed fieldset figcaption figure footer form h1 h2 h3 h4 h5 h6 " +
    "head header hr html i iframe img input ins kbd label legend li link main map mark meta meter nav noscript object ol optgroup option output " +
    "p param picture pre progress q rp rt ruby s samp script section select small source span strong style sub summary sup table tbody td " +
    "template textarea tfoot th thead time title tr track u ul var video wbr").split(" ");

  private HtmlUtil() {
  }

  public static String[] getHtmlTagNames() {
    return TAG_NAMES.clone();
  }

  /** Whether the path is an absolute web address (http:, https:, ftp:, //). */
  public static boolean hasHtmlPrefix(String url) {
    String s = url.toLowerCase(Locale.US);
    return s.startsWith("http://") || s.startsWith("https://") || s.startsWith("//") || s.startsWith("ftp://");
  }

  public static XmlDocument getRealXmlDocument(XmlDocument document) {
    return document;
  }

  /**
   * Judged here by the name's ending, where the platform's version asks the file's type, so a
   * renamed or mapped file can differ.
   */
  public static boolean isHtmlFile(com.intellij.openapi.vfs.VirtualFile file) {
    String name = file.getName().toLowerCase();
    return name.endsWith(".html") || name.endsWith(".htm") || name.endsWith(".xhtml");
  }

  public static boolean isScriptTag(com.intellij.psi.xml.XmlTag tag) {
    return tag != null && "script".equalsIgnoreCase(tag.getLocalName());
  }
}
