/*
 * A Swing form for a local GlassFish run's settings. resetEditorFrom copies the model's fields
 * into the widgets, applyEditorTo copies them back, and getEditor hands the panel to the
 * framework. The domain combo is editable, so a name not among the listed domains, such as a
 * folder path, can be typed in.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.javaee.oss.glassfish.GlassfishBundle;
import com.intellij.javaee.oss.server.JavaeeRunSettingsEditor;
import com.intellij.openapi.util.text.StringUtil;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Local run settings: the domain (one of the server's, or a folder typed in), the admin credentials, the virtual
 * server and whether sessions are preserved.
 */
class GlassfishLocalEditor extends JavaeeRunSettingsEditor<GlassfishLocalModel> {
  private final JComboBox myDomain = new JComboBox();
  private final JTextField myUsername = new JTextField();
  private final JPasswordField myPassword = new JPasswordField();
  private final JTextField myVirtualServer = new JTextField();
  /**
   * The '&' in the bundle text is removed so the checkbox does not show it.
   */
  private final JCheckBox myPreserve = new JCheckBox(GlassfishBundle.getText("GlassfishEditor.preserve").replace("&", ""));
  /**
   * Five rows of two cells: four label-field pairs, then the checkbox, which leaves the last cell
   * empty.
   */
  private final JPanel myPanel = new JPanel(new GridLayout(5, 2));

  GlassfishLocalEditor() {
    super(GlassfishIntegration.getInstance());
    myDomain.setEditable(true);
    myPanel.add(new JLabel(GlassfishBundle.getText("GlassfishLocalEditor.domain").replace("&", "")));
    myPanel.add(myDomain);
    myPanel.add(new JLabel("Username:"));
    myPanel.add(myUsername);
    myPanel.add(new JLabel("Password:"));
    myPanel.add(myPassword);
    myPanel.add(new JLabel("Virtual server:"));
    myPanel.add(myVirtualServer);
    myPanel.add(myPreserve);
  }

  JComboBox getDomainCombo() {
    return myDomain;
  }

  protected void resetEditorFrom(GlassfishLocalModel model) {
    // Clearing first keeps domains from piling up when the editor is reset more than once.
    myDomain.removeAllItems();
    for (String domain : model.getDomains()) myDomain.addItem(domain);
    // Set after the list is filled; on an editable combo this also shows a domain that is not in
    // the list, such as a typed path.
    myDomain.setSelectedItem(model.DOMAIN);
    myUsername.setText(model.USERNAME);
    myPassword.setText(model.PASSWORD);
    // A null virtual server shows as an empty field.
    myVirtualServer.setText(StringUtil.notNullize(model.VIRTUAL_SERVER));
    // The box keeps its stored value for GlassFish 2 but can only be changed for version 3 and
    // later.
    myPreserve.setEnabled(model.isGlassfish3Plus());
    myPreserve.setSelected(model.PRESERVE);
  }

  protected void applyEditorTo(GlassfishLocalModel model) {
    // Reads the editor's text rather than the selected item, so typed text that was not committed
    // is kept; trimming stops surrounding spaces from forming a different domain name.
    model.DOMAIN = String.valueOf(myDomain.getEditor().getItem()).trim();
    model.USERNAME = myUsername.getText();
    model.PASSWORD = new String(myPassword.getPassword());
    // Blank input becomes null, so an empty field means no virtual server, mirroring the
    // notNullize in resetEditorFrom.
    model.VIRTUAL_SERVER = StringUtil.nullize(myVirtualServer.getText().trim());
    model.PRESERVE = myPreserve.isSelected();
  }

  protected JComponent getEditor() {
    return myPanel;
  }
}
