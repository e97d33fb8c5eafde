/*
 * Base for cached Glassfish configurations, keyed by server home and domain and refreshed
 * according to the stamp of the domain's config file. Subclasses read that file through
 * getDomainConfig. Each nested factory keeps its own cache map and builds keys from the model's
 * home and DOMAIN before handing the lookup to the inherited static get.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.javaee.oss.util.CachedConfig;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class GlassfishConfigBase extends CachedConfig<GlassfishLocalModel> {

  private final GlassfishDomainConfig myDomainConfig;

  protected GlassfishConfigBase(final GlassfishLocalModel model) {
    myDomainConfig = new GlassfishDomainConfig(model);
  }

  protected final GlassfishDomainConfig getDomainConfig() {
    return myDomainConfig;
  }

  /**
   * The model argument is ignored: the stamp always comes from the domain config built in the
   * constructor.
   */
  protected long getStamp(final GlassfishLocalModel data) {
    return myDomainConfig.getStamp();
  }

  protected abstract static class GlassfishConfigFactoryBase<T extends CachedConfig<? super GlassfishLocalModel>>
    implements Factory<GlassfishLocalModel,T> {
    private final Map<Key, T> myCache = new HashMap<Key, T>();

    @NotNull
    public Key createKey(final GlassfishLocalModel data) {
      return new Key(data.getHome(), data.DOMAIN);
    }

    public T get(final GlassfishLocalModel model) {
      return GlassfishConfigBase.get(myCache, this, model);
    }
    
  }
}
