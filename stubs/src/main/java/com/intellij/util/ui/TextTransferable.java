// Stand-in for the host's clipboard text that also offers itself as HTML: plain text only.
package com.intellij.util.ui;

import java.awt.datatransfer.StringSelection;

public class TextTransferable extends StringSelection {
  public TextTransferable(String data) {
    super(data);
  }
}
