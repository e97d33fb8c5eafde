package com.jetbrains.php.phing.dom;

import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedElement;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedProject;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedTarget;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The targets a project knows by name: its own, and those of the build files it imports, by their name (unless the
 * project has one of that name) and by the imported project's name, a dot and their name.
 */
public class TargetResolver {
  private TargetResolver() {
  }

  @NotNull
  public static Result resolve(@NotNull PhingPredefinedProject project, @Nullable PhingPredefinedTarget contextTarget,
                               @NotNull Collection<String> names) {
    Map<String, PhingPredefinedTarget> variants = new LinkedHashMap<String, PhingPredefinedTarget>();
    collect(project, null, variants, new HashSet<PhingPredefinedProject>());
    Result result = new Result(variants);
    for (String name : names) {
      PhingPredefinedTarget target = variants.get(name);
      if (target != null) result.myResolved.put(name, target);
    }
    return result;
  }

  private static void collect(PhingPredefinedProject project, @Nullable String prefix, Map<String, PhingPredefinedTarget> variants,
                              Set<PhingPredefinedProject> visited) {
    if (!visited.add(project)) return;
    for (PhingPredefinedTarget target : project.getTargets()) {
      String name = target.findName().getStringValue();
      if (name == null) continue;
      if (!variants.containsKey(name)) variants.put(name, target);
      if (prefix != null && !variants.containsKey(prefix + name)) variants.put(prefix + name, target);
    }
    for (PhingPredefinedElement importTask : project.getImports()) {
      PsiFileSystemItem file = importTask.getFile().getValue();
      PhingPredefinedProject imported = file instanceof PsiFile ? PhingUtils.getPhingDomProjectForcePhingFile((PsiFile)file) : null;
      if (imported != null) {
        String importedName = imported.getName().getStringValue();
        collect(imported, importedName == null ? null : importedName + ".", variants, visited);
      }
    }
  }

  public static class Result {
    private final Map<String, PhingPredefinedTarget> myVariants;
    private final Map<String, PhingPredefinedTarget> myResolved = new LinkedHashMap<String, PhingPredefinedTarget>();

    Result(Map<String, PhingPredefinedTarget> variants) {
      myVariants = variants;
    }

    /** Every name a target can be called by, with its target. */
    @NotNull
    public Map<String, PhingPredefinedTarget> getVariants() {
      return myVariants;
    }

    /** The target one of the asked names stands for, with the name; null where it stands for none. */
    @Nullable
    public Pair<PhingPredefinedTarget, String> getResolvedTarget(@Nullable String name) {
      PhingPredefinedTarget target = myResolved.get(name);
      return target == null ? null : Pair.create(target, name);
    }
  }
}
