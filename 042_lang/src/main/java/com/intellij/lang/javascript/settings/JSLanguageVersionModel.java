package com.intellij.lang.javascript.settings;

import com.intellij.lang.javascript.dialects.JSLanguageLevel;

import javax.swing.DefaultComboBoxModel;

/**
 * The language levels the settings page offers, in declaration order.
 */
public class JSLanguageVersionModel extends DefaultComboBoxModel<JSLanguageLevel> {
  public JSLanguageVersionModel() {
    super(JSLanguageLevel.values());
  }

  @Override
  public JSLanguageLevel getSelectedItem() {
    return (JSLanguageLevel)super.getSelectedItem();
  }
}
