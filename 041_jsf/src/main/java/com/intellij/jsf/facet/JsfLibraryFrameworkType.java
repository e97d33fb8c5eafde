/*
 * Base for framework types that stand for a JSF library. A subclass supplies the id and the
 * downloadable library type, and the provider built from them sits under the JSF facet's framework
 * support provider.
 */
package com.intellij.jsf.facet;

import com.intellij.facet.ui.FacetBasedFrameworkSupportProvider;
import com.intellij.framework.FrameworkTypeEx;
import com.intellij.framework.addSupport.FrameworkSupportInModuleProvider;
import com.intellij.framework.library.DownloadableLibraryType;
import com.intellij.framework.library.UnderlyingFrameworkSupportProviderBase;

import icons.JsfIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public abstract class JsfLibraryFrameworkType extends FrameworkTypeEx {
  public JsfLibraryFrameworkType(@NonNls @NotNull final String id) {
    super(id);
  }

  @NotNull
  @Override
  public FrameworkSupportInModuleProvider createProvider() {
    // The library type comes from the subclass each time a provider is created.
    return new UnderlyingFrameworkSupportProviderBase(this, getLibraryTypeClass());
  }

  protected abstract Class<? extends DownloadableLibraryType> getLibraryTypeClass();

  @Override
  public String getUnderlyingFrameworkTypeId() {
    return FacetBasedFrameworkSupportProvider.getProviderId(JsfFacetType.ID);
  }

  @NotNull
  public Icon getIcon() {
    return JsfIcons.General;
  }
}
