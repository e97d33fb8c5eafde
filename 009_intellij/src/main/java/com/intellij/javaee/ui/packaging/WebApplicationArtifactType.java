package com.intellij.javaee.ui.packaging;

/**
 * Artifact types of web applications, packed or exploded.
 */
public abstract class WebApplicationArtifactType extends JavaeeArtifactTypeBase {
}
