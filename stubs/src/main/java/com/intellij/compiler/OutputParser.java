// Stand-in for the host's compiler output parser base: the callback it reads lines from and reports to, and the message helpers.
package com.intellij.compiler;

import com.intellij.compiler.impl.javaCompiler.FileObject;
import com.intellij.openapi.compiler.CompilerMessageCategory;

public abstract class OutputParser {
  public abstract boolean processMessageLine(Callback callback);

  public boolean isTrimLines() {
    return true;
  }

  protected static void addMessage(Callback callback, CompilerMessageCategory type, String message) {
    callback.message(type, message, null, -1, -1);
  }

  protected static void addMessage(Callback callback, CompilerMessageCategory type, String text, String url, int lineNum, int columnNum) {
    callback.message(type, text, url, lineNum, columnNum);
  }

  public interface Callback {
    String getNextLine();

    String getCurrentLine();

    void message(CompilerMessageCategory category, String message, String url, int lineNum, int columnNum);

    void setProgressText(String text);

    void fileGenerated(FileObject path);
  }
}
