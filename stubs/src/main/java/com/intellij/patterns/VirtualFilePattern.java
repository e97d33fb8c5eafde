// Stand-in for the host's virtual file pattern: a test of the file type.
package com.intellij.patterns;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ProcessingContext;

import java.util.function.Predicate;

public class VirtualFilePattern implements ElementPattern<VirtualFile> {
  private final Predicate<VirtualFile> myCondition;

  VirtualFilePattern() {
    this(f -> true);
  }

  private VirtualFilePattern(Predicate<VirtualFile> condition) {
    myCondition = condition;
  }

  @Override
  public boolean accepts(Object o, ProcessingContext context) {
    return o instanceof VirtualFile && myCondition.test((VirtualFile)o);
  }

  public VirtualFilePattern ofType(FileType type) {
    return new VirtualFilePattern(myCondition.and(f -> f.getFileType() == type));
  }
}
