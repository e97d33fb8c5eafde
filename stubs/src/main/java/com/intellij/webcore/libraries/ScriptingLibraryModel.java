// Stand-in for the web-core scripting library: its name, level, source, compact and documentation files, as set.
package com.intellij.webcore.libraries;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.webcore.ScriptingFrameworkDescriptor;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class ScriptingLibraryModel {
  public enum LibraryLevel {
    GLOBAL, PROJECT
  }

  private String myName;
  private final LibraryLevel myLibraryLevel;
  private Set<VirtualFile> mySourceFiles;
  private Set<VirtualFile> myCompactFiles;
  private Set<String> myDocUrls;

  public ScriptingLibraryModel(String name, LibraryLevel level, VirtualFile[] sourceFiles, VirtualFile[] compactFiles, String[] docUrls) {
    myName = name;
    myLibraryLevel = level;
    setSourceFiles(sourceFiles);
    setCompactFiles(compactFiles);
    setDocUrls(docUrls);
  }

  public String getName() {
    return myName;
  }

  public void setName(String name) {
    myName = name;
  }

  public LibraryLevel getLibraryLevel() {
    return myLibraryLevel;
  }

  public Set<VirtualFile> getSourceFiles() {
    return mySourceFiles;
  }

  public void setSourceFiles(VirtualFile... files) {
    mySourceFiles = new LinkedHashSet<>(Arrays.asList(files));
  }

  public Set<VirtualFile> getCompactFiles() {
    return myCompactFiles;
  }

  public void setCompactFiles(VirtualFile... files) {
    myCompactFiles = new LinkedHashSet<>(Arrays.asList(files));
  }

  public Set<String> getDocUrls() {
    return myDocUrls;
  }

  public void setDocUrls(String... urls) {
    myDocUrls = new LinkedHashSet<>(Arrays.asList(urls));
  }

  /**
   * The descriptor is dropped here, whereas the host's model keeps it for getFrameworkDescriptor.
   */
  public void setFrameworkDescriptor(ScriptingFrameworkDescriptor frameworkDescriptor) {
  }
}
