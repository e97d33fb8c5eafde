/*
 * Collects the user's choices in Swing components and answers the settings interface straight from
 * them. The handler's showDialog hands the dialog back as settings only after it closes with OK.
 * The name field, visibility panel and two check boxes are stacked vertically. The scope and
 * parameter info come in from the caller and are passed back unchanged.
 */
package com.intellij.lang.javascript.refactoring.extractMethod;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.refactoring.ui.JSVisibilityPanel;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.psi.PsiFile;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The Extract Function dialog: the new function's name, visibility, whether it is static and whether it is written
 * as a function expression; its choices are the refactoring's settings.
 */
public class JSExtractFunctionDialog extends DialogWrapper implements JSExtractFunctionSettings {
  private final JSExtractFunctionHandler.ContextInfo myContextInfo;
  private final JSExtractFunctionHandler.IntroductionScope myScope;
  /**
   * The suggested name is extracted; getMethodName trims whatever the user leaves here.
   */
  private final JTextField myName = new JTextField("extracted");
  private final JSVisibilityPanel myVisibilityPanel = new JSVisibilityPanel();
  private final JCheckBox myStatic = new JCheckBox("Static");
  private final JCheckBox myDeclareAsFunctionExpression = new JCheckBox("Declare as function expression");

  public JSExtractFunctionDialog(PsiFile file, ExtractedFunctionSignatureGenerator signatureGenerator,
                                 JSExtractFunctionHandler.ContextInfo contextInfo, JSExtractFunctionHandler.IntroductionScope scope) {
    super(file.getProject());
    myContextInfo = contextInfo;
    myScope = scope;
    setTitle("Extract Function");
    // init builds the center panel, and the components it adds are created in their field
    // declarations, so they already exist when it runs.
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(myName);
    panel.add(myVisibilityPanel);
    panel.add(myStatic);
    panel.add(myDeclareAsFunctionExpression);
    return panel;
  }

  public JSVisibilityPanel getVisibilityPanel() {
    return myVisibilityPanel;
  }

  public JCheckBox getDeclareAsFunctionExpression() {
    return myDeclareAsFunctionExpression;
  }

  @Override
  public String getMethodName() {
    // Surrounding spaces are dropped, so "  foo " gives foo; an empty field gives an empty name.
    return myName.getText().trim();
  }

  @Override
  public JSAttributeList.AccessType getAccessType() {
    // The panel's visibility string must equal an AccessType constant name exactly, or
    // Enum.valueOf throws IllegalArgumentException.
    return JSAttributeList.AccessType.valueOf(myVisibilityPanel.getVisibility());
  }

  @Override
  public boolean makeFunctionExpression() {
    return myDeclareAsFunctionExpression.isSelected();
  }

  @Override
  public boolean makeStatic() {
    return myStatic.isSelected();
  }

  @Override
  public JSExtractFunctionHandler.IntroductionScope getIntroductionScope() {
    return myScope;
  }

  @Override
  public ParametersInfo getParametersInfo() {
    // These are the parameters found when the selection was analysed; the dialog offers no control
    // to change them.
    return myContextInfo.parametersInfo;
  }
}
