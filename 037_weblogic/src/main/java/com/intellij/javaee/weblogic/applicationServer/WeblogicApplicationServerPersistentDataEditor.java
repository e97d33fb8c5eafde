/*
 * Lets the user pick a WebLogic version for a server home. The version combo box is filled from
 * the installation found at the current home, and choosing an item writes its name back through
 * setVersion. resetEditorFrom reselects the stored version after the base class loads the
 * settings, and detectVersion rebuilds the list. The myInVersionDetect flag is shared between the
 * item listener and detectVersion. It stops the combo's own change events from calling setVersion
 * while the list is rebuilt. Both methods use myCbVersion, which is only assigned in
 * createVersionComponent.
 */
package com.intellij.javaee.weblogic.applicationServer;

import com.intellij.javaee.oss.server.JavaeePersistentData;
import com.intellij.javaee.oss.server.JavaeePersistentDataEditor;
import com.intellij.javaee.weblogic.WeblogicBundle;
import com.intellij.javaee.weblogic.appServerIntegration.WeblogicIntegration;
import com.intellij.javaee.weblogic.beaInstallation.BeaVersion;
import com.intellij.javaee.weblogic.beaInstallation.WeblogicInstallationWrapper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WeblogicApplicationServerPersistentDataEditor extends JavaeePersistentDataEditor<JavaeePersistentData> {
  private JComboBox myCbVersion;
  /**
   * True only while detectVersion runs, so clearing and refilling the combo does not push
   * intermediate selections into the settings.
   */
  private boolean myInVersionDetect = false;

  public WeblogicApplicationServerPersistentDataEditor() {
    super(WeblogicIntegration.getInstance());
  }

  @Override
  protected void resetEditorFrom(JavaeePersistentData settings) {
    super.resetEditorFrom(settings);
    WeblogicInstallationWrapper i = createInstallationWrapper();
    // An unknown stored name gives null here, which clears the combo's selection; an invalid home
    // leaves the combo untouched.
    if (i.isValid()) myCbVersion.setSelectedItem(i.getVersionByName(settings.VERSION));
  }

  protected JPanel createCustomPanel() {
    JPanel customPanel = new JPanel(new GridBagLayout());

    customPanel.add(new JLabel(WeblogicBundle.message("label.text.please.note.that.weblogic.versions.prior.to.9.0.are.not.supported")),
                    new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 1, 1,
                                           GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                           new Insets(0, 0, 0, 0), 0, 0));
    return customPanel;
  }

  private WeblogicInstallationWrapper createInstallationWrapper() {
    // A new wrapper per call picks up the home as currently entered, while BeaInstallation still
    // reuses its cached instance for a known home.
    return new WeblogicInstallationWrapper(getHome());
  }

  protected VersionContribution createVersionContribution() {
    return new VersionContribution() {
      public JComponent createVersionComponent() {
        myCbVersion = new JComboBox();
        // The prototype fixes the combo's width regardless of the version names loaded later.
        myCbVersion.setPrototypeDisplayValue("##########################");
        myCbVersion.addItemListener(new ItemListener() {
          public void itemStateChanged(final ItemEvent e) {
            if (myInVersionDetect) return;
            final BeaVersion version = (BeaVersion)myCbVersion.getSelectedItem();
            // A null selection is passed on as a null version rather than failing on getName.
            WeblogicApplicationServerPersistentDataEditor.this.setVersion(version == null ? null : version.getName());
          }
        });
        return myCbVersion;
      }

      public String detectVersion() {
        myInVersionDetect = true;
        try {
          WeblogicInstallationWrapper i = createInstallationWrapper();

          //Preserve the version selected by user
          final Object oldItem = myCbVersion.getSelectedItem();

          // Items are cleared before the validity check, so an invalid home leaves an empty combo
          // and returns null.
          myCbVersion.removeAllItems();

          if (!i.isValid()) return null;

          final BeaVersion[] versions = i.getVersions();
          BeaVersion versionToSelect = null;
          for (final BeaVersion version : versions) {
            myCbVersion.addItem(version);
            // The first version is the default, and a later one equal to the old selection
            // replaces it: for versions A, B, C with B previously selected, A is taken, then B,
            // and C is skipped.
            if (versionToSelect == null || version.equals(oldItem)) {
              versionToSelect = version;
            }
          }
          myCbVersion.setSelectedItem(versionToSelect);
          return versionToSelect == null ? null : versionToSelect.getName();
        }
        finally {
          // The flag is reset in finally so the listener works again even if reading versions
          // throws.
          myInVersionDetect = false;
        }
      }
    };
  }
}
