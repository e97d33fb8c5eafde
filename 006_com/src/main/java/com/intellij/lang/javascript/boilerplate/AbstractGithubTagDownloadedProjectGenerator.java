package com.intellij.lang.javascript.boilerplate;

import com.intellij.openapi.util.io.FileUtil;
import com.intellij.platform.templates.github.GithubTagInfo;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.Icon;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A new-project template made from a release of a GitHub repository: the release archive of the
 * chosen tag is downloaded and unpacked into the project folder, the archive's single top folder
 * left out.
 */
public abstract class AbstractGithubTagDownloadedProjectGenerator {
  @NotNull
  protected abstract String getDisplayName();

  @NotNull
  protected abstract String getGithubUserName();

  @NotNull
  protected abstract String getGithubRepositoryName();

  @Nullable
  public abstract String getDescription();

  @NotNull
  public final String getName() {
    return getDisplayName();
  }

  @Nullable
  public Integer getPreferredDescriptionWidth() {
    return null;
  }

  @Nullable
  public Icon getLogo() {
    return null;
  }

  /** The URL of the repository's tag list. */
  @NotNull
  public String getGithubTagsUrl() {
    return "https://api.github.com/repos/" + getGithubUserName() + "/" + getGithubRepositoryName() + "/tags";
  }

  /** The archive to download for the tag; null means the tag's source archive. */
  @Nullable
  public String getPrimaryZipArchiveUrlForDownload(@NotNull GithubTagInfo tag) {
    return null;
  }

  /** Downloads the tag's archive and unpacks it into the folder. */
  public void generateProject(@NotNull GithubTagInfo tag, @NotNull File baseDir) throws IOException {
    String url = getPrimaryZipArchiveUrlForDownload(tag);
    if (url == null) url = tag.getZipballUrl();
    try (InputStream in = new URL(url).openStream()) {
      unzip(in, baseDir.toPath());
    }
  }

  private static void unzip(InputStream in, Path target) throws IOException {
    Path tmp = Files.createTempDirectory("github-template");
    try {
      try (ZipInputStream zip = new ZipInputStream(in)) {
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
          Path path = tmp.resolve(entry.getName()).normalize();
          if (!path.startsWith(tmp)) throw new IOException("entry outside the archive: " + entry.getName());
          if (entry.isDirectory()) Files.createDirectories(path);
          else {
            Files.createDirectories(path.getParent());
            Files.copy(zip, path, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
      File[] top = tmp.toFile().listFiles();
      Path root = top != null && top.length == 1 && top[0].isDirectory() ? top[0].toPath() : tmp;
      Files.createDirectories(target);
      try (var paths = Files.walk(root)) {
        for (Path p : (Iterable<Path>)paths::iterator) {
          Path dest = target.resolve(root.relativize(p).toString());
          if (Files.isDirectory(p)) Files.createDirectories(dest);
          else Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
    finally {
      FileUtil.delete(tmp.toFile());
    }
  }
}
