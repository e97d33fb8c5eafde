// Stand-in for the host's check-in environment of a VCS: the contract only.
package com.intellij.openapi.vcs.checkin;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;

public interface CheckinEnvironment {
  List<?> scheduleUnversionedFilesForAddition(List<VirtualFile> files);
}
