/*
 * Expands library paths into class path entries and turns them into file URLs: each library comes
 * first, followed by the jars directly inside it when it is a directory.
 */
package com.intellij.javaee.oss.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The class path entries of a list of libraries: each file, and the jars inside each directory.
 */
public class UrlCollector {
  public List<File> collectFiles(List<File> libraries) {
    List<File> result = new ArrayList<File>();
    for (File library : libraries) {
      result.add(library);
      // listFiles can give null when a directory cannot be read, and the library then stays alone;
      // only direct children ending in lower-case .jar are added.
      File[] children = library.isDirectory() ? library.listFiles() : null;
      if (children != null) {
        for (File child : children) {
          if (child.getName().endsWith(".jar")) result.add(child);
        }
      }
    }
    return result;
  }

  public URL[] collectUrls(List<File> libraries) throws MalformedURLException {
    List<URL> result = new ArrayList<URL>();
    for (File file : collectFiles(libraries)) {
      result.add(file.toURI().toURL());
    }
    return result.toArray(new URL[0]);
  }
}
