// Stand-in for the host's port spinner: a number field from 0 to 65535.
package com.intellij.ui;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class PortField extends JSpinner {
  public PortField(int value) {
    super(new SpinnerNumberModel(value, 0, 65535, 1));
  }

  public int getNumber() {
    return ((Number)getValue()).intValue();
  }

  public void setNumber(int number) {
    setValue(number);
  }
}
