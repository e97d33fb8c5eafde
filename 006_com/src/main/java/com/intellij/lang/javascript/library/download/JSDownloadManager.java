package com.intellij.lang.javascript.library.download;

import com.intellij.lang.javascript.library.JSLibraryUtil;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.progress.ProgressIndicator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Downloads JavaScript library files into the libraries folder (the test root when one is given, else "extLibs" in the
 * IDE's system folder), keeping the error of the last download.
 */
public class JSDownloadManager {
  private final String myTestRoot;
  private ProgressIndicator myProgressIndicator;
  private String myLastError;
  private String myActualSource;

  public JSDownloadManager(@Nullable String testRoot) {
    myTestRoot = testRoot;
  }

  public void setProgressIndicator(@Nullable ProgressIndicator progressIndicator) {
    myProgressIndicator = progressIndicator;
  }

  /**
   * Downloads the location into the sub-folder of the libraries folder, under the location's file name; the local path,
   * or null with the error kept for getLastError.
   */
  @Nullable
  public String download(@NotNull String location, @NotNull String subDirectory) {
    myLastError = null;
    myActualSource = JSLibraryUtil.getCanonicalUrl(location);
    File root = myTestRoot != null ? new File(myTestRoot) : new File(PathManager.getSystemPath(), "extLibs");
    File target = new File(new File(root, subDirectory), JSLibraryUtil.getFileName(myActualSource));
    if (myProgressIndicator != null) {
      myProgressIndicator.setText("Downloading " + myActualSource);
    }
    try (InputStream in = new URL(myActualSource).openStream()) {
      Files.createDirectories(target.getParentFile().toPath());
      Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
      return target.getPath();
    }
    catch (IOException e) {
      myLastError = e.getMessage() != null ? e.getMessage() : e.toString();
      return null;
    }
  }

  @Nullable
  public String getLastError() {
    return myLastError;
  }

  /** The URL the last download read. */
  @Nullable
  public String getActualSource() {
    return myActualSource;
  }
}
