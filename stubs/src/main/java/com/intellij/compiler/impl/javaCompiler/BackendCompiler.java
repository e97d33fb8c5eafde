// Stand-in for the host's in-IDE Java compiler backend interface.
package com.intellij.compiler.impl.javaCompiler;

import com.intellij.compiler.OutputParser;
import com.intellij.openapi.compiler.CompileContext;
import com.intellij.openapi.compiler.CompileScope;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.options.Configurable;

import java.io.IOException;
import java.util.Set;

/**
 * Compiler backend contract; in this document only JavacCompiler implements it, and its launch
 * always throws.
 */
public interface BackendCompiler {
  String getId();

  String getPresentableName();

  Configurable createConfigurable();

  Set<FileType> getCompilableFileTypes();

  OutputParser createErrorParser(String outputPath, Process process);

  OutputParser createOutputParser(String outputPath);

  boolean checkCompiler(CompileScope scope);

  Process launchProcess(ModuleChunk chunk, String outputDir, CompileContext compileContext) throws IOException;

  void compileFinished();
}
