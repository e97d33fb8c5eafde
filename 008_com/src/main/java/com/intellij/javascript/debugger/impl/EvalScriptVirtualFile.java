package com.intellij.javascript.debugger.impl;

import com.intellij.testFramework.LightVirtualFile;

/**
 * The text of a script evaluated in the VM: always debuggable.
 */
public class EvalScriptVirtualFile extends LightVirtualFile {
  public EvalScriptVirtualFile(String name, String text) {
    super(name, text);
  }
}
