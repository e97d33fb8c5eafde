/*
 * Collects the file-name extensions that FileTypeManager has registered for the core CSS file type
 * and for each file type contributed through CssSupportedFileTypesProvider.EP_NAME. The core
 * type's extensions come first, then each provider's in extension-point order, and duplicates are
 * kept.
 */
package com.intellij.psi.css.util;

import com.intellij.openapi.fileTypes.ExtensionFileNameMatcher;
import com.intellij.openapi.fileTypes.FileNameMatcher;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.css.index.CssSupportedFileTypesProvider;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CssFileTypeUtil {
  /**
   * Returns extensions of all supported css file types as specified in EP_NAME.
   * @return all supported css file extensions
   */
  @NotNull
  public static String[] getAllCssExtensions() {
    Collection<String> supportedExtensions = ContainerUtil.newArrayList();
    addFileTypeExtensionsToCollection(supportedExtensions, CssFileType.INSTANCE);

    for (CssSupportedFileTypesProvider fpt : CssSupportedFileTypesProvider.EP_NAME.getExtensions()) {
      FileType cssFileType = fpt.getSupportedFileType();
      addFileTypeExtensionsToCollection(supportedExtensions, cssFileType);
    }

    return supportedExtensions.toArray(new String[supportedExtensions.size()]);
  }

  private static void addFileTypeExtensionsToCollection(@NotNull Collection<String> extensions, @NotNull FileType fileType) {
    // Only extension matchers add anything; exact-name or pattern associations of the same type
    // are skipped.
    List<FileNameMatcher> associations = FileTypeManager.getInstance().getAssociations(fileType);
    for (FileNameMatcher matcher : associations) {
      if (matcher instanceof ExtensionFileNameMatcher) {
        extensions.add(((ExtensionFileNameMatcher)matcher).getExtension());
      }
    }
  }
}
