/*
 * Tells the GitHub-tag project generator base how to offer the Foundation framework: a display
 * name, the GitHub user and repository, an HTML description with a preferred width, and a rule
 * that turns a chosen tag into the zip to download. In unit test mode the zip comes from a local
 * file under the IDE home, not from the network.
 */
package com.intellij.lang.javascript.boilerplate;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.templates.github.GithubTagInfo;

import java.io.File;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FoundationProjectGenerator extends AbstractGithubTagDownloadedProjectGenerator {
  @NonNls public static final String NAME = "Foundation";

  @NotNull
  @Override
  protected String getDisplayName() {
    return NAME;
  }

  @NotNull
  @Override
  protected String getGithubUserName() {
    return "zurb";
  }

  @NotNull
  @Override
  protected String getGithubRepositoryName() {
    return "foundation";
  }

  @NotNull
  @Override
  public String getDescription() {
    return "<html>Responsive front-end framework <a href='http://foundation.zurb.com'>http://foundation.zurb.com</a></html>";
  }

  @Nullable
  @Override
  public Integer getPreferredDescriptionWidth() {
    return 390;
  }

  @Override
  public String getPrimaryZipArchiveUrlForDownload(@NotNull GithubTagInfo tag) {
    // Test runs read one fixed zip whatever the tag is, and fail at once with a RuntimeException
    // if that file is missing.
    if (ApplicationManager.getApplication().isUnitTestMode()) {
      final File archive = new File(PathManager.getHomePath(), "plugins/JavaScriptLanguage/testData/projectWizard/foundation-5.3.0.zip");
      if (!archive.isFile()) {
        throw new RuntimeException("Cannot find test data");
      }
      return archive.toURI().toString();
    }
    else {
      // A leading v is stripped, so tag v5.3.0 gives .../foundation-5.3.0.zip; a name without a
      // leading v is used unchanged.
      final String version = StringUtil.trimStart(tag.getName(), "v");
      return "https://foundation.zurb.com/cdn/releases/foundation-" + version + ".zip";
    }
  }
}
