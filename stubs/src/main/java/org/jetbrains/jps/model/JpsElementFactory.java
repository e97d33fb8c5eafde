// Stand-in for the build system's element factory: plain projects, modules and module references.
package org.jetbrains.jps.model;

import org.jetbrains.jps.model.ex.JpsCompositeElementBase;
import org.jetbrains.jps.model.ex.JpsElementBase;
import org.jetbrains.jps.model.ex.JpsElementChildRoleBase;
import org.jetbrains.jps.model.ex.JpsElementCollectionRole;
import org.jetbrains.jps.model.library.JpsLibrary;
import org.jetbrains.jps.model.library.JpsLibraryReference;
import org.jetbrains.jps.model.module.JpsModule;
import org.jetbrains.jps.model.module.JpsModuleType;
import org.jetbrains.jps.model.module.JpsModuleReference;

import java.util.List;

public class JpsElementFactory {
  private static final JpsElementFactory INSTANCE = new JpsElementFactory();
  private static final JpsElementCollectionRole<JpsModule> MODULES_ROLE =
    JpsElementCollectionRole.create(JpsElementChildRoleBase.<JpsModule>create("module"));

  public static JpsElementFactory getInstance() {
    return INSTANCE;
  }

  public JpsProject createProject() {
    return new ProjectImpl();
  }

  public JpsModule createModule(String name) {
    // Modules made here have a null type in this stub, while the build system's factory takes a
    // type for every module it creates.
    return new ModuleImpl(name);
  }

  public JpsModuleReference createModuleReference(String moduleName) {
    return new ModuleReferenceImpl(moduleName);
  }

  public JpsModule createModule(String name, JpsModuleType<?> type) {
    ModuleImpl module = new ModuleImpl(name);
    module.myModuleType = type;
    return module;
  }

  public JpsElementReference<JpsProject> createProjectReference() {
    return new ProjectReferenceImpl();
  }

  /** The application-level library table is not modelled: global library references resolve to nothing. */
  public JpsElementReference<JpsCompositeElement> createGlobalReference() {
    return new GlobalReferenceImpl();
  }

  public JpsLibraryReference createLibraryReference(String libraryName, JpsElementReference<? extends JpsCompositeElement> parentReference) {
    return new LibraryReferenceImpl(libraryName, parentReference);
  }

  private static final class ProjectImpl extends JpsCompositeElementBase<ProjectImpl> implements JpsProject {
    ProjectImpl() {
      myContainer.setChild(MODULES_ROLE);
    }

    ProjectImpl(ProjectImpl original) {
      super(original);
    }

    @Override
    public List<JpsModule> getModules() {
      return myContainer.getChild(MODULES_ROLE).getElements();
    }

    @Override
    public JpsModule addModule(JpsModule module) {
      return myContainer.getChild(MODULES_ROLE).addChild(module);
    }

    @Override
    public ProjectImpl createCopy() {
      return new ProjectImpl(this);
    }
  }

  private static final class ModuleImpl extends JpsCompositeElementBase<ModuleImpl> implements JpsModule {
    private final String myName;

    ModuleImpl(String name) {
      myName = name;
    }

    private JpsModuleType<?> myModuleType;

    ModuleImpl(ModuleImpl original) {
      super(original);
      myName = original.myName;
      myModuleType = original.myModuleType;
    }

    @Override
    public JpsModuleType<?> getModuleType() {
      return myModuleType;
    }

    @Override
    public String getName() {
      return myName;
    }

    @Override
    public ModuleImpl createCopy() {
      return new ModuleImpl(this);
    }
  }

  /** Resolves in the project found by walking up the parents of the reference. */
  private static final class ModuleReferenceImpl extends JpsElementBase<ModuleReferenceImpl> implements JpsModuleReference {
    private final String myModuleName;

    ModuleReferenceImpl(String moduleName) {
      myModuleName = moduleName;
    }

    @Override
    public String getModuleName() {
      return myModuleName;
    }

    @Override
    public JpsModule resolve() {
      JpsElementBase<?> e = this;
      while (e != null && !(e instanceof JpsProject)) e = e.getParent();
      if (e == null) return null;
      for (JpsModule module : ((JpsProject)e).getModules()) {
        if (module.getName().equals(myModuleName)) return module;
      }
      return null;
    }

    @Override
    public ModuleReferenceImpl createCopy() {
      return new ModuleReferenceImpl(myModuleName);
    }
  }
  /** The project found by walking up the parents of an element. */
  private static JpsProject findProject(JpsElementBase<?> e) {
    while (e != null && !(e instanceof JpsProject)) e = e.getParent();
    return (JpsProject)e;
  }

  private static final class ProjectReferenceImpl extends JpsElementBase<ProjectReferenceImpl> implements JpsElementReference<JpsProject> {
    @Override
    public JpsProject resolve() {
      return findProject(this);
    }

    @Override
    public ProjectReferenceImpl createCopy() {
      return new ProjectReferenceImpl();
    }
  }

  private static final class GlobalReferenceImpl extends JpsElementBase<GlobalReferenceImpl> implements JpsElementReference<JpsCompositeElement> {
    @Override
    public JpsCompositeElement resolve() {
      return null;
    }

    @Override
    public GlobalReferenceImpl createCopy() {
      return new GlobalReferenceImpl();
    }
  }

  /** Resolves by name among the libraries of the element its parent reference resolves to. */
  private static final class LibraryReferenceImpl extends JpsElementBase<LibraryReferenceImpl> implements JpsLibraryReference {
    private final String myLibraryName;
    private final JpsElementReference<? extends JpsCompositeElement> myParentReference;

    LibraryReferenceImpl(String libraryName, JpsElementReference<? extends JpsCompositeElement> parentReference) {
      myLibraryName = libraryName;
      myParentReference = parentReference;
      if (parentReference instanceof JpsElementBase) ((JpsElementBase<?>)parentReference).setParent(this);
    }

    @Override
    public JpsLibrary resolve() {
      JpsCompositeElement owner = myParentReference.resolve();
      // This stub looks only among a project's libraries. The build system's library reference
      // finds the name in the library collection of whatever composite element its parent
      // reference resolves to, such as a module.
      if (owner instanceof JpsProject) {
        for (JpsLibrary library : ((JpsProject)owner).getLibraries()) {
          if (library.getName().equals(myLibraryName)) return library;
        }
      }
      return null;
    }

    @Override
    public LibraryReferenceImpl createCopy() {
      return new LibraryReferenceImpl(myLibraryName, myParentReference);
    }
  }
}
