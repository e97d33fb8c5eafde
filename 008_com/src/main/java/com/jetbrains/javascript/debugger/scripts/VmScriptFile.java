package com.jetbrains.javascript.debugger.scripts;

import com.intellij.testFramework.LightVirtualFile;
import com.intellij.util.Url;

import org.jetbrains.debugger.Script;

/**
 * A script of the VM that has no local file: its text is downloaded from the VM.
 */
public class VmScriptFile extends LightVirtualFile {
  private final Script script;
  private volatile boolean downloaded;

  public VmScriptFile(Script script, Url url) {
    super(nameOf(url));
    this.script = script;
  }

  private static String nameOf(Url url) {
    String path = url.trimParameters().getPath();
    String name = path.substring(path.lastIndexOf('/') + 1);
    return name.isEmpty() ? url.toDecodedForm() : name;
  }

  public Script getScript() {
    return script;
  }

  public boolean isDownloaded() {
    return downloaded;
  }

  void setSource(String source) {
    setContent(this, source, false);
    downloaded = true;
  }
}
