// Stand-in for the host's maker of cached values: values computed once, until cleared.
package com.intellij.psi.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.util.CachedValueBase;

public class CachedValuesManager {
  private static final CachedValuesManager ourInstance = new CachedValuesManager();

  public static CachedValuesManager getManager(Project project) {
    return ourInstance;
  }

  public <T> CachedValue<T> createCachedValue(CachedValueProvider<T> provider, boolean trackValue) {
    return new CachedValueBase<>(provider);
  }

  public <T> CachedValue<T> createCachedValue(CachedValueProvider<T> provider) {
    return createCachedValue(provider, false);
  }

  /** The value the provider computes for the holder, computed once a holder and provider class. */
  @SuppressWarnings("unchecked")
  public static <T> T getCachedValue(UserDataHolder holder, CachedValueProvider<T> provider) {
    com.intellij.openapi.util.Key<CachedValue<T>> key = keyOf(provider.getClass());
    CachedValue<T> value = holder.getUserData(key);
    if (value == null) holder.putUserData(key, value = new CachedValueBase<>(provider));
    return value.getValue();
  }

  private static final java.util.Map<Class<?>, com.intellij.openapi.util.Key<?>> ourKeys = new java.util.concurrent.ConcurrentHashMap<>();

  @SuppressWarnings("unchecked")
  private static <T> com.intellij.openapi.util.Key<CachedValue<T>> keyOf(Class<?> providerClass) {
    return (com.intellij.openapi.util.Key<CachedValue<T>>)ourKeys.computeIfAbsent(providerClass, c -> com.intellij.openapi.util.Key.create("CachedValue " + c.getName()));
  }

  /** The value the provider computes for the holder, kept under the key (the stand-in does not track changes). */
  public <T> T getCachedValue(UserDataHolder holder, com.intellij.openapi.util.Key<CachedValue<T>> key, CachedValueProvider<T> provider,
                              boolean trackValue) {
    CachedValue<T> value = holder.getUserData(key);
    if (value == null) holder.putUserData(key, value = new CachedValueBase<>(provider));
    return value.getValue();
  }
}
