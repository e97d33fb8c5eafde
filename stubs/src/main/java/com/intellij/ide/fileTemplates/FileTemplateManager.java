// Stand-in for the host's file template store: finds the parts' bundled include and Java EE templates fileTemplates/includes/NAME.EXT.ft, fileTemplates/j2ee/NAME.ft in class path folders.
package com.intellij.ide.fileTemplates;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

public class FileTemplateManager {
  private static final FileTemplateManager ourInstance = new FileTemplateManager();

  public static FileTemplateManager getInstance() {
    return ourInstance;
  }

  /** The include template of the name, or null. */
  public FileTemplate getPattern(String name) {
    return find("fileTemplates/includes", name);
  }

  /** The Java EE template of the name (fileTemplates/j2ee/NAME.ft), or null. */
  public FileTemplate getJ2eeTemplate(String name) {
    return find("fileTemplates/j2ee", name);
  }

  private static FileTemplate find(String folder, String name) {
    try {
      for (URL url : Collections.list(FileTemplateManager.class.getClassLoader().getResources(folder))) {
        File[] files = url.getProtocol().equals("file") ? new File(url.toURI()).listFiles() : null;
        for (File f : files == null ? new File[0] : files) {
          if (f.getName().startsWith(name + ".") && f.getName().endsWith(".ft")) {
            return new FileTemplate(name, Files.readString(f.toPath(), StandardCharsets.UTF_8));
          }
        }
      }
    }
    catch (IOException | java.net.URISyntaxException ignored) {
    }
    return null;
  }
}
