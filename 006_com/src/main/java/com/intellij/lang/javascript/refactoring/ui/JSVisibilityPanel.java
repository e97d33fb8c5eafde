package com.intellij.lang.javascript.refactoring.ui;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The visibility choice of a refactoring dialog: one button per access type, public always offered; the visibility
 * is the chosen access type's name.
 */
public class JSVisibilityPanel extends JPanel {
  private final Map<JSAttributeList.AccessType, JRadioButton> myButtons = new LinkedHashMap<JSAttributeList.AccessType, JRadioButton>();

  public JSVisibilityPanel() {
    super(new GridLayout(0, 1));
    ButtonGroup group = new ButtonGroup();
    for (JSAttributeList.AccessType type : new JSAttributeList.AccessType[]{JSAttributeList.AccessType.PUBLIC, JSAttributeList.AccessType.PROTECTED,
      JSAttributeList.AccessType.PACKAGE_LOCAL, JSAttributeList.AccessType.PRIVATE}) {
      JRadioButton button = new JRadioButton(type.name().toLowerCase().replace('_', ' '));
      group.add(button);
      add(button);
      myButtons.put(type, button);
    }
    setVisibility(JSAttributeList.AccessType.PRIVATE.name());
  }

  /**
   * Which access types beside public are offered: protected, package-local, private; the last two flags (a namespace
   * and no modifier at all) are choices this panel does not have.
   */
  public void configureOptions(boolean protectedVisible, boolean packageLocalVisible, boolean privateVisible, boolean namespaceVisible,
                               boolean noModifierVisible) {
    myButtons.get(JSAttributeList.AccessType.PROTECTED).setVisible(protectedVisible);
    myButtons.get(JSAttributeList.AccessType.PACKAGE_LOCAL).setVisible(packageLocalVisible);
    myButtons.get(JSAttributeList.AccessType.PRIVATE).setVisible(privateVisible);
    if (!privateVisible && myButtons.get(JSAttributeList.AccessType.PRIVATE).isSelected()) {
      setVisibility(JSAttributeList.AccessType.PUBLIC.name());
    }
  }

  public String getVisibility() {
    for (Map.Entry<JSAttributeList.AccessType, JRadioButton> entry : myButtons.entrySet()) {
      if (entry.getValue().isSelected()) return entry.getKey().name();
    }
    return JSAttributeList.AccessType.PUBLIC.name();
  }

  public void setVisibility(String visibility) {
    myButtons.get(JSAttributeList.AccessType.valueOf(visibility)).setSelected(true);
  }
}
