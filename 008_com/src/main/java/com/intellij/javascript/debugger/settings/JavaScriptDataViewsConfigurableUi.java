/*
 * Swing settings form for JavaScript debugger data views: four checkboxes and a sorted, editable
 * list of property names. reset copies JavaScriptDebuggerSettings into the widgets, isModified
 * compares widgets with settings, and apply writes them back and calls onSettingsChanged. Two
 * listeners keep dependent controls in step. The user-defined-functions-only box is cleared and
 * disabled while show functions is off. The property list panel is enabled only while the
 * alternative object view box is ticked. The constructor builds the layout first because every
 * widget field is assigned there.
 */
package com.intellij.javascript.debugger.settings;

import com.intellij.javascript.debugger.JSDebuggerBundle;
import com.intellij.openapi.options.ConfigurableUi;
import com.intellij.openapi.ui.Messages;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.GuiUtils;
import com.intellij.ui.SortedListModel;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.components.JBList;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

class JavaScriptDataViewsConfigurableUi implements ConfigurableUi<JavaScriptDebuggerSettings> {
  private JPanel panel;
  private JCheckBox myShowFunctionsCheckBox;
  private JCheckBox myShowDomPropertiesCheckbox;
  private JCheckBox myShowUserDefinedFunctionsOnlyCheckbox;
  private JCheckBox myEnableAlternativeObjectView;
  private JPanel propertiesPanel;

  /**
   * Keeps names sorted case-insensitively; created in createUIComponents before the layout uses
   * it.
   */
  private SortedListModel<String> propertiesListModel;

  public JavaScriptDataViewsConfigurableUi() {
    // Must come before adding listeners, since the checkbox fields are null until the layout
    // assigns them.
    $$$setupUI$$$();
    myShowFunctionsCheckBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        updateShowUserDefinedFunctionsCheckbox();
      }
    });
    myEnableAlternativeObjectView.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        updatePropertiesListPanel();
      }
    });
  }

  @NotNull
  @Override
  public JComponent getComponent() {
    return panel;
  }

  @Override
  public boolean isModified(@NotNull JavaScriptDebuggerSettings settings) {
    CustomObjectPresentationState objectPresentation = settings.getObjectPresentation();

    // The list check compares the model's sorted items with the stored list by equals. A stored
    // ["name", "id"] against the model's ["id", "name"] therefore counts as modified even though
    // the contents match.
    return myShowFunctionsCheckBox.isSelected() != settings.isShowFunctions() ||
           myShowUserDefinedFunctionsOnlyCheckbox.isSelected() != settings.isShowUserDefinedFunctionsOnly() ||
           myShowDomPropertiesCheckbox.isSelected() != settings.isShowDOMProperties() ||
           myEnableAlternativeObjectView.isSelected() != objectPresentation.isEnabled() ||
           (!propertiesListModel.getItems().equals(objectPresentation.getPropertiesToShow()));
  }

  @Override
  public void apply(@NotNull JavaScriptDebuggerSettings settings) {
    CustomObjectPresentationState objectPresentation = settings.getObjectPresentation();
    objectPresentation.setEnabled(myEnableAlternativeObjectView.isSelected());
    // Stores the model's item list, so the saved order is the sorted one.
    objectPresentation.setPropertiesToShow(propertiesListModel.getItems());

    settings.setShowFunctions(myShowFunctionsCheckBox.isSelected());
    settings.setShowDOMProperties(myShowDomPropertiesCheckbox.isSelected());
    settings.setShowUserDefinedFunctionsOnly(myShowUserDefinedFunctionsOnlyCheckbox.isSelected());

    JavaScriptDebuggerSettings.onSettingsChanged(true, false);
  }

  @Override
  public void reset(@NotNull final JavaScriptDebuggerSettings settings) {
    myShowFunctionsCheckBox.setSelected(settings.isShowFunctions());
    myShowUserDefinedFunctionsOnlyCheckbox.setSelected(settings.isShowUserDefinedFunctionsOnly());
    myShowDomPropertiesCheckbox.setSelected(settings.isShowDOMProperties());
    // Runs after the show-functions box is set. With show functions off, it clears the
    // user-defined box even if the stored value is true, and isModified then reports a change.
    updateShowUserDefinedFunctionsCheckbox();

    CustomObjectPresentationState objectPresentation = settings.getObjectPresentation();
    myEnableAlternativeObjectView.setSelected(objectPresentation.isEnabled());
    // Replaces the model's contents; the model re-sorts them with its comparator.
    propertiesListModel.setAll(objectPresentation.getPropertiesToShow());
    updatePropertiesListPanel();
  }

  private void updatePropertiesListPanel() {
    // Enables or disables every child of the decorated panel, so the list and its toolbar buttons
    // follow the checkbox together.
    GuiUtils.enableChildren(myEnableAlternativeObjectView.isSelected(), propertiesPanel);
  }

  private void updateShowUserDefinedFunctionsCheckbox() {
    final boolean showFunctions = myShowFunctionsCheckBox.isSelected();
    // Unticks the box before disabling it, so a disabled box never stays selected.
    if (!showFunctions) {
      myShowUserDefinedFunctionsOnlyCheckbox.setSelected(false);
    }
    myShowUserDefinedFunctionsOnlyCheckbox.setEnabled(showFunctions);
  }

  private void createUIComponents() {
    final JBList list = new JBList();
    // For example, "Name" and "id" are listed as id, Name.
    propertiesListModel =  new SortedListModel<String>(String.CASE_INSENSITIVE_ORDER);
    list.setModel(propertiesListModel);
    // Up and down actions are disabled because the sorted model sets the order.
    propertiesPanel = ToolbarDecorator.createDecorator(list)
      .setAddAction(new AnActionButtonRunnable() {
        @Override
        public void run(final AnActionButton button) {
          String name = Messages
            .showInputDialog(panel, JSDebuggerBundle.message("label.text.specify.property.name"), JSDebuggerBundle.message("dialog.title.add.property"), null);
          // The dialog returns null on cancel, and only a non-null answer is added.
          if (name != null) {
            propertiesListModel.add(name);
          }
        }
      }).disableUpAction().disableDownAction().createPanel();
  }

  // Builds the form layout
  private void $$$setupUI$$$() {
    createUIComponents();
    JPanel rootPanel = new JPanel();
    panel = rootPanel;
    // A single-column grid of six rows: DOM properties, show functions, user-defined only,
    // alternative view, property list, then a spacer.
    rootPanel.setLayout(new GridLayoutManager(6, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    // Vertical size policy 6 lets the spacer grow and take up leftover height, keeping the
    // controls packed at the top.
    rootPanel.add(new Spacer(), new GridConstraints(5, 0, 1, 1, 0, 2, 1, 6, null, null, null));

    JCheckBox showFunctionsBox = new JCheckBox();
    myShowFunctionsCheckBox = showFunctionsBox;
    $$$loadButtonText$$$(showFunctionsBox, ResourceBundle.getBundle("messages/JSDebuggerBundle").getString("checkbox.text.show.functions"));
    rootPanel.add(showFunctionsBox, new GridConstraints(1, 0, 1, 1, 8, 0, 3, 0, null, null, null));

    JCheckBox showDomPropertiesBox = new JCheckBox();
    myShowDomPropertiesCheckbox = showDomPropertiesBox;
    $$$loadButtonText$$$(showDomPropertiesBox, ResourceBundle.getBundle("messages/JSDebuggerBundle").getString("checkbox.text.show.dom.properties"));
    rootPanel.add(showDomPropertiesBox, new GridConstraints(0, 0, 1, 1, 8, 0, 3, 0, null, null, null));

    JCheckBox userDefinedFunctionsOnlyBox = new JCheckBox();
    myShowUserDefinedFunctionsOnlyCheckbox = userDefinedFunctionsOnlyBox;
    $$$loadButtonText$$$(userDefinedFunctionsOnlyBox,
                         ResourceBundle.getBundle("messages/JSDebuggerBundle").getString("checkbox.text.show.only.user.defined.functions"));
    // The trailing 2 is an indent that places this box under show functions.
    rootPanel.add(userDefinedFunctionsOnlyBox, new GridConstraints(2, 0, 1, 1, 8, 0, 3, 0, null, null, null, 2));

    JCheckBox alternativeObjectViewBox = new JCheckBox();
    myEnableAlternativeObjectView = alternativeObjectViewBox;
    $$$loadButtonText$$$(alternativeObjectViewBox,
                         ResourceBundle.getBundle("messages/JSDebuggerBundle").getString("checkbox.text.show.the.following.properties.for.object.node"));
    rootPanel.add(alternativeObjectViewBox, new GridConstraints(3, 0, 1, 1, 8, 0, 3, 0, null, null, null));

    // Fill 3 with growable size policies lets the list panel stretch both ways.
    rootPanel.add(propertiesPanel, new GridConstraints(4, 0, 1, 1, 0, 3, 3, 3, null, null, null));
  }

  public JComponent $$$getRootComponent$$$() {
    return panel;
  }

  // Sets the button text, treating the first single '&' as the mnemonic marker and "&&" as a literal '&'
  private void $$$loadButtonText$$$(AbstractButton button, String text) {
    // Traces: "Show &DOM" gives text "Show DOM" with mnemonic 'D' at index 5. "A&&B" gives "A&B"
    // with no mnemonic. A trailing '&' is dropped. After the first mnemonic, a later "&x" just
    // yields "x".
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int index = 0; index < text.length(); index++) {
      if (text.charAt(index) == '&') {
        index++;
        if (index == text.length()) {
          break;
        }
        if (!haveMnemonic && text.charAt(index) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(index);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(index));
    }
    button.setText(result.toString());
    if (haveMnemonic) {
      button.setMnemonic(mnemonic);
      button.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }
}
