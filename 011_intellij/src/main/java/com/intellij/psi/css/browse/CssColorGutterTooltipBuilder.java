package com.intellij.psi.css.browse;

import com.intellij.psi.css.impl.util.CssPsiColorUtil;

import java.awt.Color;

/** The HTML tooltip of a colour swatch: one row per colour property of a shorthand, with a sample of its colour. */
public class CssColorGutterTooltipBuilder {
  private final StringBuilder myBuilder = new StringBuilder();

  public CssColorGutterTooltipBuilder startColorPreviewCode() {
    myBuilder.append("<html><body><table>");
    return this;
  }

  public CssColorGutterTooltipBuilder appendOneColoredProperty(String property, Color color) {
    String hex = CssPsiColorUtil.toHexColor(color);
    myBuilder.append("<tr><td>").append(property).append(":</td><td style=\"background-color: ").append(hex)
      .append("\">&nbsp;&nbsp;&nbsp;&nbsp;</td><td>").append(hex).append("</td></tr>");
    return this;
  }

  public CssColorGutterTooltipBuilder finishColorPreviewCode() {
    myBuilder.append("</table></body></html>");
    return this;
  }

  public String build() {
    return myBuilder.toString();
  }
}
