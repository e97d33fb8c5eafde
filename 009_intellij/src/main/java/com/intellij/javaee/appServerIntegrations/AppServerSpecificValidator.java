package com.intellij.javaee.appServerIntegrations;

import com.intellij.execution.ExecutionException;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.openapi.compiler.CompileContext;
import com.intellij.packaging.artifacts.Artifact;

import java.io.File;

/**
 * A server's own check of the output built for a facet or an artifact, reported into the compile context.
 */
public abstract class AppServerSpecificValidator {
  public abstract String getDisplayName();

  public abstract void validate(JavaeeFacet facet, File output, CompileContext context) throws ExecutionException;

  public abstract void validate(Artifact artifact, File output, CompileContext context) throws ExecutionException;
}
