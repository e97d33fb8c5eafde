/*
 * Packaging element standing for the JPA descriptor files of one module. It stores a module
 * reference as its child, and its substitution resolves that module, looks up its JPA extension
 * and expands into packaging elements for the config files registered there.
 */
package org.jetbrains.jps.jpa.model.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.jps.javaee.model.impl.JpsJavaeeFacetResourcesPackagingElementImpl;
import org.jetbrains.jps.jpa.model.JpsJpaModuleExtension;
import org.jetbrains.jps.model.JpsElementChildRole;
import org.jetbrains.jps.model.artifact.elements.JpsPackagingElement;
import org.jetbrains.jps.model.artifact.elements.ex.JpsComplexPackagingElementBase;
import org.jetbrains.jps.model.ex.JpsElementChildRoleBase;
import org.jetbrains.jps.model.module.JpsModule;
import org.jetbrains.jps.model.module.JpsModuleReference;

public class JpsJpaDescriptorsPackagingElementImpl extends JpsComplexPackagingElementBase<JpsJpaDescriptorsPackagingElementImpl> {
  /**
   * Role keying the module reference in the container; the constructor sets it and both
   * getModuleReference and getSubstitution read it back.
   */
  private static final JpsElementChildRole<JpsModuleReference> MODULE_REFERENCE_CHILD_ROLE = JpsElementChildRoleBase.create("module reference");

  public JpsJpaDescriptorsPackagingElementImpl(JpsModuleReference moduleReference) {
    myContainer.setChild(MODULE_REFERENCE_CHILD_ROLE, moduleReference);
  }

  /**
   * Copy constructor used by createCopy; it hands the original to the base class rather than
   * setting the reference itself.
   */
  private JpsJpaDescriptorsPackagingElementImpl(@NotNull JpsJpaDescriptorsPackagingElementImpl original) {
    super(original);
  }

  @NotNull
  @Override
  public JpsJpaDescriptorsPackagingElementImpl createCopy() {
    return new JpsJpaDescriptorsPackagingElementImpl(this);
  }

  public JpsModuleReference getModuleReference() {
    return myContainer.getChild(MODULE_REFERENCE_CHILD_ROLE);
  }

  @Override
  public List<JpsPackagingElement> getSubstitution() {
    // If the reference no longer resolves to a module, the element expands to nothing.
    JpsModule module = myContainer.getChild(MODULE_REFERENCE_CHILD_ROLE).resolve();
    if (module == null) {
      return Collections.emptyList();
    }

    // A module without a JPA extension likewise yields an empty list.
    JpsJpaModuleExtension extension = module.getContainer().getChild(JpsJpaModuleExtensionImpl.ROLE);
    if (extension == null) {
      return Collections.emptyList();
    }

    List<JpsPackagingElement> result = new ArrayList<JpsPackagingElement>();
    JpsJavaeeFacetResourcesPackagingElementImpl.addElementsForConfigFiles(extension, result);
    return result;
  }
}
