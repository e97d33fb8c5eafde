/*
 * Hands out one URLClassLoader per combination of URL array and parent, creating it on the first
 * request and reusing it afterwards. The method is synchronized, so concurrent callers get the
 * same loader.
 */
package com.intellij.javaee.oss.agent;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One agent class loader per set of library URLs and parent.
 */
public class AgentClassLoaderCache {
  private final Map<List<Object>, ClassLoader> myLoaders = new HashMap<List<Object>, ClassLoader>();

  public synchronized ClassLoader getClassLoader(URL[] urls, ClassLoader parent) {
    // URLs are compared element by element in order, so the same URLs in another order get a
    // separate loader.
    List<Object> key = Arrays.<Object>asList(Arrays.asList(urls), parent);
    ClassLoader result = myLoaders.get(key);
    if (result == null) {
      result = new URLClassLoader(urls, parent);
      myLoaders.put(key, result);
    }
    return result;
  }
}
