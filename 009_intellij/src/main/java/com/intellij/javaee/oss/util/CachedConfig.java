package com.intellij.javaee.oss.util;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * A value read from a server's config files, kept per key (such as the server's home) until the files' stamp changes.
 */
public abstract class CachedConfig<D> {
  private static final Map<Key, CachedConfig<?>> ourConfigs = new HashMap<Key, CachedConfig<?>>();
  private long myStamp;

  /** The config of the factory's key for the data, made anew when there is none or its files changed since. */
  @SuppressWarnings("unchecked")
  protected static <D, C extends CachedConfig<? super D>> C get(Factory<D, C> factory, D data) {
    return get((Map<Key, C>)(Map<Key, ?>)ourConfigs, factory, data);
  }

  /** The same, kept in the given cache. */
  protected static <D, C extends CachedConfig<? super D>> C get(Map<Key, C> cache, Factory<D, C> factory, D data) {
    Key key = factory.createKey(data);
    synchronized (cache) {
      C config = cache.get(key);
      if (config == null || ((CachedConfig<?>)config).myStamp != config.getStamp(data)) {
        config = factory.createConfig(data);
        ((CachedConfig<?>)config).myStamp = config.getStamp(data);
        config.load(data);
        config.update(data);
        cache.put(key, config);
      }
      return config;
    }
  }

  /** Reads what the config keeps; called once for each new config. */
  protected void load(D data) {
  }

  /** Reads what the config keeps; called once for each new config, after load. */
  protected void update(D data) {
  }

  protected abstract long getStamp(D data);

  /** The child elements of the name. */
  @SuppressWarnings("unchecked")
  protected static List<Element> getChildren(Element parent, String name) {
    return parent.getChildren(name);
  }

  /** The file's last change, or 0 for a missing file. */
  public static long getStamp(File file) {
    return file.lastModified();
  }

  public interface Factory<D, C> {
    @NotNull
    Key createKey(D data);

    @NotNull
    C createConfig(D data);
  }

  public static class Key {
    private final String[] myParts;

    public Key(String... parts) {
      myParts = parts;
    }

    public boolean equals(Object o) {
      return o instanceof Key && Arrays.equals(myParts, ((Key)o).myParts);
    }

    public int hashCode() {
      return Arrays.hashCode(myParts);
    }
  }
}
