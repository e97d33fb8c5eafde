// Stand-in for the host's console text kinds: named constants.
package com.intellij.execution.ui;

public class ConsoleViewContentType {
  public static final ConsoleViewContentType NORMAL_OUTPUT = new ConsoleViewContentType("NORMAL_OUTPUT");
  public static final ConsoleViewContentType ERROR_OUTPUT = new ConsoleViewContentType("ERROR_OUTPUT");
  public static final ConsoleViewContentType SYSTEM_OUTPUT = new ConsoleViewContentType("SYSTEM_OUTPUT");
  public static final ConsoleViewContentType USER_INPUT = new ConsoleViewContentType("USER_INPUT");
  private final String myName;

  public ConsoleViewContentType(String name) {
    myName = name;
  }

  public ConsoleViewContentType(String name, com.intellij.openapi.editor.markup.TextAttributes attributes) {
    this(name);
  }

  /** How the text of this kind looks: plain. */
  public com.intellij.openapi.editor.markup.TextAttributes getAttributes() {
    return new com.intellij.openapi.editor.markup.TextAttributes();
  }

  @Override
  public String toString() {
    return myName;
  }

  /** The kind of text of a process output type: error output for stderr, system output for system text, else normal output. */
  public static ConsoleViewContentType getConsoleViewType(com.intellij.openapi.util.Key outputType) {
    if (com.intellij.execution.process.ProcessOutputTypes.STDERR.equals(outputType)) return ERROR_OUTPUT;
    if (com.intellij.execution.process.ProcessOutputTypes.SYSTEM.equals(outputType)) return SYSTEM_OUTPUT;
    return NORMAL_OUTPUT;
  }
}
