// Stand-in for the host's printable hyperlink.
package com.intellij.execution.testframework;

import com.intellij.execution.filters.HyperlinkInfo;

/**
 * Prints itself through the printer's printHyperlink.
 */
public class HyperLink implements Printable {
  private final String myText;
  private final HyperlinkInfo myInfo;

  public HyperLink(String text, HyperlinkInfo info) {
    myText = text;
    myInfo = info;
  }

  @Override
  public void printOn(Printer printer) {
    printer.printHyperlink(myText, myInfo);
  }
}
