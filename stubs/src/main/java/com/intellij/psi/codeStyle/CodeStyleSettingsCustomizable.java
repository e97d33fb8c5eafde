// Stand-in for the host's code style options table contract: which options a page shows, under which titles; the option value lists.
package com.intellij.psi.codeStyle;

public interface CodeStyleSettingsCustomizable {
  String SPACES_AROUND_OPERATORS = "Around operators";
  String WRAPPING_KEEP = "Keep when reformatting";
  String[] WRAP_OPTIONS = {"Do not wrap", "Wrap if long", "Chop down if long", "Wrap always"};
  int[] WRAP_VALUES = {CommonCodeStyleSettings.DO_NOT_WRAP, CommonCodeStyleSettings.WRAP_AS_NEEDED,
                       CommonCodeStyleSettings.WRAP_ON_EVERY_ITEM, CommonCodeStyleSettings.WRAP_ALWAYS};

  void showStandardOptions(String... optionNames);

  void showCustomOption(Class<? extends CustomCodeStyleSettings> settingsClass, String fieldName, String title, String groupName, Object... options);

  void renameStandardOption(String fieldName, String newTitle);
}
