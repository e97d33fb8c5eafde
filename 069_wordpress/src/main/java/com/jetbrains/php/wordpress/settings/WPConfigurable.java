/*
 * Settings page for WordPress support: a checkbox switches the integration on and off and enables
 * or disables an embedded WPSettingsPanel that holds the remaining options. The constructor builds
 * the form, embeds the panel and syncs its enabled state. reset copies WPDataService values into
 * the controls and isModified compares the controls with them. apply writes a fresh State back
 * through setState, which notifies listeners when something changed.
 */
package com.jetbrains.php.wordpress.settings;

import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.project.Project;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.php.wordpress.WPBundle;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WPConfigurable implements SearchableConfigurable {
  /**
   * Protected, like mySettingsForm, so that a subclass can preset the controls in reset, as the
   * detection notification does.
   */
  protected JBCheckBox myEnabledCheckBox;
  private JPanel myWPSettingsPlaceholder;
  private JPanel myMainPanel;
  private final WPDataService myService;
  protected final WPSettingsPanel mySettingsForm;

  public WPConfigurable(Project project) {
    // Must run first, because it creates the checkbox and the placeholder that the following lines
    // use.
    $$$setupUI$$$();
    myService = WPDataService.getInstance(project);

    mySettingsForm = new WPSettingsPanel(project, true);
    myWPSettingsPlaceholder.add(mySettingsForm.createMainPanel(), BorderLayout.CENTER);

    myEnabledCheckBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        updateSettingsPanelEnabled();
      }
    });
    // Called once here so the panel's initial enabled state matches the checkbox before any click.
    updateSettingsPanelEnabled();
  }

  protected void updateSettingsPanelEnabled() {
    // Enables or disables the settings panel and all its child components so they follow the
    // checkbox.
    UIUtil.setEnabled(mySettingsForm.createMainPanel(), myEnabledCheckBox.isSelected(), true);
  }

  @Nls
  @Override
  public String getDisplayName() {
    return WPBundle.message("wp.title");
  }

  @Nullable
  @Override
  public String getHelpTopic() {
    return null;
  }

  @Nullable
  @Override
  public JComponent createComponent() {
    return myMainPanel;
  }

  @Override
  public boolean isModified() {
    // The checkbox is compared separately because the form compares only its own fields.
    if (myService.isEnabled() != myEnabledCheckBox.isSelected()) return true;

    return mySettingsForm.isModified(myService);
  }

  @Override
  public void apply() throws ConfigurationException {
    // A new State starts with default values, so any field that neither this method nor the form's
    // apply sets is stored as its default.
    WPDataService.State state = new WPDataService.State();
    state.setEnabled(myEnabledCheckBox.isSelected());
    mySettingsForm.apply(state);
    myService.setState(state);
  }

  @Override
  public void reset() {
    myEnabledCheckBox.setSelected(myService.isEnabled());
    mySettingsForm.reset(myService);

    updateSettingsPanelEnabled();
  }

  @Override
  public void disposeUIResources() {
  }

  @NotNull
  @Override
  public String getId() {
    // Stable identifier that SearchableConfigurable requires for this page.
    return "php.wordpress.base.configurable";
  }

  @Nullable
  @Override
  public Runnable enableSearch(String option) {
    return null;
  }

  // Form layout: the enable check box, the settings placeholder and a bottom spacer
  private void $$$setupUI$$$() {
    JPanel mainPanel = new JPanel();
    myMainPanel = mainPanel;
    // Three rows in one column: the checkbox on row 0, the placeholder on row 1 and the spacer on
    // row 2.
    mainPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));

    JBCheckBox enabledCheckBox = new JBCheckBox();
    myEnabledCheckBox = enabledCheckBox;
    $$$loadButtonText$$$(enabledCheckBox,
                         ResourceBundle.getBundle("messages/WordPressBundle").getString("wp.configurable.enable.w.p.integration"));
    mainPanel.add(enabledCheckBox, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    mainPanel.add(new Spacer(), new GridConstraints(2, 0, 1, 1, 0, 2, 1, 6, null, null, null));

    JPanel placeholder = new JPanel();
    myWPSettingsPlaceholder = placeholder;
    placeholder.setLayout(new BorderLayout(0, 0));
    mainPanel.add(placeholder, new GridConstraints(1, 0, 1, 1, 0, 3, 3, 3, null, null, null, 1));
  }

  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }

  // Strips '&' markers from the text and uses the first marked character as the mnemonic
  private void $$$loadButtonText$$$(AbstractButton button, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    // Example: "&Enable" gives the text "Enable" with mnemonic E at index 0; "A&&B" gives "A&B"
    // with no mnemonic; a trailing & is dropped.
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    button.setText(result.toString());
    if (haveMnemonic) {
      button.setMnemonic(mnemonic);
      button.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }
}
