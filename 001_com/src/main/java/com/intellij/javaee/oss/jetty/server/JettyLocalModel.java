/*
 * Holds the settings of a locally installed Jetty server: a list of Jetty config files, a folder
 * for temporary per-session contexts, and helpers that copy or delete deployed files. Deployment
 * calls first resolve a target folder under the server home from the deploy target. They then copy
 * or delete the artifact there under its own file name. The config-file list moves to and from a
 * JettyLocalModelData bean through readFromData and writeToData, which the base class uses for XML
 * persistence. The HTTP port is read from the installation's own config through JettyPortConfig,
 * not detected.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.util.xmlb.annotations.AbstractCollection;
import com.intellij.util.xmlb.annotations.Tag;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JettyLocalModel extends JettyServerModel<JettyLocalModel.JettyLocalModelData> {
  private static final Logger LOG = Logger.getInstance("#" + JettyLocalModel.class.getName());

  /**
   * Returns a new, already active entry for etc/jetty-jmx.xml with separators in the platform's
   * form, so each caller gets its own mutable object.
   */
  public static JettyConfigFile createJmxConfigFile() {
    JettyConfigFile result = new JettyConfigFile(FileUtil.toSystemDependentName("etc/jetty-jmx.xml"));
    result.setActive(true);
    return result;
  }

  /**
   * Wrapped in an ArrayList so the default list can be changed later; Collections.singletonList on
   * its own is immutable.
   */
  private static List<JettyConfigFile> createDefaultConfigFiles() {
    return new ArrayList<JettyConfigFile>(Collections.singletonList(createJmxConfigFile()));
  }

  private List<JettyConfigFile> myConfigFiles = createDefaultConfigFiles();
  private File mySessionTemporalContextsFolder;

  public SettingsEditor<CommonModel> getEditor() {
    return new JettyLocalEditor();
  }

  /**
   * Resolves the deploy target's sub-folder under the server home. When that folder does not exist
   * it logs an error and returns null, which the instance transferFile and deleteFile turn into
   * false.
   */
  private File getDeployDestinationFolder(JettyDeployTarget deployTarget) {
    final File targetDir = new File(getHome(), deployTarget.getLocalHomeSubFolder());
    if (!targetDir.exists()) {
      LOG.error("Can't find target folder: " + targetDir.getAbsolutePath());
      return null;
    }
    return targetDir;
  }

  private static File getDestinationFile(File sourceFile, File destinationFolder) {
    return new File(destinationFolder, sourceFile.getName());
  }

  /**
   * Copies a file or a whole directory into destinationFolder under the source's own name, e.g.
   * /tmp/app.war becomes <folder>/app.war. An IOException is logged and reported as false.
   */
  public static boolean transferFile(File sourceFile, File destinationFolder) {
    try {
      final File destinationFile = getDestinationFile(sourceFile, destinationFolder);
      if (sourceFile.isDirectory()) {
        FileUtil.copyDir(sourceFile, destinationFile);
      }
      else {
        FileUtil.copy(sourceFile, destinationFile);
      }
    }
    catch (IOException e) {
      LOG.error(e);
      return false;
    }
    return true;
  }

  /**
   * Removes the copy that transferFile would have made, located by the source's name inside
   * destinationFolder; the source itself is left alone.
   */
  public static boolean deleteFile(File sourceFile, File destinationFolder) {
    File destinationFile = getDestinationFile(sourceFile, destinationFolder);
    return FileUtil.delete(destinationFile);
  }

  public boolean transferFile(File webAppFile, JettyDeployTarget deployTarget) {
    final File destinationFolder = getDeployDestinationFolder(deployTarget);
    if (destinationFolder == null) return false;
    return transferFile(webAppFile, destinationFolder);
  }

  public boolean deleteFile(File webAppFile, JettyDeployTarget deployTarget) {
    final File destinationFolder = getDeployDestinationFolder(deployTarget);
    if (destinationFolder == null) return false;
    return deleteFile(webAppFile, destinationFolder);
  }

  public List<JettyConfigFile> getConfigFiles() {
    return myConfigFiles;
  }

  public void setConfigFiles(final List<JettyConfigFile> configFiles) {
    myConfigFiles = configFiles;
  }

  protected Class<JettyLocalModelData> getDataClass() {
    return JettyLocalModelData.class;
  }

  protected JettyLocalModelData createData() {
    return new JettyLocalModelData();
  }

  /**
   * The stored list replaces the current one as it is, with no merging.
   */
  protected void readFromData(final JettyLocalModelData settings) {
    myConfigFiles = settings.getConfigFiles();
  }

  protected void writeToData(final JettyLocalModelData settings) {
    settings.setConfigFiles(myConfigFiles);
  }

  public File getSessionTemporalContextsFolder() {
    return mySessionTemporalContextsFolder;
  }

  public void setSessionTemporalContextsFolder(File sessionTemporalContextsFolder) {
    mySessionTemporalContextsFolder = sessionTemporalContextsFolder;
  }

  /**
   * The port is never detected at run time; getLocalPort reads it from the Jetty configuration
   * instead.
   */
  public boolean isDetectableServerPort() {
    return false;
  }

  public int getLocalPort() {
    return JettyPortConfig.getHttp(this);
  }

  /**
   * The serialized form written under a data tag. Its defaults (DEFAULT_JNDI_PORT and a list
   * holding only the JMX entry) match a new model. Values equal to these defaults are left out of
   * the XML.
   */
  @Tag("data")
  public static class JettyLocalModelData implements JettyModelData {

    @Tag("jndi-port")
    private int myJndiPort = DEFAULT_JNDI_PORT;

    @AbstractCollection(surroundWithTag = true)
    private List<JettyConfigFile> myConfigFiles = createDefaultConfigFiles();

    public int getJndiPort() {
      return myJndiPort;
    }

    public void setJndiPort(int jndiPort) {
      myJndiPort = jndiPort;
    }

    public List<JettyConfigFile> getConfigFiles() {
      return myConfigFiles;
    }

    public void setConfigFiles(List<JettyConfigFile> configFiles) {
      myConfigFiles = configFiles;
    }
  }
}
