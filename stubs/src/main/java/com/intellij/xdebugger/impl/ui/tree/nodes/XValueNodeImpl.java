// Stand-in for the host debugger's value node: the text of a value's presentation.
package com.intellij.xdebugger.impl.ui.tree.nodes;

import com.intellij.ui.SimpleColoredText;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.xdebugger.frame.presentation.XValuePresentation;

public class XValueNodeImpl {
  /** Appends " = " and the rendered value to the text. */
  public static void buildText(XValuePresentation presentation, SimpleColoredText text) {
    text.append(" = ", SimpleTextAttributes.REGULAR_ATTRIBUTES);
    presentation.renderValue(new XValuePresentation.XValueTextRenderer() {
      @Override
      public void renderValue(String value) {
        text.append(value, SimpleTextAttributes.REGULAR_ATTRIBUTES);
      }

      @Override
      public void renderSpecialSymbol(String symbol) {
        text.append(symbol, SimpleTextAttributes.REGULAR_ATTRIBUTES);
      }
    });
  }
}
