// Stand-in for the host build system's javac builder: its compile step and option helper do nothing.
package org.jetbrains.jps.incremental.java;

import org.jetbrains.jps.ModuleChunk;
import org.jetbrains.jps.builders.DirtyFilesHolder;
import org.jetbrains.jps.builders.java.JavaSourceRootDescriptor;
import org.jetbrains.jps.incremental.BuilderCategory;
import org.jetbrains.jps.incremental.CompileContext;
import org.jetbrains.jps.incremental.ModuleBuildTarget;
import org.jetbrains.jps.incremental.ModuleLevelBuilder;
import org.jetbrains.jps.model.java.compiler.ProcessorConfigProfile;

import java.util.List;

public class JavaBuilder extends ModuleLevelBuilder {
  public JavaBuilder() {
    super(BuilderCategory.TRANSLATOR);
  }

  @Override
  public String getPresentableName() {
    return "java";
  }

  @Override
  public ExitCode build(CompileContext context, ModuleChunk chunk,
                        DirtyFilesHolder<JavaSourceRootDescriptor, ModuleBuildTarget> dirtyFilesHolder, OutputConsumer outputConsumer) {
    return doBuild(context, chunk, dirtyFilesHolder, outputConsumer);
  }

  public ExitCode doBuild(CompileContext context, ModuleChunk chunk,
                          DirtyFilesHolder<JavaSourceRootDescriptor, ModuleBuildTarget> dirtyFilesHolder, OutputConsumer outputConsumer) {
    // Nothing is compiled in this stub: every call returns NOTHING_DONE, while the build system's
    // builder runs javac on the chunk.
    return ExitCode.NOTHING_DONE;
  }

  /**
   * An empty body here, where the build system's helper fills in javac options.
   */
  public static void addCompilationOptions(List<String> options, CompileContext context, ModuleChunk chunk, ProcessorConfigProfile profile) {
  }
}
