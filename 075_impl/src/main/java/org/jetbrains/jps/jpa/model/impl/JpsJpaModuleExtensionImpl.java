/*
 * Model of a module's JPA extension: a composite element whose container holds a collection of
 * config files, each pairing descriptor metadata with a URL. addConfigFile appends to that
 * collection and getConfigFiles reads it back.
 */
package org.jetbrains.jps.jpa.model.impl;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.jps.javaee.model.JpsConfigFile;
import org.jetbrains.jps.javaee.model.JpsConfigFileMetaData;
import org.jetbrains.jps.javaee.model.impl.JpsConfigFileImpl;
import org.jetbrains.jps.jpa.model.JpsJpaModuleExtension;
import org.jetbrains.jps.model.JpsElementChildRole;
import org.jetbrains.jps.model.JpsElementCollection;
import org.jetbrains.jps.model.ex.JpsCompositeElementBase;
import org.jetbrains.jps.model.ex.JpsElementChildRoleBase;

public class JpsJpaModuleExtensionImpl extends JpsCompositeElementBase<JpsJpaModuleExtensionImpl> implements JpsJpaModuleExtension {
  public static final JpsElementChildRole<JpsJpaModuleExtension> ROLE = JpsElementChildRoleBase.create("jpa extension");

  public JpsJpaModuleExtensionImpl() {
    // Creates the empty config file collection up front; addConfigFile and getConfigFiles use
    // getChild's result without a null check, so they depend on it existing.
    myContainer.setChild(JpsConfigFileImpl.COLLECTION_ROLE);
  }

  private JpsJpaModuleExtensionImpl(JpsJpaModuleExtensionImpl original) {
    super(original);
  }

  @NotNull
  @Override
  public JpsJpaModuleExtensionImpl createCopy() {
    return new JpsJpaModuleExtensionImpl(this);
  }

  @NotNull
  @Override
  public JpsConfigFile addConfigFile(@NotNull JpsConfigFileMetaData metaData, @NotNull String url) {
    // Wraps the metadata and URL in a new JpsConfigFileImpl and returns the instance that the
    // collection added.
    return myContainer.getChild(JpsConfigFileImpl.COLLECTION_ROLE).addChild(new JpsConfigFileImpl(metaData, url));
  }

  @NotNull
  @Override
  public List<JpsConfigFile> getConfigFiles() {
    return myContainer.getChild(JpsConfigFileImpl.COLLECTION_ROLE).getElements();
  }
}
