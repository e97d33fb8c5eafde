/*
 * Models aspect-path entries that name an application library, a project library or a module. The
 * XML tag picks the concrete class, and setting the name builds a matching JPS reference. Through
 * that reference, resolve finds the named element in the loaded model.
 */
package com.intellij.lang.aspectj.build.config;

import com.intellij.util.xmlb.annotations.Tag;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.jps.model.JpsElementFactory;
import org.jetbrains.jps.model.JpsElementReference;
import org.jetbrains.jps.model.JpsNamedElement;
import org.jetbrains.jps.model.library.JpsLibrary;
import org.jetbrains.jps.model.library.JpsLibraryReference;
import org.jetbrains.jps.model.module.JpsModule;
import org.jetbrains.jps.model.module.JpsModuleReference;

public class AjPathEntries {

  private AjPathEntries() {}

  /**
   * Equality and hash code use only the concrete class and the name. A module and a library with
   * the same name are therefore different entries, while two entries of one kind with one name are
   * equal.
   */
  public static abstract class Entry<Element extends JpsNamedElement, Ref extends JpsElementReference<Element>> {
    private String myName;
    private Ref myReference;

    public final String getName() {
      return myName;
    }

    public final void setName(String name) {
      myName = name;
      // Each call rebuilds the reference, so after a set the name and the reference always match.
      // Before any call, the reference is null.
      myReference = makeReference(name);
    }

    protected abstract Ref makeReference(@NotNull String name);

    @Nullable
    public final Ref getReference() {
      return myReference;
    }

    @Nullable
    public final Element resolve() {
      // Null when no name was set. Otherwise the result is whatever the reference resolves to in
      // the current model.
      return myReference != null ? myReference.resolve() : null;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Entry entry = (Entry)o;

      if (myName != null ? !myName.equals(entry.myName) : entry.myName != null) return false;

      return true;
    }

    @Override
    public final int hashCode() {
      return myName != null ? myName.hashCode() : 0;
    }

    @Override
    public final String toString() {
      // For example, a module entry named core prints as [ModuleEntry: core].
      return "[" + getClass().getSimpleName() + ": " + myName + "]";
    }
  }

  public static abstract class LibraryEntry extends Entry<JpsLibrary, JpsLibraryReference> {}

  @Tag("appLibrary")
  public static final class AppLibraryEntry extends LibraryEntry {
    @Override
    protected JpsLibraryReference makeReference(@NotNull String name) {
      JpsElementFactory factory = JpsElementFactory.getInstance();
      // The global reference points the lookup at application-level libraries instead of project
      // ones.
      return factory.createLibraryReference(name, factory.createGlobalReference());
    }
  }

  @Tag("projectLibrary")
  public static final class ProjectLibraryEntry extends LibraryEntry {
    @Override
    protected JpsLibraryReference makeReference(@NotNull String name) {
      JpsElementFactory factory = JpsElementFactory.getInstance();
      // The project reference limits the lookup to the project's own libraries.
      return factory.createLibraryReference(name, factory.createProjectReference());
    }
  }

  @Tag("module")
  public static final class ModuleEntry extends Entry<JpsModule, JpsModuleReference> {
    @Override
    protected JpsModuleReference makeReference(@NotNull String name) {
      // The module is looked up by name alone.
      return JpsElementFactory.getInstance().createModuleReference(name);
    }
  }
}
