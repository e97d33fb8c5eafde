// Stand-in for the host's per-language common code style settings: keeps the indent options it creates.
package com.intellij.psi.codeStyle;

import com.intellij.lang.Language;

public class CommonCodeStyleSettings {
  private IndentOptions myIndentOptions;
  public boolean INDENT_CASE_FROM_SWITCH;

  public CommonCodeStyleSettings(Language language) {
  }

  /** Creates this language's own indent options and returns them for adjusting. */
  public IndentOptions initIndentOptions() {
    myIndentOptions = new IndentOptions();
    return myIndentOptions;
  }

  public IndentOptions getIndentOptions() {
    return myIndentOptions;
  }

  public static class IndentOptions {
    public int INDENT_SIZE;
    public int CONTINUATION_INDENT_SIZE;
    public int TAB_SIZE;
    public boolean USE_TAB_CHARACTER;
    public boolean SMART_TABS;
  }
}
