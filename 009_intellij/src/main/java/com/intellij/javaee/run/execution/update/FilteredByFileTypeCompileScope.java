/*
 * Wraps a compile scope together with a file type and answers getAffectedModules straight from the
 * wrapped scope, so the reported modules are the delegate's.
 */
package com.intellij.javaee.run.execution.update;

import com.intellij.openapi.compiler.CompileScope;
import com.intellij.openapi.fileTypes.FileType;

/**
 * A compile scope without the files of one type.
 */
public class FilteredByFileTypeCompileScope implements CompileScope {
  private final CompileScope myDelegate;
  private final FileType myFileType;

  public FilteredByFileTypeCompileScope(CompileScope delegate, FileType fileType) {
    myDelegate = delegate;
    myFileType = fileType;
  }

  public com.intellij.openapi.module.Module[] getAffectedModules() {
    return myDelegate.getAffectedModules();
  }
}
