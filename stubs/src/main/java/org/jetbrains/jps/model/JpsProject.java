// Stand-in for the build system's project model: a composite element holding the modules.
package org.jetbrains.jps.model;

import org.jetbrains.jps.model.ex.JpsElementChildRoleBase;
import org.jetbrains.jps.model.ex.JpsElementCollectionRole;
import org.jetbrains.jps.model.library.JpsLibrary;
import org.jetbrains.jps.model.library.JpsLibraryType;
import org.jetbrains.jps.model.module.JpsModule;

import java.util.List;

public interface JpsProject extends JpsCompositeElement {
  List<JpsModule> getModules();

  JpsModule addModule(JpsModule module);

  /** Libraries are kept in a collection child of the project. */
  JpsElementCollectionRole<JpsLibrary> LIBRARIES_ROLE = JpsElementCollectionRole.create(JpsElementChildRoleBase.<JpsLibrary>create("library"));

  default JpsLibrary addLibrary(String name, JpsLibraryType<?> type) {
    JpsElementCollection<JpsLibrary> libraries = getContainer().getChild(LIBRARIES_ROLE);
    if (libraries == null) libraries = getContainer().setChild(LIBRARIES_ROLE);
    return libraries.addChild(new JpsLibrary(name, type));
  }

  default List<JpsLibrary> getLibraries() {
    JpsElementCollection<JpsLibrary> libraries = getContainer().getChild(LIBRARIES_ROLE);
    return libraries == null ? List.of() : libraries.getElements();
  }
}
