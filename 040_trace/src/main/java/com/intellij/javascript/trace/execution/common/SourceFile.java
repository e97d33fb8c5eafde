package com.intellij.javascript.trace.execution.common;

/**
 * The code of a traced file as it ran, with the sources it maps back to.
 */
public class SourceFile {
  private final String myFileId;
  private final String mySource;
  private MappedSourceFile[] myMappedSourceFiles = new MappedSourceFile[0];

  public SourceFile(String fileId, String source) {
    myFileId = fileId;
    mySource = source;
  }

  public String getFileId() {
    return myFileId;
  }

  public String getSource() {
    return mySource;
  }

  public MappedSourceFile[] getMappedSourceFiles() {
    return myMappedSourceFiles;
  }

  public void setMappedSourceFiles(MappedSourceFile[] mappedSourceFiles) {
    myMappedSourceFiles = mappedSourceFiles;
  }
}
