/*
 * Static helpers that read framework structure providers from one extension point and apply them
 * to project modules and the virtual file system. guessSuitableProvider tries every provider
 * against every module through guessFrameworkRootElements, which probes each content root and its
 * direct children, and the first non-empty mapping of files to element types wins. Other helpers
 * map between provider ids and display names, turn virtual directories into PSI directories,
 * filter PSI children against excluded roots, and group the saved file-to-type mapping from
 * project settings by module. Apart from two constants, the class keeps no state of its own.
 */
package com.jetbrains.php.framework.structure;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.util.containers.MultiMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrameworkStructureUtils {


    /**
     * Every provider lookup in this class reads its extensions from this point.
     */
    private static final ExtensionPointName<FrameworkStructureProvider> EXTENSION_POINT = new ExtensionPointName<FrameworkStructureProvider>(
            "com.jetbrains.php.framework.structure.projectBaseStructureProvider");

    /**
     * Uses String.compareTo, so the order is case-sensitive: uppercase letters sort before
     * lowercase ones.
     */
    private static final Comparator<FrameworkStructureProvider> PROVIDER_NAME_COMPARATOR = new Comparator<FrameworkStructureProvider>() {
        @Override
        public int compare(FrameworkStructureProvider o1, FrameworkStructureProvider o2) {
            return o1.getPresentableFrameworkName().compareTo(o2.getPresentableFrameworkName());
        }
    };

    /**
     * Providers form the outer loop and modules the inner one. With providers A and B and modules
     * M1 and M2, the order is A/M1, A/M2, B/M1, B/M2, so an earlier provider wins even if a later
     * one matches an earlier module. Returns null when nothing matches.
     */
    @Nullable
    public static Pair<FrameworkStructureProvider, Map<VirtualFile, ElementType>> guessSuitableProvider(Project project) {
        final FrameworkStructureProvider[] providers = EXTENSION_POINT.getExtensions();
        if (providers.length == 0) {
            return null;
        }


        for (FrameworkStructureProvider provider : EXTENSION_POINT.getExtensions()) {
            for (Module module : ModuleManager.getInstance(project).getModules()) {
                Map<VirtualFile, ElementType> frameworkElements = guessFrameworkRootElements(module, provider);
                if (!frameworkElements.isEmpty()) {
                    return Pair.create(provider, frameworkElements);
                }
            }
        }

        return null;
    }


    /**
     * Depth-first walk. A file that satisfies the condition is added and its children are not
     * visited, so a matching directory hides any matching files below it. Plain files that don't
     * match are dropped. Results are appended to the caller's list in child order.
     */
    public static void collectSuitableFiles(VirtualFile file, List<VirtualFile> suitableFiles, Condition<VirtualFile> condition) {
        if (condition.value(file)) {
            suitableFiles.add(file);
            return;
        }
        if (file.isDirectory()) {
            for (VirtualFile virtualFile : file.getChildren()) {
                collectSuitableFiles(virtualFile, suitableFiles, condition);
            }

        }
    }


    /**
     * Returns true only if every name is an existing child directory. With no names, any directory
     * passes. For example, the names "app" and "config" need both folders present.
     */
    public static boolean hasNamedSubdirectories(VirtualFile directory, String... names) {
        if (!directory.isDirectory()) {
            return false;
        }
        for (String name : names) {
            final VirtualFile child = directory.findChild(name);
            if (child == null || !child.isDirectory()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Skips invalid files and those with no PSI directory, so the result can be shorter than the
     * input while keeping its order. An empty input returns the immutable empty list, so callers
     * must not add to it.
     */
    public static List<PsiDirectory> createPsiDirectoriesFromVirtualDirectories(@NotNull Collection<VirtualFile> files, @NotNull Project project) {
        if (files.isEmpty()) {
            return Collections.emptyList();
        }
        final List<PsiDirectory> result = new ArrayList<PsiDirectory>(files.size());
        final PsiManager manager = PsiManager.getInstance(project);
        for (VirtualFile file : files) {
            if (file.isValid()) {
                final PsiDirectory directory = manager.findDirectory(file);
                if (directory != null) {
                    result.add(directory);
                }
            }
        }
        return result;
    }

    /**
     * Exact id match. If ids repeat, the first provider in extension order wins, and null means no
     * provider has that id.
     */
    @Nullable
    public static FrameworkStructureProvider getProvider(@NotNull String frameworkId) {
        for (FrameworkStructureProvider provider : EXTENSION_POINT.getExtensions()) {
            if (frameworkId.equals(provider.getId())) {
                return provider;
            }
        }
        return null;
    }

    public static void showNotification(Project project, String message, NotificationType type, @Nullable NotificationListener listener) {
        // Every notification uses this fixed group id and title. Only the message, type and
        // optional listener vary.
        Notification notification = new Notification("Notification group display Id", "Framework MVC Structure Support", message, type, listener);
        Notifications.Bus.notify(notification, project);
    }

    /**
     * One display name per provider, unsorted, in the order getExtensions returns.
     */
    public static String[] getProviderNames() {
        final FrameworkStructureProvider[] providers = EXTENSION_POINT.getExtensions();
        final String[] result = new String[providers.length];
        for (int i = 0; i < providers.length; i++) {
            result[i] = providers[i].getPresentableFrameworkName();
        }
        return result;
    }

    /**
     * Reverse lookup from display name to id. Returns null for a null or unknown name, and the
     * first match wins if names repeat.
     */
    public static String providerNameToId(String name) {
        if (name == null) {
            return null;
        }
        for (FrameworkStructureProvider provider : EXTENSION_POINT.getExtensions()) {
            if (name.equals(provider.getPresentableFrameworkName())) {
                return provider.getId();
            }
        }
        return null;
    }

    @NotNull
    public static FrameworkStructureProvider[] getProviders(boolean sort) {
        FrameworkStructureProvider[] providers = EXTENSION_POINT.getExtensions();
        // With sort set, the array is ordered by display name. Otherwise it keeps extension order.
        if (sort) {
            Arrays.sort(providers, PROVIDER_NAME_COMPARATOR);
        }
        return providers;

    }

    /**
     * For each content root, the provider is asked about the root itself, then about each direct
     * child, with true as the second argument. Deeper folders are never probed. Returns the first
     * non-empty map, or the immutable empty map.
     */
    @NotNull
    public static Map<VirtualFile, ElementType> guessFrameworkRootElements(Module module, FrameworkStructureProvider provider) {
        final VirtualFile[] roots = ModuleRootManager.getInstance(module).getContentRoots();
        for (VirtualFile root : roots) {
            Map<VirtualFile, ElementType> elements = provider.getFrameworkRootElements(root, true);
            if (!elements.isEmpty()) {
                return elements;
            }
            for (VirtualFile file : root.getChildren()) {
                elements = provider.getFrameworkRootElements(file, true);
                if (!elements.isEmpty()) {
                    return elements;
                }
            }

        }

        return Collections.emptyMap();
    }

    /**
     * Keeps the excluded roots that lie at or below the item's file, in a new list, leaving the
     * input unchanged. For example, with item /p and roots /p/vendor and /q, the result is
     * [/p/vendor]. An item with no virtual file gives the immutable empty list.
     */
    public static List<VirtualFile> retainUsefulExcludedRoots(PsiFileSystemItem fileSystemItem, List<VirtualFile> excludedRoots) {
        List<VirtualFile> excludedFiles = new ArrayList<VirtualFile>();
        VirtualFile virtualFile = fileSystemItem.getVirtualFile();
        if (virtualFile == null) {
            return Collections.emptyList();
        }
        final Iterator<VirtualFile> iterator = excludedRoots.iterator();
        while (iterator.hasNext()) {
            final VirtualFile root = iterator.next();
            // The check is not strict, so a root equal to the item's own file is kept too.
            if (VfsUtilCore.isAncestor(virtualFile, root, false)) {
                excludedFiles.add(root);
            }
        }
        return excludedFiles;
    }

    /**
     * The strict check drops only subdirectories that lie inside an excluded root. With /p/vendor
     * excluded, the child /p/vendor itself is kept, while anything under it would be dropped.
     */
    public static List<PsiDirectory> getUnExcludedSubdirectories(PsiDirectory parent, List<VirtualFile> excludedRoots) {
        List<PsiDirectory> directories = new ArrayList<PsiDirectory>();
        for (PsiDirectory directory : parent.getSubdirectories()) {
            boolean isExcluded = false;
            final VirtualFile directoryVirtualFile = directory.getVirtualFile();
            for (VirtualFile root : excludedRoots) {
                if (VfsUtilCore.isAncestor(root, directoryVirtualFile, true)) {
                    isExcluded = true;
                    break;
                }
            }
            if (!isExcluded) {
                directories.add(directory);
            }
        }
        return directories;
    }

    /**
     * Applies the same strict rule as getUnExcludedSubdirectories to the files directly in the
     * parent.
     */
    public static List<PsiFile> getUnExcludedFiles(PsiDirectory parent, List<VirtualFile> excludedRoots) {
        List<PsiFile> childFiles = new ArrayList<PsiFile>();
        for (PsiFile childFile : parent.getFiles()) {
            boolean isExcluded = false;
            final VirtualFile childVirtualFile = childFile.getVirtualFile();
            // files without a virtual file are always left out
            if (childVirtualFile == null) {
                isExcluded = true;
            }
            else {
                for (VirtualFile root : excludedRoots) {
                    if (VfsUtilCore.isAncestor(root, childVirtualFile, true)) {
                        isExcluded = true;
                        break;
                    }
                }
            }
            if (!isExcluded) {
                childFiles.add(childFile);
            }
        }
        return childFiles;
    }

    /**
     * Groups every settings mapping entry whose file is at or under one of the module's content
     * roots by its element type. The cost grows as roots times mapping entries.
     */
    public static MultiMap<ElementType, VirtualFile> getFrameworkRootsInModule(Module module) {
        FrameworkStructureProjectSettings settings = FrameworkStructureProjectSettings.getInstance(module.getProject());
        MultiMap<ElementType, VirtualFile> result = new MultiMap<ElementType, VirtualFile>();
        for (VirtualFile root : ModuleRootManager.getInstance(module).getContentRoots()) {
            for (Map.Entry<VirtualFile, ElementType> entry : settings.getMapping().entrySet()) {
                if (VfsUtilCore.isAncestor(root, entry.getKey(), false)) {
                    result.putValue(entry.getValue(), entry.getKey());
                }
            }
        }
        return result;
    }

    /**
     * No instances: everything here is static.
     */
    private FrameworkStructureUtils() {
    }
}
