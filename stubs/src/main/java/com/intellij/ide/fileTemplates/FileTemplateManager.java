// Stand-in for the host's file template store: finds the parts' bundled include templates fileTemplates/includes/NAME.EXT.ft in class path folders.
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
    try {
      for (URL url : Collections.list(FileTemplateManager.class.getClassLoader().getResources("fileTemplates/includes"))) {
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
