package org.jetbrains.jps.javaee.model;

import com.intellij.openapi.util.Pair;

import java.util.List;
import java.util.ServiceLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Names the config file kinds of a facet type; found by the build process's ServiceLoader.
 */
public abstract class JpsConfigFileMetaDataProvider {
  @NotNull
  public abstract List<Pair<String, JpsConfigFileMetaData>> getMetaDataList();

  /**
   * The kind registered under the name by any provider, or null.
   */
  @Nullable
  public static JpsConfigFileMetaData findMetaData(String name) {
    for (JpsConfigFileMetaDataProvider provider : ServiceLoader.load(JpsConfigFileMetaDataProvider.class, JpsConfigFileMetaDataProvider.class.getClassLoader())) {
      for (Pair<String, JpsConfigFileMetaData> pair : provider.getMetaDataList()) {
        if (pair.first.equals(name)) return pair.second;
      }
    }
    return null;
  }

  /**
   * The name a provider registers the kind under, or null.
   */
  @Nullable
  public static String findName(JpsConfigFileMetaData metaData) {
    for (JpsConfigFileMetaDataProvider provider : ServiceLoader.load(JpsConfigFileMetaDataProvider.class, JpsConfigFileMetaDataProvider.class.getClassLoader())) {
      for (Pair<String, JpsConfigFileMetaData> pair : provider.getMetaDataList()) {
        if (pair.second.equals(metaData)) return pair.first;
      }
    }
    return null;
  }
}
