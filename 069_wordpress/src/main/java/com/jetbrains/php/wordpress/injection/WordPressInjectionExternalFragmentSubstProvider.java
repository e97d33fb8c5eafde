/*
 * When WordPress support is enabled, rewrites WordPress-specific PHP fragments for language
 * injection: $wpdb->posts becomes wp_posts, and text starting with __( loses every __, so __('x')
 * becomes ('x'). Otherwise it returns null.
 */
package com.jetbrains.php.wordpress.injection;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.injection.PhpInjectionExternalFragmentSubstProvider;
import com.jetbrains.php.wordpress.settings.WPDataService;

import org.jetbrains.annotations.Nullable;

public class WordPressInjectionExternalFragmentSubstProvider implements PhpInjectionExternalFragmentSubstProvider {
  @Override
  public
  @Nullable
  String getExtFragmentSubst(ASTNode fragment, PsiElement context, Language language) {
    WPDataService service = WPDataService.getInstance(context.getProject());
    if (!service.isEnabled()) return null;

    String text = fragment.getText();
    if (text.startsWith("$wpdb->")) {
      return text.replaceAll("\\$wpdb->", "wp_");
    }
    if (text.startsWith("__(")) {
      return text.replaceAll("__", "");
    }
    return null;
  }
}
