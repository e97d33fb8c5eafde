// Stand-in for the host's zip helpers: extracts an archive into a folder (entries the filter accepts; all without one).
package com.intellij.util.io;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
  public static void extract(File archive, File outputDir, FilenameFilter filter) throws IOException {
    try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(archive.toPath()))) {
      for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
        File target = new File(outputDir, entry.getName());
        if (!target.toPath().normalize().startsWith(outputDir.toPath().normalize())) throw new IOException("bad entry " + entry.getName());
        if (filter != null && !filter.accept(target.getParentFile(), target.getName())) continue;
        if (entry.isDirectory()) {
          target.mkdirs();
        }
        else {
          target.getParentFile().mkdirs();
          Files.copy(zip, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }
}
