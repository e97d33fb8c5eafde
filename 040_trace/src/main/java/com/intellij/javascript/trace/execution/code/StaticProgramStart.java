package com.intellij.javascript.trace.execution.code;

/**
 * The start of a program: a traced file's top-level code.
 */
public class StaticProgramStart extends StaticCodeElement {
  private final String myFileId;
  private final String myFile;

  public StaticProgramStart(CodeRange codeRange, String fileId, String file) {
    super(codeRange);
    myFileId = fileId;
    myFile = file;
  }

  public String getFileId() {
    return myFileId;
  }

  /** The traced file's URL. */
  public String getFile() {
    return myFile;
  }

  @Override
  public void accept(StaticElementVisitor visitor) {
    visitor.visit(this);
  }
}
