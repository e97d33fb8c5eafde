package org.jetbrains.jps.javaee.model;

import com.intellij.openapi.util.Pair;

import java.util.ArrayList;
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
    for (Pair<String, JpsConfigFileMetaData> pair : allMetaData()) {
      if (pair.first.equals(name)) return pair.second;
    }
    return null;
  }

  /**
   * The name a provider registers the kind under, or null.
   */
  @Nullable
  public static String findName(JpsConfigFileMetaData metaData) {
    for (Pair<String, JpsConfigFileMetaData> pair : allMetaData()) {
      if (pair.second.equals(metaData)) return pair.first;
    }
    return null;
  }

  private static List<Pair<String, JpsConfigFileMetaData>> allMetaData() {
    List<Pair<String, JpsConfigFileMetaData>> result = new ArrayList<>();
    for (JpsConfigFileMetaDataProvider provider : ServiceLoader.load(JpsConfigFileMetaDataProvider.class, JpsConfigFileMetaDataProvider.class.getClassLoader())) {
      result.addAll(provider.getMetaDataList());
    }
    return result;
  }
}
