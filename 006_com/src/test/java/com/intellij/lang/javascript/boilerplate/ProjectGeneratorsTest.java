/*
 * Exercises the Bootstrap and Foundation project generators, which turn a tag into a release
 * archive URL and unpack an archive into a new project folder. The first test reads the generator
 * registrations of the plugin part and checks names and URLs built from tag names. The second
 * writes a small zip into a temp folder, passes its file URI in through the tag and checks where
 * the files land.
 */
package com.intellij.lang.javascript.boilerplate;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.platform.templates.github.GithubTagInfo;
import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.jupiter.api.Assertions.*;

/** The registered Bootstrap and Foundation templates name the release archive of a tag; a template unpacks an archive into the project folder. */
class ProjectGeneratorsTest {
  /**
   * JUnit creates this directory fresh for each test and deletes it afterwards.
   */
  @TempDir
  Path dir;

  @Test
  void releaseArchivesOfTags() {
    List<String> names = new ArrayList<>();
    for (Registration r : PluginDescriptors.part("006_com")) {
      // Every directoryProjectGenerator registration is cast to the abstract generator, and the
      // list keeps registration order, which the next assertion compares exactly.
      if (r.kind.equals("com.intellij.directoryProjectGenerator")) names.add(((AbstractGithubTagDownloadedProjectGenerator)r.instance()).getName());
    }
    assertEquals(List.of("Twitter Bootstrap", "Foundation"), names);
    // For the tag v3.2.0 the Bootstrap URL keeps the v in the download folder but drops it from
    // the file name, bootstrap-3.2.0-dist.zip.
    assertEquals("https://github.com/twbs/bootstrap/releases/download/v3.2.0/bootstrap-3.2.0-dist.zip",
                 new TwitterBootstrapProjectGenerator().getPrimaryZipArchiveUrlForDownload(new GithubTagInfo("v3.2.0", "")));
    // Foundation gives the same URL for v5.3.0 and for 5.3.0, so a leading v is removed when
    // present and is not required.
    assertEquals("https://foundation.zurb.com/cdn/releases/foundation-5.3.0.zip",
                 new FoundationProjectGenerator().getPrimaryZipArchiveUrlForDownload(new GithubTagInfo("v5.3.0", "")));
    assertEquals("https://foundation.zurb.com/cdn/releases/foundation-5.3.0.zip",
                 new FoundationProjectGenerator().getPrimaryZipArchiveUrlForDownload(new GithubTagInfo("5.3.0", "")));
    // Foundation's tag list is read from the repository tags endpoint of the GitHub API.
    assertEquals("https://api.github.com/repos/zurb/foundation/tags", new FoundationProjectGenerator().getGithubTagsUrl());
  }

  @Test
  void archiveIsUnpackedWithoutItsTopFolder() throws Exception {
    Path zip = dir.resolve("release.zip");
    try (OutputStream out = Files.newOutputStream(zip); ZipOutputStream z = new ZipOutputStream(out)) {
      // The directory entry has no data. The files below it must end up directly in the project
      // folder, without the bootstrap-3.2.0 prefix.
      z.putNextEntry(new ZipEntry("bootstrap-3.2.0/"));
      z.putNextEntry(new ZipEntry("bootstrap-3.2.0/css/bootstrap.css"));
      z.write("body {}".getBytes());
      z.putNextEntry(new ZipEntry("bootstrap-3.2.0/js/bootstrap.js"));
      z.write("var x;".getBytes());
    }
    AbstractGithubTagDownloadedProjectGenerator generator = new TwitterBootstrapProjectGenerator() {
      @Override
      public String getPrimaryZipArchiveUrlForDownload(@NotNull GithubTagInfo tag) {
        return null; // the tag's own archive, here a local file
      }
    };
    Path project = dir.resolve("project");
    // The tag's second argument carries the zip's file URI, and the target folder project does not
    // exist yet when generateProject runs.
    generator.generateProject(new GithubTagInfo("v3.2.0", zip.toUri().toString()), project.toFile());
    // css/bootstrap.css sitting directly under project shows that the top folder of the archive
    // was stripped while the file's contents were kept.
    assertEquals("body {}", Files.readString(project.resolve("css/bootstrap.css")));
    assertTrue(Files.isRegularFile(project.resolve("js/bootstrap.js")));
  }
}
