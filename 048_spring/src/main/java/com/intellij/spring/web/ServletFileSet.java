/*
 * Describes a Spring file set that is tied to an optional servlet and is always reported as
 * autodetected. Its files are tracked through lightweight pointers built straight from URLs.
 * Active profiles are written both to the base file set and to the facet configuration under this
 * set's id.
 */
package com.intellij.spring.web;

import com.intellij.javaee.model.xml.web.Servlet;
import com.intellij.openapi.roots.ui.LightFilePointer;
import com.intellij.openapi.vfs.pointers.VirtualFilePointer;
import com.intellij.spring.facet.SpringFacet;
import com.intellij.spring.facet.SpringFileSet;

import icons.SpringWebIcons;

import java.util.Set;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ServletFileSet extends SpringFileSet {
  @Nullable
  private final Servlet myServlet;

  protected ServletFileSet(@NonNls @NotNull String id,
                           @NotNull String name,
                           @Nullable final Servlet servlet,
                           @NotNull final SpringFacet parent) {
    super(id, name, parent);
    myServlet = servlet;
  }

  @Nullable
  public Servlet getServlet() {
    return myServlet;
  }

  /**
   * Each call wraps the given URL in a new LightFilePointer.
   */
  protected VirtualFilePointer createVirtualFilePointer(@NotNull final String url) {
    return new LightFilePointer(url);
  }

  public Icon getIcon() {
    return SpringWebIcons.WebFileSet;
  }

  public boolean isAutodetected() {
    return true;
  }

  @Override
  public void setActiveProfiles(@NotNull final Set<String> activeProfiles) {
    super.setActiveProfiles(activeProfiles);
    // The base class stores the profiles first, and then the facet configuration records the same
    // set under getId().
    getFacet().getConfiguration().setActiveProfilesForAutodetected(getId(), activeProfiles);
  }
}
