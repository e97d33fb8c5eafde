// Stand-in for the host's in-memory file: a name, text and the file it was made from.
package com.intellij.testFramework;

import com.intellij.openapi.vfs.VirtualFile;

/**
 * Holds name, text, language, file type and original file in fields; setContent ignores its
 * requestor and event flag, and the bytes are the text in UTF-8.
 */
public class LightVirtualFile extends VirtualFile {
  private final String myName;
  private VirtualFile myOriginalFile;

  private CharSequence myContent = "";

  public LightVirtualFile(String name) {
    myName = name;
  }

  public LightVirtualFile(String name, CharSequence content) {
    myName = name;
    myContent = content;
  }

  private com.intellij.lang.Language myLanguage;
  private com.intellij.openapi.fileTypes.FileType myFileType;

  /** The language the file's text is in, where one was set. */
  public com.intellij.lang.Language getLanguage() {
    return myLanguage;
  }

  public void setLanguage(com.intellij.lang.Language language) {
    myLanguage = language;
  }

  public void setFileType(com.intellij.openapi.fileTypes.FileType fileType) {
    myFileType = fileType;
  }

  @Override
  public com.intellij.openapi.fileTypes.FileType getFileType() {
    return myFileType != null ? myFileType : super.getFileType();
  }

  public CharSequence getContent() {
    return myContent;
  }

  public void setContent(Object requestor, CharSequence content, boolean fireEvent) {
    myContent = content;
  }

  @Override
  public byte[] contentsToByteArray() {
    return myContent.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public String getPath() {
    return "/" + myName;
  }

  public VirtualFile getOriginalFile() {
    return myOriginalFile;
  }

  public void setOriginalFile(VirtualFile originalFile) {
    myOriginalFile = originalFile;
  }
}
