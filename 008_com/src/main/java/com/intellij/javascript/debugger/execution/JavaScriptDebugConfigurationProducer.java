/*
 * Creates JavaScript debug run configurations from an editor or project-view location, and tells
 * whether an existing one already fits a location. Setup turns the context element into a URL and
 * stores its decoded form as the configuration URI. It then names the configuration, takes the
 * browser id of the file's preferred debug engine, and narrows the source element to the
 * containing file. Matching asks the browser service for the URLs to open at the location and
 * compares each one, with parameters trimmed, against the stored URI. Case is ignored when the
 * platform reports a case-insensitive file system.
 */
package com.intellij.javascript.debugger.execution;

import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.actions.RunConfigurationProducer;
import com.intellij.ide.browsers.WebBrowserService;
import com.intellij.ide.browsers.WebBrowserUrlProvider;
import com.intellij.ide.browsers.impl.WebBrowserServiceImpl;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.Url;
import com.jetbrains.javascript.debugger.JavaScriptDebugEngine;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class JavaScriptDebugConfigurationProducer extends RunConfigurationProducer<JavaScriptDebugConfiguration>
  implements Cloneable {

  public JavaScriptDebugConfigurationProducer() {
    super(JavascriptDebugConfigurationType.getTypeInstance().getFactory());
  }

  @Override
  protected boolean setupConfigurationFromContext(JavaScriptDebugConfiguration configuration,
                                                  ConfigurationContext context,
                                                  @SuppressWarnings("TypeMayBeWeakened") Ref<PsiElement> sourceElement) {
    // With no URL for the element, returning false means this producer offers no configuration for
    // the context.
    final Url url = WebBrowserServiceImpl.getUrlForContext(sourceElement.get());
    if (url == null) {
      return false;
    }

    final PsiFile psiFile = sourceElement.get().getContainingFile();

    // The decoded form is stored because the matching code also compares decoded forms.
    configuration.setUri(url.toDecodedForm());
    configuration.setGeneratedName();

    // The engine id is set only when a preferred engine exists, so otherwise the configuration
    // keeps whatever engine id it already had.
    JavaScriptDebugEngine debugEngine = JavaScriptDebugEngine.getPreferredEngine(psiFile);
    if (debugEngine != null) {
      configuration.setEngineId(debugEngine.getBrowser().getId().toString());
    }

    // The source element is replaced by its containing file, so the configuration is tied to the
    // file rather than to the element inside it.
    sourceElement.set(psiFile);
    return true;
  }

  /**
   * Returns an empty collection for a null element or when the URL provider throws, so callers
   * simply find no match.
   */
  private static @NotNull Collection<Url> getUrls(@Nullable PsiElement sourceElement) {
    try {
      return sourceElement == null ? Collections.emptySet()
                                   : WebBrowserService.getInstance().getUrlsToOpen(sourceElement, false);
    }
    catch (WebBrowserUrlProvider.BrowserException ignored) {
      return Collections.emptyList();
    }
  }

  @Override
  public boolean isConfigurationFromContext(final JavaScriptDebugConfiguration configuration,
                                            final ConfigurationContext context) {
    return isConfigurationFromContext(configuration, context.getPsiLocation());
  }

  static boolean isConfigurationFromContext(final @NotNull JavaScriptDebugConfiguration configuration,
                                            final @Nullable PsiElement sourceElement) {
    final Collection<Url> urls = getUrls(sourceElement);
    if (!urls.isEmpty()) {
      for (Url url : urls) {
        String urlString = url.trimParameters().toDecodedForm();
        if (SystemInfo.isFileSystemCaseSensitive ? urlString.equals(configuration.getUri()) :
            urlString.equalsIgnoreCase(configuration.getUri())) {
          return true;
        }
      }
    }
    return false;
  }
}
