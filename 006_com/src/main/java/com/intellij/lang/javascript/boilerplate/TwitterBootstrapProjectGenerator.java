/*
 * Tells the GitHub-tag project generator base how to offer Twitter Bootstrap: a display name, the
 * twbs/bootstrap repository, an HTML description with a preferred width, a logo, and a rule that
 * maps a release tag to its distribution zip.
 */
package com.intellij.lang.javascript.boilerplate;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.templates.github.GithubTagInfo;

import icons.JavaScriptLanguageIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TwitterBootstrapProjectGenerator extends AbstractGithubTagDownloadedProjectGenerator {
  @NotNull
  @Override
  protected String getDisplayName() {
    return "Twitter Bootstrap";
  }

  @NotNull
  @Override
  protected String getGithubUserName() {
    return "twbs";
  }

  @NotNull
  @Override
  protected String getGithubRepositoryName() {
    return "bootstrap";
  }

  @NotNull
  @Override
  public String getDescription() {
    return "<html>Sleek, intuitive, and powerful front-end framework for faster and easier web development <a href='http://twbs.github.io/bootstrap'>http://twbs.github.io/bootstrap</a></html>";
  }

  @Nullable
  @Override
  public Integer getPreferredDescriptionWidth() {
    return 390;
  }

  @Nullable
  @Override
  public String getPrimaryZipArchiveUrlForDownload(@NotNull GithubTagInfo tag) {
    // The tag's leading v is stripped and then put back in the path, so both v3.2.0 and 3.2.0 give
    // .../download/v3.2.0/bootstrap-3.2.0-dist.zip.
    final String version = StringUtil.trimStart(tag.getName(), "v");
    return "https://github.com/twbs/bootstrap/releases/download/v" + version + "/bootstrap-" + version + "-dist.zip";
  }

  @Override
  public Icon getLogo() {
    return JavaScriptLanguageIcons.Logos.Twitter_bootstrap_logo;
  }
}
