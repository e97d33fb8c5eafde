/*
 * Keeps a table from string ids to factories of reference providers. The constructor fills it with
 * built-in entries, and registerReferenceProvider can add more. Nothing is created until a lookup
 * by id runs the stored factory. For entries whose factory calls new, each lookup builds a fresh
 * provider. The shared registry is obtained from ServiceManager through getInstance.
 */
package com.intellij.jsf.references.libraries;

import com.intellij.jsf.references.libraries.providers.BooleanPsiReferenceProvider;
import com.intellij.jsf.references.libraries.providers.DoubleReferenceProvider;
import com.intellij.jsf.references.libraries.providers.FloatReferenceProvider;
import com.intellij.jsf.references.libraries.providers.IntegerReferenceProvider;
import com.intellij.jsf.references.libraries.providers.JsfWrappingPathReferenceProvider;
import com.intellij.jsf.references.libraries.providers.JsfWrappingPsiClassReferenceProvider;
import com.intellij.jsf.references.libraries.providers.LongReferenceProvider;
import com.intellij.jsf.references.libraries.providers.MultiVariantsPsiReferenceProvider;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.util.Factory;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.css.CssConstants;
import com.intellij.util.containers.HashMap;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsfComponentLibraryReferenceProviderRegistry {
  /**
   * Keyed by provider id, and each id holds a single factory.
   */
  private Map<String,Factory<PsiReferenceProvider> > myReferenceProviders = new HashMap<String,Factory<PsiReferenceProvider> >();

  public static JsfComponentLibraryReferenceProviderRegistry getInstance(){
    return ServiceManager.getService(JsfComponentLibraryReferenceProviderRegistry.class);
  }

  public JsfComponentLibraryReferenceProviderRegistry() {
    initProviders();
  }

  /**
   * The boolean, four numeric and styleClass entries return whatever their getInstance or
   * getProvider calls give back. The multi-variant, class and path entries construct a new
   * provider on every call.
   */
  private void initProviders() {
    registerReferenceProvider("boolean",new Factory<PsiReferenceProvider>(){
      public PsiReferenceProvider create(){
        return BooleanPsiReferenceProvider.getInstance();
      }
    });

    registerReferenceProvider("integer", new Factory<PsiReferenceProvider>() {
      public PsiReferenceProvider create() {
        return IntegerReferenceProvider.getInstance();
      }
    });

    registerReferenceProvider("float", new Factory<PsiReferenceProvider>() {
      public PsiReferenceProvider create() {
        return FloatReferenceProvider.getInstance();
      }
    });

    registerReferenceProvider("long", new Factory<PsiReferenceProvider>() {
      public PsiReferenceProvider create() {
        return LongReferenceProvider.getInstance();
      }
    });

    registerReferenceProvider("double", new Factory<PsiReferenceProvider>() {
      public PsiReferenceProvider create() {
        return DoubleReferenceProvider.getInstance();
      }
    });

    // This id, like those of the class and path entries, comes from the provider class itself
    // rather than from a literal here.
    registerReferenceProvider(MultiVariantsPsiReferenceProvider.getProviderName(), new Factory<PsiReferenceProvider>() {
      public PsiReferenceProvider create() {
        return new MultiVariantsPsiReferenceProvider();
      }
    });

    registerReferenceProvider("styleClass", new Factory<PsiReferenceProvider>() {
      public PsiReferenceProvider create() {
        return CssConstants.CSS_CLASS_OR_ID_KEY_PROVIDER.getProvider();
      }
    });

    registerReferenceProvider(JsfWrappingPsiClassReferenceProvider.getProviderName(), new Factory<PsiReferenceProvider>() {
      public PsiReferenceProvider create() {
        return new JsfWrappingPsiClassReferenceProvider();
      }
    });

    registerReferenceProvider(JsfWrappingPathReferenceProvider.getProviderName(), new Factory<PsiReferenceProvider>() {
      public PsiReferenceProvider create() {
        return new JsfWrappingPathReferenceProvider();
      }
    });
  }

  /**
   * A later registration under an existing id replaces the earlier factory, including a built-in
   * one. A null factory is stored as given, and lookups of that id then return null.
   */
  public void registerReferenceProvider(@NotNull String id, Factory<PsiReferenceProvider> referenceProvider) {
    myReferenceProviders.put(id, referenceProvider);
  }

  @Nullable
  public PsiReferenceProvider getReferenceProvider(@NotNull String id) {
    final Factory<PsiReferenceProvider> referenceProviderFactory = myReferenceProviders.get(id);
    // An unknown id yields null, so callers must handle that case. A known id runs its factory on
    // every call, and the result is not cached.
    return referenceProviderFactory == null ? null : referenceProviderFactory.create();
  }
}
