/*
 * Detects a WordPress plugin inside a project and offers, through a notification, to turn on
 * WordPress support with the install root already filled in. offerIntegrationSetup waits until the
 * project is initialized, then asks getWPModule for a plugin main file and connects the
 * notification links either to the settings dialog or to the stored do-not-ask flag. getWPModule
 * collects candidate directories and passes each one to searchInDir, which tests its files with
 * isModuleFile. That method walks the file's leading comments through checkElement, which shares
 * two seen-flags so that only the first doc comment and the first C-style block comment reach
 * isHeaderComment. getWPRoot then climbs from the found file to the folder above the plugins
 * directory's parent.
 */
package com.jetbrains.php.wordpress.init;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.FilenameIndex;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.HashSet;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.ui.PhpUiUtil;
import com.jetbrains.php.wordpress.WPBundle;
import com.jetbrains.php.wordpress.WPUtil;
import com.jetbrains.php.wordpress.settings.WPConfigurable;
import com.jetbrains.php.wordpress.settings.WPDataService;

import java.util.Set;

import javax.swing.event.HyperlinkEvent;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WPModuleDetectionManager {
  /**
   * Hyperlink descriptions are placed into the notification message and matched again in the
   * listener, so the message's link targets must equal these values.
   */
  @NonNls
  private static final String ENABLE_SUPPORT_DESCRIPTION = "enableSupport";
  @NonNls
  private static final String DO_NOT_ASK_AGAIN_DESCRIPTION = "doNotAskAgain";
  /**
   * A comment counts as a plugin header only if it contains every one of these labels, matched
   * case-sensitively as plain substrings.
   */
  @NonNls
  private static final String[] HEADER_ELEMENTS = {"Plugin Name:", "Plugin URI:", "Description:", "Author:", "Version:"};
  @NonNls
  private static final String PLUGINS_DIRECTORY_NAME = "plugins";

  private WPModuleDetectionManager() {
  }

  public static void offerIntegrationSetup(final Project project) {
    // The enabled and do-not-ask checks here avoid scheduling a deferred task that would do
    // nothing.
    if (project == null || project.isDefault()) return;

    final WPDataService dataService = WPDataService.getInstance(project);
    if (dataService.isEnabled() || dataService.doNotAskAgain()) {
      return;
    }

    StartupManager.getInstance(project).runWhenProjectIsInitialized(new Runnable() {
      @Override
      public void run() {
        WPDataService dataService = WPDataService.getInstance(project);
        // Checked again because the settings can change between scheduling and the deferred run.
        if (dataService.isEnabled() || dataService.doNotAskAgain()) return;

        final VirtualFile wpModule = WPModuleDetectionManager.getWPModule(project);
        if (wpModule != null) {
          final String message = WPBundle.message("wp.set.up.integration.popup", ENABLE_SUPPORT_DESCRIPTION, DO_NOT_ASK_AGAIN_DESCRIPTION);
          NotificationListener listener = new NotificationListener() {
            public void hyperlinkUpdate(@NotNull Notification notification, @NotNull HyperlinkEvent event) {
              final String description = event.getDescription();
              if (ENABLE_SUPPORT_DESCRIPTION.equals(description)) {
                notification.expire();
                // Opens the settings with a one-off configurable whose reset presets the controls
                // instead of loading stored values: the checkbox is ticked, and the path is filled
                // when getWPRoot finds a root.
                PhpUiUtil.editConfigurable(project, new WPConfigurable(project) {

                  @Override
                  public void reset() {
                    myEnabledCheckBox.setSelected(true);

                    VirtualFile root = getWPRoot(wpModule);
                    if (root != null) {
                      mySettingsForm.setPath(FileUtil.toSystemDependentName(root.getPath()));
                    }
                    updateSettingsPanelEnabled();
                  }
                });
              }
              else if (DO_NOT_ASK_AGAIN_DESCRIPTION.equals(description)) {
                WPDataService.getInstance(project).setDoNotAskAgain(true);
                notification.expire();
              }
              else {
                // Only the two descriptions embedded in the message are expected, and any other
                // link target is treated as a programming error.
                throw new IllegalStateException("Unexpected description " + description);
              }
            }
          };
          WPUtil.notifyGlobally(project, WPBundle.message("wp.plugin.title"), message, NotificationType.INFORMATION, listener);
        }
      }
    });
  }

  /**
   * Accepts a plugin file placed directly in plugins or in a folder one level below it. It returns
   * the directory two levels above plugins when WPUtil.validateWPFolder reports no problem (null),
   * and null otherwise. Example: for /site/wp-content/plugins/akismet/akismet.php the parent is
   * akismet and the grandparent is plugins, so /site is validated.
   */
  @Nullable
  private static VirtualFile getWPRoot(@NotNull VirtualFile module) {
    final VirtualFile plugins;

    final VirtualFile parent = module.getParent();
    if (parent == null) return null;

    if (PLUGINS_DIRECTORY_NAME.equals(parent.getName())) {
      plugins = parent;
    }
    else {
      final VirtualFile grandparent = parent.getParent();
      if (grandparent == null || !PLUGINS_DIRECTORY_NAME.equals(grandparent.getName())) return null;

      plugins = grandparent;
    }

    final VirtualFile pluginsParent = plugins.getParent();
    if (pluginsParent == null) return null;

    final VirtualFile pluginGrandparent = pluginsParent.getParent();
    return pluginGrandparent != null && WPUtil.validateWPFolder(pluginGrandparent.getPath()) == null ? pluginGrandparent : null;
  }

  /**
   * Candidates are every directory named plugins in the project scope with its direct
   * subdirectories, plus every module content root. Each candidate and its direct subdirectories
   * are searched, so a file up to two levels below plugins is found. The candidates sit in a
   * HashSet, so when several matches exist, set iteration order decides which one is returned.
   */
  @Nullable
  private static VirtualFile getWPModule(@NotNull Project project) {
    Set<PsiDirectory> pluginDirs = new HashSet<PsiDirectory>();
    PsiFileSystemItem[] pluginItems = FilenameIndex.getFilesByName(project, PLUGINS_DIRECTORY_NAME, GlobalSearchScope.projectScope(project), true);
    for (PsiFileSystemItem item : pluginItems) {
      if (item instanceof PsiDirectory) {
        pluginDirs.add((PsiDirectory)item);
        ContainerUtil.addAll(pluginDirs, ((PsiDirectory)item).getSubdirectories());
      }
    }

    PsiManager manager = PsiManager.getInstance(project);
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      for (VirtualFile root : ModuleRootManager.getInstance(module).getContentRoots()) {
        final PsiDirectory directory = manager.findDirectory(root);
        if (directory != null) {
          pluginDirs.add(directory);
        }
      }
    }

    for (PsiDirectory dir : pluginDirs) {
      VirtualFile wpPlugin = searchInDir(dir);
      if (wpPlugin != null) return wpPlugin;

      for (PsiDirectory subdir : dir.getSubdirectories()) {
        VirtualFile subdirPlugin = searchInDir(subdir);
        if (subdirPlugin != null) {
          return subdirPlugin;
        }
      }
    }
    return null;
  }

  /**
   * Returns the first file, in getFiles order, that isModuleFile accepts; subdirectories are not
   * entered.
   */
  @Nullable
  private static VirtualFile searchInDir(PsiDirectory dir) {
    for (PsiFile file : dir.getFiles()) {
      if (isModuleFile(file)) {
        return file.getVirtualFile();
      }
    }
    return null;
  }

  /**
   * Requires a PHP file whose first PSI child begins with <?php. The code scans that child's own
   * children first and then the top-level siblings that follow it, skipping whitespace, until
   * checkElement gives a verdict; with no verdict the result is false.
   */
  private static boolean isModuleFile(@Nullable PsiFile file) {
    if (!(file instanceof PhpFile)) return false;

    PhpFile phpFile = (PhpFile)file;
    PsiElement element = phpFile.getFirstPsiChild();
    if (element == null) return false;

    String text = element.getText();
    if (text == null || !text.startsWith("<?php")) return false;

    PsiElement elementChild = element.getFirstChild();
    Ref<Boolean> isCCommentShown = new Ref<Boolean>(false);
    Ref<Boolean> isPhpDocShown = new Ref<Boolean>(false);

    if (elementChild != null) {
      // The first child is skipped, so scanning starts with the element after it.
      elementChild = PhpPsiUtil.getNextSiblingIgnoreWhitespace(elementChild, true);
      while (elementChild != null) {
        Boolean checkResult = checkElement(elementChild, isPhpDocShown, isCCommentShown);
        if (checkResult != null) return checkResult;

        elementChild = PhpPsiUtil.getNextSiblingIgnoreWhitespace(elementChild, true);
      }
    }

    // Both kinds were already seen without a match, so any later comment or code could only yield
    // false, and the outer scan is skipped.
    if (isCCommentShown.get() && isPhpDocShown.get()) return false;

    element = PhpPsiUtil.getNextSiblingIgnoreWhitespace(element, true);
    while (element != null) {
      Boolean checkResult = checkElement(element, isPhpDocShown, isCCommentShown);
      if (checkResult != null) return checkResult;

      element = PhpPsiUtil.getNextSiblingIgnoreWhitespace(element, true);
    }

    return false;
  }

  /**
   * Returns false to stop on code or on a second comment of an already-seen kind, true when the
   * first doc comment or first C-style block comment is a header, and null to keep scanning.
   * Comments of other types yield null. Example: a doc comment missing Version: sets the doc flag
   * and gives null, and a second doc comment then gives false even if it is a full header.
   */
  @Nullable
  private static Boolean checkElement(PsiElement sibling, Ref<Boolean> isPhpDocShown, Ref<Boolean> isCCommentShown) {
    if (!(sibling instanceof PsiComment)) return false;

    if (sibling instanceof PhpDocComment) {
      if (isPhpDocShown.get()) return false;
      isPhpDocShown.set(true);
      if (isHeaderComment(sibling)) return true;
    }
    else {
      IElementType type = sibling.getNode().getElementType();
      if (type == PhpTokenTypes.C_STYLE_COMMENT) {
        if (isCCommentShown.get()) return false;
        isCCommentShown.set(true);
        if (isHeaderComment(sibling)) return true;
      }
    }
    return null;
  }

  /**
   * Example: text holding every label except Plugin URI: returns false.
   */
  private static boolean isHeaderComment(PsiElement element) {
    String text = element.getText();
    for (String keyElement : HEADER_ELEMENTS) {
      if (!text.contains(keyElement)) return false;
    }
    return true;
  }
}
