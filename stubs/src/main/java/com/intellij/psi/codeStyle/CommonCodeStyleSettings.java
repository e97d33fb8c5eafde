// Stand-in for the host's per-language common code style settings: keeps the indent options it creates.
package com.intellij.psi.codeStyle;

import com.intellij.lang.Language;

public class CommonCodeStyleSettings {
  private IndentOptions myIndentOptions;
  public boolean INDENT_CASE_FROM_SWITCH;
  public boolean KEEP_LINE_BREAKS = true;
  public int KEEP_BLANK_LINES_IN_CODE = 2;
  public boolean KEEP_FIRST_COLUMN_COMMENT = true;
  public boolean SPACE_AFTER_COMMA = true;
  public boolean SPACE_BEFORE_COMMA;
  public boolean SPACE_BEFORE_METHOD_CALL_PARENTHESES;
  public boolean SPACE_BEFORE_METHOD_PARENTHESES;
  public boolean SPACE_WITHIN_METHOD_CALL_PARENTHESES;
  public boolean SPACE_WITHIN_METHOD_PARENTHESES;
  public boolean SPACE_WITHIN_PARENTHESES;

  public static final int DO_NOT_WRAP = 0;
  public static final int WRAP_AS_NEEDED = 1;
  public static final int WRAP_ALWAYS = 2;
  public static final int WRAP_ON_EVERY_ITEM = 4;

  /**
   * The language is dropped here, while the platform's settings keep it.
   */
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
    /**
     * These sizes start at 0 here, where the platform's indent options start at 4, 8 and 4.
     */
    public int INDENT_SIZE;
    public int CONTINUATION_INDENT_SIZE;
    public int TAB_SIZE;
    public boolean USE_TAB_CHARACTER;
    public boolean SMART_TABS;
  }
}
