// Stand-in for the host's downloadable library type (extension com.intellij.library.type): see DownloadableLibraryTypeBase.
package com.intellij.framework.library;

public abstract class DownloadableLibraryType {
}
