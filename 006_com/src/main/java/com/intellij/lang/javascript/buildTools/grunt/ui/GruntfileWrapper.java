/*
 * Holds a Gruntfile reference that may be null, for example when no Gruntfile has been chosen yet.
 */
package com.intellij.lang.javascript.buildTools.grunt.ui;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.Nullable;

public class GruntfileWrapper {

  private VirtualFile myGruntfile;
  
  public GruntfileWrapper(VirtualFile gruntfile) {
    myGruntfile = gruntfile;
  }

  @Nullable
  public VirtualFile getGruntfile() {
    return myGruntfile;
  }
}
