// Stand-in for the host Maven plug-in's projects manager of a project: keeps the pom files it is given to manage and counts the imports asked for (nothing is imported).
package org.jetbrains.idea.maven.project;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

public class MavenProjectsManager {
  private static final Key<MavenProjectsManager> KEY = Key.create("MavenProjectsManager");
  private final List<VirtualFile> myManagedFiles = new ArrayList<>();
  private int myImportRequests;

  public static MavenProjectsManager getInstance(Project project) {
    synchronized (project) {
      MavenProjectsManager manager = project.getUserData(KEY);
      if (manager == null) project.putUserData(KEY, manager = new MavenProjectsManager());
      return manager;
    }
  }

  public synchronized void addManagedFiles(List<VirtualFile> files) {
    for (VirtualFile file : files) {
      if (!myManagedFiles.contains(file)) myManagedFiles.add(file);
    }
  }

  public synchronized List<VirtualFile> getProjectsFiles() {
    return new ArrayList<>(myManagedFiles);
  }

  public synchronized void scheduleImportAndResolve() {
    myImportRequests++;
  }

  public synchronized int getImportRequests() {
    return myImportRequests;
  }
}
