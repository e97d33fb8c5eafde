// Stand-in for the host's highlighting helpers: the stand-in's infos are neither file-level nor in the gutter.
package com.intellij.codeInsight.daemon.impl;

public class UpdateHighlightersUtil {
  public static boolean isFileLevelOrGutterAnnotation(HighlightInfo info) {
    return false;
  }
}
