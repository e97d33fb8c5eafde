package com.intellij.lang.aspectj.build.config;

import com.intellij.util.containers.ContainerUtilRt;
import com.intellij.util.xmlb.annotations.AbstractCollection;

import java.util.List;

/**
 * Per-module facet settings: an aspect path of its own, and a flag that the facet serializer reads
 * from XML.
 */
public class AjModuleSettings {
  public static final String FACET_ID = "AspectJ";
  public static final String FACET_NAME = "AspectJ";

  public boolean overrideAspectPath = false;
  /**
   * The same entry tags as the project aspect path, written directly under the facet configuration
   * element.
   */
  @AbstractCollection(surroundWithTag = false, elementTypes = {
    AjPathEntries.AppLibraryEntry.class,
    AjPathEntries.ProjectLibraryEntry.class,
    AjPathEntries.ModuleEntry.class
  })
  public List<AjPathEntries.Entry> aspectPath = ContainerUtilRt.newArrayList();
}
