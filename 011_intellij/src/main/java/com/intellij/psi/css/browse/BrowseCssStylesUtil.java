package com.intellij.psi.css.browse;

import com.intellij.psi.xml.XmlTag;

/** How a tag shows in the applied-styles window: its name with its id and classes, as in a selector. */
public class BrowseCssStylesUtil {
  private BrowseCssStylesUtil() {
  }

  public static String getFormattedName(XmlTag tag) {
    if (tag == null) return "";
    StringBuilder sb = new StringBuilder(String.valueOf(tag.getName()));
    String id = tag.getAttributeValue("id");
    if (id != null && !id.trim().isEmpty()) sb.append('#').append(id.trim());
    String classes = tag.getAttributeValue("class");
    if (classes != null) {
      for (String cls : classes.trim().split("\\s+")) {
        if (!cls.isEmpty()) sb.append('.').append(cls);
      }
    }
    return sb.toString();
  }
}
