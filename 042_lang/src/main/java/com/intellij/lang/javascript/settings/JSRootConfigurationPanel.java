/*
 * Builds the main JavaScript settings form. It holds a row with the language-level combo and an
 * HTML description of the chosen level, checkboxes for strict preference and type-based
 * completion, and the Flow section from FlowJSConfigurationPanel. Choosing a level in the combo
 * rewrites the description and shows the Flow section only for FLOW. Getters and setters map each
 * control to a value so a configurable can load and store them, and the combo field is
 * package-visible so the configurable can open its popup.
 */
package com.intellij.lang.javascript.settings;

import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.dialects.JSLanguageLevel;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.util.ui.FormBuilder;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSRootConfigurationPanel {

  JPanel myMainPanel;
  JComboBox myJSLanguageVersion;

  private JEditorPane myDescription;
  private JBCheckBox myPreferStrict;
  private JBCheckBox myOnlyTypeBasedCompletion;

  @NotNull
  private FlowJSConfigurationPanel myFlowSettings;

  public JSRootConfigurationPanel(@NotNull Project project) {
    final JLabel jsLanguageVersionLabel = new JLabel(JSBundle.message("js.language.version.label"));

    myJSLanguageVersion = new ComboBox(new JSLanguageVersionModel());

    myJSLanguageVersion.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        ComboBoxModel model = ((JComboBox)e.getSource()).getModel();
        // The instanceof check guards the cast to JSLanguageVersionModel, whose getSelectedItem
        // returns a typed level.
        if (model instanceof JSLanguageVersionModel) {
          JSLanguageVersionModel jsModel = (JSLanguageVersionModel)model;
          JSLanguageLevel level = jsModel.getSelectedItem();
          boolean isFlow = level == JSLanguageLevel.FLOW;
          // Every other level hides the Flow section, so switching away from FLOW removes it from
          // view.
          myFlowSettings.getPanel().setVisible(isFlow);
          updateDescription(level);
        }
      }
    });

    jsLanguageVersionLabel.setLabelFor(myJSLanguageVersion);

    myDescription = SwingHelper.createHtmlViewer(true, null, null, null);

    GridBagLayout gridBagLayout = new GridBagLayout();
    JPanel jsLanguageVersionPanel = new JPanel(gridBagLayout);
    GridBagConstraints bagConstraints = new GridBagConstraints();
    // Label and combo each get a 10-pixel right gap. A fresh constraints object per cell keeps
    // these insets separate from the description's fill and weight.
    bagConstraints.insets = JBUI.insetsRight(10);
    jsLanguageVersionPanel.add(jsLanguageVersionLabel, bagConstraints);
    bagConstraints = new GridBagConstraints();
    bagConstraints.insets = JBUI.insetsRight(10);
    jsLanguageVersionPanel.add(myJSLanguageVersion, bagConstraints);
    bagConstraints = new GridBagConstraints();
    bagConstraints.fill = GridBagConstraints.BOTH;
    // Weight 1 gives the description all the spare width, so the label and combo stay at their
    // preferred size.
    bagConstraints.weightx = 1.0f;
    jsLanguageVersionPanel.add(myDescription, bagConstraints);
    myPreferStrict = new JBCheckBox(JSBundle.message("settings.javascript.prefer.strict"));
    myOnlyTypeBasedCompletion = new JBCheckBox(JSBundle.message("settings.javascript.only.type.based.completion"));
    myOnlyTypeBasedCompletion.setToolTipText(JSBundle.message("settings.javascript.only.type.based.completion.tooptip"));

    myFlowSettings = new FlowJSConfigurationPanel(project);

    myMainPanel = FormBuilder.createFormBuilder()
      .setVerticalGap(8)
      .addComponent(jsLanguageVersionPanel)
      .addComponent(myPreferStrict)
      .addComponent(myOnlyTypeBasedCompletion)
      .addComponent(myFlowSettings.getPanel())
      .addComponentFillVertically(new JPanel(), 0)
      .getPanel();
  }

  public JPanel getPanel() {
    return myMainPanel;
  }

  @NotNull
  public JSLanguageLevel getLanguageLevel() {
    // The cast assumes the model only holds JSLanguageLevel values.
    return (JSLanguageLevel)myJSLanguageVersion.getModel().getSelectedItem();
  }

  public void setLanguageLevel(JSLanguageLevel level) {
    myJSLanguageVersion.getModel().setSelectedItem(level);
    // The description is refreshed directly here, not left to the combo's action listener.
    updateDescription(level);
  }

  public void setPreferStrict(boolean preferStrict) {
    myPreferStrict.setSelected(preferStrict);
  }

  public boolean isPreferStrict() {
    return myPreferStrict.isSelected();
  }

  public void setOnlyTypeBasedCompletion(boolean value) {
    myOnlyTypeBasedCompletion.setSelected(value);
  }

  public boolean getOnlyTypeBasedCompletion() {
    return myOnlyTypeBasedCompletion.isSelected();
  }

  private void updateDescription(@Nullable JSLanguageLevel level) {
    // A null level leaves the previous description text in place.
    if (level != null) {
      SwingHelper.setHtml(myDescription, level.getDescription(), null);
    }
  }

  @NotNull
  public FlowJSConfigurationPanel getFlowPanel() {
    return myFlowSettings;
  }
}
