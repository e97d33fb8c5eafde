/*
 * Caches, per JBoss home and server name, the list of binding sets and the name of the current
 * one, read through a provider set built over that server's configuration files. The public static
 * getters look up or create the instance through the shared cache and factory, and return null
 * when none is available. update refreshes both values by querying the provider set, and getStamp
 * gives the cache the provider set's stamp for deciding when a refresh is due.
 */
package com.intellij.javaee.oss.jboss.config;

import com.intellij.javaee.oss.jboss.server.JBossLocalModel;
import com.intellij.javaee.oss.util.CachedConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JBossBindingConfig extends CachedConfig<JBossLocalModel> {
  private static final Map<Key, JBossBindingConfig> ourCache = new HashMap<Key, JBossBindingConfig>();
  private static final Factory<JBossLocalModel, JBossBindingConfig> ourFactory =
    new Factory<JBossLocalModel, JBossBindingConfig>() {
      @Override
      @NotNull
      public Key createKey(JBossLocalModel data) {
        // The key uses only home and SERVER, so models that differ only in other settings share
        // one instance.
        return new Key(new String[]{data.getHome(), data.SERVER});
      }

      @Override
      @NotNull
      public JBossBindingConfig createConfig(JBossLocalModel data) {
        return new JBossBindingConfig(data.getHome(), data.SERVER);
      }
    };

  private final JBossBindingProviderSet myProviderSet;
  private String myCurrentBindingSetName;
  private List<JBossBindingSet> myBindingSets;

  private JBossBindingConfig(String home, String server) {
    JBossConfigFileProvider fileProvider = new JBossConfigFileProvider(home, server);
    myProviderSet = new JBossBindingProviderSet(fileProvider);
  }

  @Nullable
  private static JBossBindingConfig getInstance(JBossLocalModel model) {
    return get(ourCache, ourFactory, model);
  }

  @Nullable
  public static List<JBossBindingSet> getBindingSets(JBossLocalModel model) {
    JBossBindingConfig instance = getInstance(model);
    return instance == null ? null : instance.myBindingSets;
  }

  @Nullable
  public static String getCurrentBindingSetName(JBossLocalModel model) {
    JBossBindingConfig instance = getInstance(model);
    return instance == null ? null : instance.myCurrentBindingSetName;
  }

  @Override
  protected long getStamp(JBossLocalModel data) {
    return myProviderSet.getStamp();
  }

  @Override
  protected void update(JBossLocalModel data) {
    // Both values are fetched through the same provider set, each with its own getter callback.
    myCurrentBindingSetName = myProviderSet.get(new JBossBindingGetter<String>() {
      @Override
      public String get(JBossBindingProvider provider) {
        return provider.getCurrentBindingSetName();
      }
    });
    myBindingSets = myProviderSet.get(new JBossBindingGetter<List<JBossBindingSet>>() {
      @Override
      public List<JBossBindingSet> get(JBossBindingProvider provider) {
        return provider.getBindingSets();
      }
    });
  }
}
