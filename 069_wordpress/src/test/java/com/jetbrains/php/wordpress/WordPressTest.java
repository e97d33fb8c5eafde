/*
 * Checks that each WordPress entry point reached through the host fails with a plugin verification
 * refusal. It makes a project in a temporary folder, then calls the settings service, the settings
 * page, the post-startup activity taken from the plugin's own registrations, and the single
 * registered SQL fragment provider. Each call must throw an IllegalStateException whose message
 * starts with the refusal text.
 */
package com.jetbrains.php.wordpress;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.startup.StartupActivity;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.injection.PhpInjectionExternalFragmentSubstProvider;
import com.jetbrains.php.wordpress.settings.WPConfigurable;
import com.jetbrains.php.wordpress.settings.WPDataService;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class WordPressTest {
  @TempDir
  Path dir;

  private static void assertRefused(Executable job) {
    IllegalStateException refused = assertThrows(IllegalStateException.class, job);
    // The message doubles as the failure text, so an IllegalStateException with some other message
    // shows what it said.
    assertTrue(refused.getMessage().startsWith("Plugin verification refused"), refused.getMessage());
  }

  /** The settings service checks the licence when it is made, and every WordPress job goes through it. */
  @Test
  void everyJobMeetsTheLicenceRefusal() {
    HostProject project = new HostProject("wp", dir.toString());
    // The settings state
    assertRefused(() -> WPDataService.getInstance(project));
    // The settings page reads the state
    assertRefused(() -> new WPConfigurable(project));
    // The plugin detection on project open
    StartupActivity startup = (StartupActivity)PluginDescriptors.part("069_wordpress").stream()
      .filter(r -> r.kind.equals("com.intellij.postStartupActivity")).findFirst().map(Registration::instance).orElseThrow();
    // The activity is whatever the plugin's descriptor registers as its post-startup activity, not
    // a class the test names directly.
    assertRefused(() -> startup.runActivity(project));
    // The injected SQL fragment
    PhpInjectionExternalFragmentSubstProvider[] providers = PhpInjectionExternalFragmentSubstProvider.EP_NAME.getExtensions();
    // Exactly one provider must be registered, so providers[0] below has only one candidate.
    assertEquals(1, providers.length);
    var context = PsiManager.getInstance(project).findDirectory(LocalFileSystem.getInstance().findFileByIoFile(dir.toFile()));
    // The element is a leaf of an ad hoc SQL element type holding $wpdb->posts, and the context is
    // the temporary folder as a PSI directory.
    assertRefused(() -> providers[0].getExtFragmentSubst(new LeafPsiElement(new IElementType("SQL", null), "$wpdb->posts"), context, null));
  }
}
