/*
 * Per-tag base cache that maps resolve parameters to declaration holders, from which scope
 * processors are fed. The cached value is created on first use and discarded on any
 * out-of-code-block modification. Inside it, a concurrent factory map asks the subclass for a
 * holder the first time each key is looked up.
 */
package com.intellij.freemarker.psi.directives;

import com.intellij.freemarker.psi.FtlXmlTag;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.util.containers.ConcurrentFactoryMap;

import org.jetbrains.annotations.Nullable;

public abstract class FtlDeclarationCache<T extends  FtlXmlTag> {

  private CachedValue<ConcurrentFactoryMap<ResolveStateParameters, FtlDeclarationHolder>> myDirectiveCache;
  protected final T myTag;

  public FtlDeclarationCache(T tag) {
    myTag = tag;
  }

  public boolean processDirectiveDeclarations(final PsiScopeProcessor processor, final ResolveState state, final boolean honorAssigns) {
    // The field is read once, so the rest of the call works with a single cache instance.
    CachedValue<ConcurrentFactoryMap<ResolveStateParameters, FtlDeclarationHolder>> _cache = myDirectiveCache;

    if (_cache == null) {
      _cache = myDirectiveCache = CachedValuesManager.getManager(myTag.getProject()).createCachedValue(new CachedValueProvider<ConcurrentFactoryMap<ResolveStateParameters, FtlDeclarationHolder>>() {
        @Nullable
        public Result<ConcurrentFactoryMap<ResolveStateParameters, FtlDeclarationHolder>> compute() {
          final ConcurrentFactoryMap<ResolveStateParameters, FtlDeclarationHolder> builders =
            new ConcurrentFactoryMap<ResolveStateParameters, FtlDeclarationHolder>() {
              @Nullable
              @Override
              protected FtlDeclarationHolder create(ResolveStateParameters key) {
                return calcDeclarationHolder(key);
              }
            };
          // Any out-of-code-block change drops the whole map, forcing every holder to be
          // recomputed.
          return Result.create(builders, PsiModificationTracker.OUT_OF_CODE_BLOCK_MODIFICATION_COUNT);
        }
      }, false);
    }

    // The key combines honorAssigns with the resolve state, and equal keys share one holder.
    return _cache.getValue().get(new ResolveStateParameters(honorAssigns, state)).processDirectiveDeclarations(processor, state);
  }

  /**
   * Subclasses build the holder for one parameter set. It is invoked when a key is first looked up
   * after the cache is (re)created.
   */
  protected abstract FtlDeclarationHolder calcDeclarationHolder(final ResolveStateParameters param);
}
