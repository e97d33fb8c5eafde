/*
 * Edits the persistent settings of a Jetty installation and adds a panel listing its config files.
 * When a valid home is chosen, the list is rebuilt from the installation's ini file and etc
 * folder; on reset, the saved paths are added as well. For versions without an ini file the panel
 * is disabled and empty. Toggling a file in the panel writes the active set straight back to the
 * ini file on disk. applyEditorTo stores every listed path, not only the active ones.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.javaee.oss.jetty.version.JettyVersionHandler;
import com.intellij.javaee.oss.server.JavaeePersistentDataEditor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ArrayUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;

public class JettyPersistentDataEditor extends JavaeePersistentDataEditor<JettyPersistentData> {
  private static final Logger LOG = Logger.getInstance("#" + JettyPersistentDataEditor.class.getName());
  private JettyConfigFilesEditor myConfigFilesEditor;
  /**
   * True while the base reset runs, so onHomeChanged, which that reset may fire, does not rebuild
   * the list before the saved paths are available.
   */
  private boolean myInResetEditor = false;

  public JettyPersistentDataEditor() {
    super(JettyIntegration.getInstance());
  }

  protected void onHomeChanged() {
    if (!myInResetEditor && isValidHomeSelected()) {
      updateConfigFilesEditor(Collections.<String>emptyList());
    }
  }

  /**
   * The collector scans the ini file, then the etc folder, then adds the extra paths, and finally
   * fills the editor. It receives an empty list in its constructor, so the extra paths arrive only
   * through addPaths.
   */
  private void updateConfigFilesEditor(List<String> additionalPaths) {
    final JettyConfigFilesEditor configFilesEditor = getConfigFilesEditor();
    boolean isEnabled = false;
    if (isValidHomeSelected()) {
      final JettyVersionHandler versionHandler = getVersionHandler();
      if (versionHandler.hasIniFile()) {
        isEnabled = true;
        final JettyConfigFilesCollector collector = new JettyConfigFilesCollector(getHome(), versionHandler, Collections.<String>emptyList());
        collector.scanIni();
        collector.scanEtc();
        collector.addPaths(additionalPaths);
        collector.updateEditor(configFilesEditor);
      }
    }
    configFilesEditor.setEnabled(isEnabled);
    if (!isEnabled) {
      configFilesEditor.setFiles(Collections.<JettyConfigFile>emptyList());
    }
  }

  protected void applyEditorTo(JettyPersistentData settings) {
    super.applyEditorTo(settings);
    final List<String> configFilePaths = new ArrayList<String>();
    for (JettyConfigFile configFile : getConfigFilesEditor().getFiles()) {
      configFilePaths.add(configFile.getPath());
    }
    settings.setConfigFilePaths(configFilePaths);
  }

  /**
   * The flag is cleared in finally, so an exception in the base reset cannot leave later home
   * changes ignored. The list is then rebuilt once, including the saved paths.
   */
  protected void resetEditorFrom(JettyPersistentData settings) {
    myInResetEditor = true;
    try {
      super.resetEditorFrom(settings);
    }
    finally {
      myInResetEditor = false;
    }
    updateConfigFilesEditor(settings.getConfigFilePaths());
  }

  private JettyConfigFilesEditor getConfigFilesEditor() {
    if (myConfigFilesEditor == null) {
      // Created lazily because createCustomPanel, reset and apply can each be the first to ask for
      // it. Every change in which files are active rewrites the ini file.
      myConfigFilesEditor = new JettyConfigFilesEditor() {
        protected void activeFilesSetChanged() {
          JettyPersistentDataEditor.this.saveIni();
        }
      };
    }
    return myConfigFilesEditor;
  }

  /**
   * Each path line of the existing ini is replaced by active paths taken in order, up to and
   * including the one matching it. Non-path lines are kept, and active paths never reached are
   * appended at the end. Example: active a, b, c with ini path lines b and x gives a, b for the
   * first line, then c for the second, so x is dropped.
   */
  private void saveIni() {
    final Set<String> activePaths = JettyConfigFile.getActivePaths(getConfigFilesEditor().getFiles());
    final List<String> iniLines = new ArrayList<String>();
    final Iterator<String> activePathIterator = activePaths.iterator();
    final JettyIniProcessor iniProcessor = new JettyIniProcessor(getHome()) {
      protected void processPathLine(String path) {
        final String localPath = FileUtil.toSystemIndependentName(path);
        while (activePathIterator.hasNext()) {
          final String activePath = activePathIterator.next();
          activePathIterator.remove();
          iniLines.add(FileUtil.toSystemIndependentName(activePath));
          if (activePath.equals(localPath)) return;
        }
      }

      protected void processNonPathLine(String iniLine) {
        iniLines.add(iniLine);
      }
    };
    iniProcessor.process();
    iniLines.addAll(activePaths);
    // A write failure is logged rather than rethrown, so the toggle that triggered it is not
    // undone.
    try {
      // Lines are joined with \n, and getBytes() encodes them with the platform default charset.
      FileUtil.writeToFile(iniProcessor.getIniFile(), StringUtil.join(ArrayUtil.toStringArray(iniLines), "\n").getBytes());
    }
    catch (IOException e) {
      LOG.error(e);
    }
  }

  protected JPanel createCustomPanel() {
    return getConfigFilesEditor().getMainPanel();
  }

  private JettyVersionHandler getVersionHandler() {
    return JettyServerModel.getVersionHandler(getVersion());
  }
}
