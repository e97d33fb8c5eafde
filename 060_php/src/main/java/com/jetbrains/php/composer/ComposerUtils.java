package com.jetbrains.php.composer;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class ComposerUtils {
  /**
   * The title line composer prints for an error, e.g. "[RuntimeException]" or "[Composer\Downloader\TransportException]".
   */
  private static final Pattern EXCEPTION_TITLE = Pattern.compile("\\[[\\w\\\\]*Exception\\]");

  private ComposerUtils() {
  }

  /**
   * False when the output of a composer command tells of a failure: composer's "Installation failed" line (it then
   * reverts composer.json) or an error title.
   */
  public static boolean checkInstallationOutput(@NotNull String output) {
    return !output.contains("Installation failed") && !EXCEPTION_TITLE.matcher(output).find();
  }
}
