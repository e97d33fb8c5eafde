package com.intellij.javaee.oss.glassfish;

import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.oss.glassfish.model.GlassfishWebRoot;
import com.intellij.javaee.oss.glassfish.server.GlassfishIntegration;

import org.jetbrains.annotations.Nullable;

public final class GlassfishUtil {
  private GlassfishUtil() {
  }

  /** The root of the facet's sun-web.xml; null where its module has none. */
  @Nullable
  public static GlassfishWebRoot getWebRoot(JavaeeFacet facet) {
    return GlassfishIntegration.getInstance().getDescriptorsManager().getRootElement(GlassfishWebRoot.class, facet);
  }
}
