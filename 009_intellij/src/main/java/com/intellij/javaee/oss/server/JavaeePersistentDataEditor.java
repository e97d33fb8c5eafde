package com.intellij.javaee.oss.server;

import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentDataEditor;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The settings page of a configured server of an open-source integration: its home folder, the version the
 * integration finds there (a home where it finds none is not valid) and the subclass's own panel.
 */
public abstract class JavaeePersistentDataEditor<T extends JavaeePersistentData> extends ApplicationServerPersistentDataEditor<T> {
  private final JavaeeIntegration myIntegration;
  private final JTextField myHomeField = new JTextField();
  private final JLabel myVersionLabel = new JLabel();
  private String myVersion;
  private VersionContribution myVersionContribution;
  private JComponent myVersionComponent;

  protected JavaeePersistentDataEditor(JavaeeIntegration integration) {
    myIntegration = integration;
    myHomeField.getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        homeChanged();
      }

      public void removeUpdate(DocumentEvent e) {
        homeChanged();
      }

      public void changedUpdate(DocumentEvent e) {
        homeChanged();
      }
    });
  }

  private void homeChanged() {
    try {
      myVersion = getVersionComponent() != myVersionLabel ? myVersionContribution.detectVersion()
                  : getHome().isEmpty() ? null : myIntegration.getServerVersion(getHome());
    }
    catch (Exception e) {
      myVersion = null;
    }
    myVersionLabel.setText(myVersion == null ? "" : myVersion);
    onHomeChanged();
  }

  /** The subclass's own version component where it has one (its contribution), else the label of the version found. */
  private JComponent getVersionComponent() {
    if (myVersionComponent == null) {
      myVersionContribution = createVersionContribution();
      myVersionComponent = myVersionContribution == null ? myVersionLabel : myVersionContribution.createVersionComponent();
    }
    return myVersionComponent;
  }

  /** Where the subclass shows and detects the version itself; none by default. */
  protected VersionContribution createVersionContribution() {
    return null;
  }

  /** The version the subclass's component chose. */
  protected void setVersion(String version) {
    myVersion = version;
  }

  /** Called after the home (and the version found there) changed. */
  protected void onHomeChanged() {
  }

  public String getHome() {
    return myHomeField.getText().trim();
  }

  public String getVersion() {
    return myVersion;
  }

  protected boolean isValidHomeSelected() {
    return myVersion != null;
  }

  protected void resetEditorFrom(T settings) {
    myHomeField.setText(settings.HOME);
  }

  protected void applyEditorTo(T settings) {
    settings.HOME = getHome();
    settings.VERSION = myVersion == null ? "" : myVersion;
  }

  protected JComponent createEditor() {
    JPanel home = new JPanel(new BorderLayout());
    home.add(myHomeField, BorderLayout.CENTER);
    home.add(getVersionComponent(), BorderLayout.EAST);
    JPanel result = new JPanel(new BorderLayout());
    result.add(home, BorderLayout.NORTH);
    JPanel custom = createCustomPanel();
    if (custom != null) result.add(custom, BorderLayout.CENTER);
    return result;
  }

  /** The subclass's own settings, below the home; none by default. */
  protected JPanel createCustomPanel() {
    return null;
  }

  protected interface VersionContribution {
    JComponent createVersionComponent();

    /** The version found at the editor's home; null where none is. */
    String detectVersion();
  }
}
