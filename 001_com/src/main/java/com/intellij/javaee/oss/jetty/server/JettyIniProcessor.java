package com.intellij.javaee.oss.jetty.server;

import com.intellij.openapi.diagnostic.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads the start.ini of a Jetty home line by line: a line naming a configuration file (no comment, option or
 * name=value) is a path line; each other line is a non-path line, and a name=value line is also a parameter.
 * A home without start.ini has no lines.
 */
public abstract class JettyIniProcessor {
  private static final Logger LOG = Logger.getInstance("#" + JettyIniProcessor.class.getName());
  private final File myIniFile;

  public JettyIniProcessor(String home) {
    myIniFile = new File(home, "start.ini");
  }

  public File getIniFile() {
    return myIniFile;
  }

  public void process() {
    if (!myIniFile.isFile()) return;
    try {
      for (String line : Files.readAllLines(myIniFile.toPath(), StandardCharsets.UTF_8)) {
        String text = line.trim();
        if (text.isEmpty() || text.startsWith("#") || text.startsWith("-") || text.contains("=")) {
          if (!text.startsWith("#") && text.contains("=")) {
            processParameter(text.substring(0, text.indexOf('=')).trim(), text.substring(text.indexOf('=') + 1).trim());
          }
          processNonPathLine(line);
        }
        else {
          processPathLine(text);
        }
      }
    }
    catch (IOException e) {
      LOG.warn(e);
    }
  }

  protected abstract void processPathLine(String path);

  protected void processNonPathLine(String iniLine) {
  }

  protected void processParameter(String paramName, String value) {
  }
}
