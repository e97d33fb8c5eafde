// Stand-in for the host's code insight settings: the paste reformatting choice, left at its plain value (no reformatting of whole blocks).
package com.intellij.codeInsight;

public class CodeInsightSettings {
  public static final int REFORMAT_BLOCK = 4;
  private static final CodeInsightSettings ourInstance = new CodeInsightSettings();

  public int REFORMAT_ON_PASTE;

  public static CodeInsightSettings getInstance() {
    return ourInstance;
  }
}
