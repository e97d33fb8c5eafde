// Stand-in for the host's key-value storage of options; the properties-component one keeps them under a key prefix.
package com.intellij.util.config;

import com.intellij.ide.util.PropertiesComponent;

public interface Storage {
  String get(String key);

  void put(String key, String value);

  class PropertiesComponentStorage implements Storage {
    private final String myPrefix;
    private final PropertiesComponent myProperties;

    public PropertiesComponentStorage(String prefix, PropertiesComponent properties) {
      myPrefix = prefix;
      myProperties = properties;
    }

    @Override
    public String get(String key) {
      return myProperties.getValue(myPrefix + key);
    }

    @Override
    public void put(String key, String value) {
      myProperties.setValue(myPrefix + key, value);
    }
  }
}
