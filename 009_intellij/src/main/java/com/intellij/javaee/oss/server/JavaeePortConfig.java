package com.intellij.javaee.oss.server;

import com.intellij.javaee.oss.util.CachedConfig;

/**
 * A port read from a local server's config files, cached until they change; Integer.MAX_VALUE means none was found.
 */
public abstract class JavaeePortConfig extends CachedConfig<JavaeeServerModel> {
  private int myPort = Integer.MAX_VALUE;

  /** The port the factory's config reads for the model, or the default where it finds none. */
  protected static <T extends JavaeeServerModel> int get(Factory<T> factory, T model, int defaultPort) {
    int port = CachedConfig.get(factory, model).myPort;
    return port == Integer.MAX_VALUE ? defaultPort : port;
  }

  protected void load(JavaeeServerModel model) {
    myPort = getPort(model);
  }

  protected abstract int getPort(JavaeeServerModel model);

  /** The number the text holds; Integer.MAX_VALUE for none. */
  public static int safeParseInt(String text) {
    try {
      return Integer.parseInt(text.trim());
    }
    catch (NumberFormatException e) {
      return Integer.MAX_VALUE;
    }
  }

  public interface Factory<T extends JavaeeServerModel> extends CachedConfig.Factory<T, JavaeePortConfig> {
  }
}
