package com.intellij.dupLocator;

import com.intellij.analysis.AnalysisScope;
import com.intellij.dupLocator.treeHash.DuplocatorHashCallback;
import com.intellij.idea.HostProject;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.LocalSearchScope;

import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DuplocateManagerTest {
  private final HostProject project = new HostProject("dup", ".");
  private final LinePsi.LineProfile profile = new LinePsi.LineProfile();
  private final Disposable disposable = Disposer.newDisposable("test");

  @AfterEach
  void tearDown() {
    Disposer.dispose(disposable);
  }

  @Test
  void hashesEveryFileDirectlyAndGroupsTheFragmentsByHash() {
    DuplicatesProfile.EP_NAME.registerExtension(profile, disposable);
    // "}" is cheaper than the profile's lower bound (3), so it is no pattern
    PsiElement[] files = {new LinePsi.LineFile("a", "int x = 1;", "return y;", "}"), new LinePsi.LineFile("b", "int x = 1;", "return y;", "}"),
      new LinePsi.LineFile("c", "return y;", "z();")};
    AnalysisScope scope = new AnalysisScope(new LocalSearchScope(files), project);
    DuplocatorSettings settings = new DuplocatorSettings();
    settings.SELECTED_PROFILES.add("DupLines");
    DuplocatorHashCallback callback = new DuplocatorHashCallback(-1, -1);

    DuplocateManager.hash(project, scope, callback, new DuplicatesProfile[]{profile}, settings);

    // 500 files or fewer are walked directly, even for a profile that supports the index.
    assertEquals(3, profile.visited.size());
    assertEquals(1, profile.finished);
    DupInfo info = callback.getInfo();
    assertEquals(2, info.getPatterns());
    assertEquals(10, info.getPatternCost(0));
    assertEquals(2, info.getFragmentOccurences(0).length);
    assertEquals(3, info.getFragmentOccurences(1).length);
    // The run's settings become the shared ones.
    assertEquals(Set.of("DupLines"), DuplocatorSettings.getInstance().SELECTED_PROFILES);

    // The Java-only entry does nothing where no Java language is registered.
    DuplocateManager.hash(new DuplocatorHashCallback(-1, -1), settings, scope);
    assertEquals(3, profile.visited.size());
  }
}
