/*
 * Takes every library-type extension the 041_jsf part registers and expects five of them. Each
 * must list at least one version and one detection class name, and the first type's version 2.2.8
 * must give a download path ending in the javax.faces 2.2.8 jar.
 */
package com.intellij.jsf.library;

import com.intellij.framework.library.DownloadableLibraryTypeBase;
import com.intellij.idea.PluginDescriptors;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Each registered JSF library type lists its versions from its bundled version list. */
class JsfLibraryTypeTest {
  @Test
  void libraryTypesReadTheirVersionLists() throws Exception {
    List<DownloadableLibraryTypeBase> types = PluginDescriptors.part("041_jsf").stream().filter(r -> r.kind.equals("com.intellij.library.type"))
      .map(r -> (DownloadableLibraryTypeBase)r.instance()).toList();
    assertEquals(5, types.size());
    for (DownloadableLibraryTypeBase type : types) {
      assertFalse(type.getVersions().isEmpty(), type.getLibraryTypeId());
      assertTrue(type.getDetectionClassNames().length > 0);
    }
    assertTrue(types.get(0).getVersions().get("2.2.8").get(0).endsWith("/javax.faces-2.2.8.jar"));
  }
}
