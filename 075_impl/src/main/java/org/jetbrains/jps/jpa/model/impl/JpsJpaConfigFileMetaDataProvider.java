/*
 * Supplies metadata for the JPA descriptors orm.xml and persistence.xml, each keyed by file name
 * and placed in META-INF.
 */
package org.jetbrains.jps.jpa.model.impl;

import com.intellij.openapi.util.Pair;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.jps.javaee.model.JpsConfigFileMetaData;
import org.jetbrains.jps.javaee.model.JpsConfigFileMetaDataProvider;
import org.jetbrains.jps.javaee.model.impl.JpsConfigFileMetaDataImpl;

public class JpsJpaConfigFileMetaDataProvider extends JpsConfigFileMetaDataProvider {
  private static final List<Pair<String, JpsConfigFileMetaData>> METADATA_LIST = Arrays.asList(
    Pair.create("orm.xml", new JpsConfigFileMetaDataImpl("META-INF", "orm.xml")),
    Pair.create("persistence.xml", new JpsConfigFileMetaDataImpl("META-INF", "persistence.xml"))
  );

  @NotNull
  @Override
  public List<Pair<String, JpsConfigFileMetaData>> getMetaDataList() {
    // Each call returns the same shared list; Arrays.asList makes it fixed-size, so add or remove
    // throws.
    return METADATA_LIST;
  }
}
