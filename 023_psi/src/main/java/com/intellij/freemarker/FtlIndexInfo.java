package com.intellij.freemarker;

import java.util.List;

/**
 * What the index keeps of a template: the template roots its "@ftlroot" comments declare.
 */
public class FtlIndexInfo {
  public final List<String> roots;

  public FtlIndexInfo(List<String> roots) {
    this.roots = roots;
  }
}
