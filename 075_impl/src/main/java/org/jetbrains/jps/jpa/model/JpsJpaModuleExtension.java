package org.jetbrains.jps.jpa.model;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.jps.javaee.model.JpsConfigFile;
import org.jetbrains.jps.javaee.model.JpsConfigFileMetaData;
import org.jetbrains.jps.model.JpsCompositeElement;

/**
 * The JPA facet of a module in the build model: its JPA config files.
 */
public interface JpsJpaModuleExtension extends JpsCompositeElement {
  @NotNull
  JpsConfigFile addConfigFile(@NotNull JpsConfigFileMetaData metaData, @NotNull String url);

  @NotNull
  List<JpsConfigFile> getConfigFiles();
}
