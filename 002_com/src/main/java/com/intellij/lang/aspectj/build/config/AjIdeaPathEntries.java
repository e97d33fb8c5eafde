/*
 * Converts between stored path entries and live IDEA objects; the stored entries are application
 * libraries, project libraries or modules, each identified only by name. mapEntries resolves each
 * name in the matching library table or module manager and keeps only Java libraries and Java
 * modules. The two create methods go the other way, turning a library or module back into a named
 * entry. Context carries the project used for lookups and, optionally, a module.
 */
package com.intellij.lang.aspectj.build.config;

import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.module.ModuleType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.impl.libraries.LibraryEx;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.roots.libraries.LibraryTablesRegistrar;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Maps classpath (or aspect path) entries to IDEA libraries and modules and back.
 */
public class AjIdeaPathEntries {

  /**
   * The module is null when the context is built from a project alone; the module constructor
   * takes the project from the module.
   */
  public static class Context {
    private final Project myProject;
    private final Module myModule;

    public Context(@NotNull final Project project) {
      myProject = project;
      myModule = null;
    }

    public Context(@NotNull final Module module) {
      myProject = module.getProject();
      myModule = module;
    }

    @NotNull
    public Project getProject() {
      return myProject;
    }

    @Nullable
    public Module getModule() {
      return myModule;
    }
  }

  /**
   * Entries whose name does not resolve, or that resolve to a non-Java library or module, are left
   * out of the result rather than reported. Entries of any other subtype are ignored. The result
   * is a hash map, so the order of the input list is not kept.
   */
  @NotNull
  public static Map<AjPathEntries.Entry, Object> mapEntries(@NotNull List<AjPathEntries.Entry> entries, @NotNull Context context) {
    Map<AjPathEntries.Entry, Object> mapped = ContainerUtil.newHashMap();
    for (AjPathEntries.Entry entry : entries) {
      if (entry instanceof AjPathEntries.AppLibraryEntry) {
        // Application libraries live in the global table, so no project is needed for this lookup.
        final LibraryTable libraryTable = LibraryTablesRegistrar.getInstance().getLibraryTable();
        final Library library = libraryTable.getLibraryByName(entry.getName());
        if (isJavaLibrary(library)) {
          mapped.put(entry, library);
        }
      }
      else if (entry instanceof AjPathEntries.ProjectLibraryEntry) {
        // Project libraries are looked up in the table of the context's project.
        final LibraryTable libraryTable = LibraryTablesRegistrar.getInstance().getLibraryTable(context.getProject());
        final Library library = libraryTable.getLibraryByName(entry.getName());
        if (isJavaLibrary(library)) {
          mapped.put(entry, library);
        }
      }
      else if (entry instanceof AjPathEntries.ModuleEntry) {
        final ModuleManager mm = ModuleManager.getInstance(context.getProject());
        final Module module = mm.findModuleByName(entry.getName());
        if (isJavaModule(module)) {
          mapped.put(entry, module);
        }
      }
    }
    return mapped;
  }

  @NotNull
  public static AjPathEntries.Entry create(@NotNull final Library library) {
    final AjPathEntries.Entry entry;
    // The table level picks the entry type. Any level other than application or project, or a
    // library whose table reports some other level, throws IllegalArgumentException.
    final String tableLevel = library.getTable().getTableLevel();

    if (LibraryTablesRegistrar.APPLICATION_LEVEL.equals(tableLevel)) {
      entry = new AjPathEntries.AppLibraryEntry();
    }
    else if (LibraryTablesRegistrar.PROJECT_LEVEL.equals(tableLevel)) {
      entry = new AjPathEntries.ProjectLibraryEntry();
    }
    else {
      throw new IllegalArgumentException("Unknown level: " + tableLevel + " (" + library + ")");
    }
    entry.setName(library.getName());
    return entry;
  }

  @NotNull
  public static AjPathEntries.Entry create(@NotNull final Module module) {
    final AjPathEntries.Entry entry = new AjPathEntries.ModuleEntry();
    entry.setName(module.getName());
    return entry;
  }

  /**
   * A Java library is a LibraryEx with no kind set. A null library fails the instanceof test and
   * gives false.
   */
  public static boolean isJavaLibrary(@Nullable final Library library) {
    return library instanceof LibraryEx && ((LibraryEx)library).getKind() == null;
  }

  /**
   * Null modules and modules of any non-Java type give false.
   */
  public static boolean isJavaModule(@Nullable final Module module) {
    return module != null && ModuleType.get(module) instanceof JavaModuleType;
  }
}
