package com.intellij.javaee.oss.jetty.server;

import com.intellij.javaee.oss.jetty.version.JettyVersionHandler;
import com.intellij.openapi.util.io.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the configuration files of a Jetty home for the server settings page: those the start.ini names (active,
 * in its order), then the other XML files of etc, then further paths; each path once. The given active paths are
 * active wherever they come from.
 */
public class JettyConfigFilesCollector {
  private final String myHome;
  private final Collection<String> myActivePaths;
  private final Map<String, JettyConfigFile> myFiles = new LinkedHashMap<String, JettyConfigFile>();

  public JettyConfigFilesCollector(String home, JettyVersionHandler versionHandler, Collection<String> activePaths) {
    myHome = home;
    myActivePaths = activePaths;
  }

  public void scanIni() {
    new JettyIniProcessor(myHome) {
      protected void processPathLine(String path) {
        add(path, true);
      }
    }.process();
  }

  public void scanEtc() {
    String[] names = new File(myHome, "etc").list();
    if (names == null) return;
    Arrays.sort(names);
    for (String name : names) {
      if (name.endsWith(".xml")) add("etc/" + name, false);
    }
  }

  public void addPaths(List<String> paths) {
    for (String path : paths) add(path, false);
  }

  private void add(String path, boolean active) {
    String key = FileUtil.toSystemIndependentName(path);
    JettyConfigFile file = myFiles.get(key);
    if (file == null) myFiles.put(key, file = new JettyConfigFile(key));
    file.setActive(file.isActive() || active || myActivePaths.contains(key));
  }

  public void updateEditor(JettyConfigFilesEditor editor) {
    editor.setHome(new File(myHome));
    editor.setFiles(new ArrayList<JettyConfigFile>(myFiles.values()));
  }
}
