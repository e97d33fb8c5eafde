package com.jetbrains.javascript.debugger.scripts;

import com.intellij.icons.AllIcons;
import com.intellij.util.Url;

import javax.swing.Icon;

import org.jetbrains.debugger.Script;

/**
 * An entry of the script tree: a loaded script (a leaf) under a name and URL.
 */
public class FileInfo {
  public static final FileInfo[] EMPTY_ARRAY = new FileInfo[0];

  private final String name;
  private final Url url;
  private final Script script;
  protected Icon icon = AllIcons.FileTypes.JavaScript;

  FileInfo(String name, Url url, Script script) {
    this.name = name;
    this.url = url;
    this.script = script;
  }

  public String getName() {
    return name;
  }

  public Url getUrl() {
    return url;
  }

  public Script getScript() {
    return script;
  }

  public Icon getIcon() {
    return icon;
  }

  /** Files come after folders (20) and the groups (4 to 6). */
  public int getWeight() {
    return 30;
  }

  public boolean hasChildren() {
    return false;
  }

  public boolean isFile() {
    return true;
  }

  public FileInfo getSingleChild() {
    return null;
  }

  public FileInfo[] getChildren() {
    return EMPTY_ARRAY;
  }
}
