/*
 * Reads the composer.lock next to the project's configured composer config file and lists the
 * packages it records. The public getInstalledPackages resolves the config path through
 * ComposerDataService, finds the lock in the same directory, and delegates to a private overload.
 * That overload parses the lock with Gson and keeps each package entry that has primitive name and
 * version fields. A missing path or file, an unreadable or malformed file, or an unexpected JSON
 * shape all give an empty list instead of an exception.
 */
package com.jetbrains.php.composer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ComposerConfigUtils {

  private static final Logger LOG = Logger.getInstance("#" + ComposerConfigUtils.class.getName());

  private ComposerConfigUtils() {
  }

  /**
   * Loads the whole file as text and parses it into a tree; malformed text throws
   * JsonParseException.
   */
  public static JsonElement parseJson(@NotNull VirtualFile config) throws IOException, JsonParseException {
    final String text = VfsUtilCore.loadText(config);
    final JsonParser parser = new JsonParser();
    return parser.parse(text);
  }

  @Nullable
  private static VirtualFile findLockFile(@Nullable VirtualFile configFile) {
    if (configFile == null) {
      return null;
    }
    return configFile.getParent().findChild("composer.lock");
  }

  @NotNull
  public static List<InstalledPackageData> getInstalledPackages(@NotNull final Project project) {
    final ComposerDataService instance = ComposerDataService.getInstance(project);
    String configPath = instance.getConfigPath();
    VirtualFile config = null;
    // An empty or null path skips the lookup, leaving config null, then lock null, and the result
    // empty; refreshAndFindFileByPath refreshes the file system first, so files created outside
    // the IDE are found.
    if (!StringUtil.isEmpty(configPath)) {
      config = LocalFileSystem.getInstance().refreshAndFindFileByPath(configPath);
    }
    VirtualFile lock = findLockFile(config);
    final List<InstalledPackageData> installedPackages;
    try {
      installedPackages = getInstalledPackages(lock);
    }
    catch (JsonParseException e) {
      // A malformed lock file yields an empty list.
      return new ArrayList<InstalledPackageData>();
    }
    return installedPackages;
  }

  @NotNull
  private static List<InstalledPackageData> getInstalledPackages(@Nullable final VirtualFile lockFile) throws JsonParseException {
    if (lockFile == null) {
      return new ArrayList<InstalledPackageData>();
    }
    JsonElement json = null;
    try {
      json = parseJson(lockFile);
    }
    catch (IOException e) {
      // An unreadable file leaves json null, which falls through to the empty list.
      LOG.warn(e);
    }
    if (json instanceof JsonObject) {
      final JsonElement packages = ((JsonObject)json).get("packages");
      if (packages instanceof JsonArray) {
        final List<InstalledPackageData> result = new ArrayList<InstalledPackageData>();
        for (JsonElement element : ((JsonArray)packages)) {
          if (element instanceof JsonObject) {
            final JsonElement name = ((JsonObject)element).get("name");
            final JsonElement version = ((JsonObject)element).get("version");
            // Entries missing either field are dropped, e.g. {"name":"a/b"} with no version; a
            // numeric version such as 1 becomes "1" through getAsString.
            if (name instanceof JsonPrimitive && version instanceof JsonPrimitive) {
              result.add(new InstalledPackageData(name.getAsString(), version.getAsString()));
            }
          }
        }
        return result;
      }
    }
    return new ArrayList<InstalledPackageData>();
  }
}
