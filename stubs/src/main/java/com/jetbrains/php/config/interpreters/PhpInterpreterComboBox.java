// Stand-in for the PHP plug-in's interpreter chooser: a combo of the configured interpreters' names (those whose SDK data the condition accepts) with a button.
package com.jetbrains.php.config.interpreters;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.util.Condition;

import javax.swing.JComboBox;

public class PhpInterpreterComboBox extends ComponentWithBrowseButton<JComboBox<String>> implements Disposable {
  private final Condition<PhpSdkAdditionalData> myCondition;

  public PhpInterpreterComboBox(Condition<PhpSdkAdditionalData> condition) {
    super(new JComboBox<>(), null);
    myCondition = condition;
  }

  public JComboBox<String> getComboBox() {
    return getChildComponent();
  }

  /** Lists the interpreters again and selects the one of the name. */
  public void reset(String selectedName) {
    getComboBox().removeAllItems();
    for (PhpInterpreter interpreter : PhpInterpretersManager.getInstance().getInterpreters()) {
      if (myCondition.value(interpreter.getPhpSdkAdditionalData())) getComboBox().addItem(interpreter.getName());
    }
    getComboBox().setSelectedItem(selectedName);
  }

  public String getSelectedItemName() {
    return (String)getComboBox().getSelectedItem();
  }

  @Override
  public void dispose() {
  }
}
