/*
 * Lists type-definition stub libraries from a remote repository for the library download dialog.
 * prepareTableModel fetches the root directory listing as JSON, keeps the directory entries, and
 * hands one lazy description per directory to the callback, or reports an error message instead.
 * Each description fetches its own directory listing only on the first getFiles call, keeps the
 * ".d.ts" files and caches the list under double-checked locking. Connections are opened through
 * HttpConfigurable.
 */
package com.intellij.webcore.libraries.ui.download;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.intellij.util.download.DownloadableFileDescription;
import com.intellij.util.download.DownloadableFileSetVersions;
import com.intellij.util.download.impl.DownloadableFileDescriptionImpl;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.util.net.NetUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class TypeScriptStubsDownloader extends DownloadWebLibraryDialog.MyLibrariesSource {

  TypeScriptStubsDownloader() {
    super("TypeScript community stubs", false);
  }

  /**
   * API_URL serves JSON directory listings and RAW_URL serves file contents; both are suffixed
   * with a directory name.
   */
  private static final String API_URL = "https://api.github.com/repos/example-user/DefinitelyTyped/contents/";
  private static final String RAW_URL = "https://github.com/example-user/DefinitelyTyped/raw/master/";

  @Override
  void prepareTableModel(final DownloadableFileSetVersions.FileSetVersionsCallback<DownloadableFileSetDescriptionWithUrl> callback) {
    try {
      final HttpURLConnection urlConnection = HttpConfigurable.getInstance().openHttpConnection(API_URL);
      try {
        // Connect and read each get 30 seconds.
        final int timeoutInMilliseconds = (int) TimeUnit.SECONDS.toMillis(30);
        urlConnection.setConnectTimeout(timeoutInMilliseconds);
        urlConnection.setReadTimeout(timeoutInMilliseconds);
        urlConnection.connect();

        final InputStream inputStream = urlConnection.getInputStream();
        final int contentLength = urlConnection.getContentLength();
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The bytes are decoded by toString with the platform default charset.
        NetUtils.copyStreamContent(null, inputStream, bytes, contentLength);
        final String content = bytes.toString();

        final JsonElement jsonElement = new JsonParser().parse(content);

        final List<DownloadableFileSetDescriptionWithUrl> result = new ArrayList<DownloadableFileSetDescriptionWithUrl>();

        // Any JSON other than an array yields an empty list, which is still passed to onSuccess.
        if (jsonElement instanceof JsonArray) {
          final JsonArray array = (JsonArray) jsonElement;

          for (JsonElement element : array) {
            if (element instanceof JsonObject) {
              final JsonObject item = (JsonObject) element;
              final JsonElement name = item.get("name");
              // A missing or non-primitive "name" or "type" makes the entry be skipped below.
              final String nameAsString = name instanceof JsonPrimitive ? name.getAsString() : null;
              final JsonElement type = item.get("type");
              final String typeAsString = type instanceof JsonPrimitive ? type.getAsString() : null;

              // Keeps entries of type "dir" whose name does not start with "_"; a "file" entry, or
              // a directory named "_x", is dropped.
              if (nameAsString != null && !nameAsString.startsWith("_") && typeAsString != null && typeAsString.equals("dir")) {
                result.add(new LazyDefinitelyTypedFileSetDescription(nameAsString));
              }
            }
          }
        }

        callback.onSuccess(result);
      }
      catch (IOException e) {
        // Rethrows with the status, message and headers; getResponseCode can itself throw
        // IOException, which the outer catch also handles.
        final int status = urlConnection.getResponseCode();
        final Map<String, List<String>> headerFields = urlConnection.getHeaderFields();
        throw new IOException("Can not download '" + API_URL + "', response code: " + status + ", response message: " +
                              urlConnection.getResponseMessage() + ", headers: " + headerFields,
                              e);
      }
      finally {
        // Runs on success and on failure, before the outer catch reports the error.
        urlConnection.disconnect();
      }
    }
    catch (IOException e) {
      // On failure only onError is called, with the message string, never onSuccess.
      callback.onError(e.getMessage());
    }
  }

  private static class LazyDefinitelyTypedFileSetDescription implements DownloadableFileSetDescriptionWithUrl {
    @NotNull
    private final String name;
    /**
     * Volatile so that the unlocked null check in getFiles sees a fully built list once one thread
     * has published it.
     */
    private volatile List<DownloadableFileDescription> files;

    public LazyDefinitelyTypedFileSetDescription(@NotNull final String name) {
      this.name = name;
    }

    @NotNull
    @Override
    public String getUrl() {
      return RAW_URL + name + "/";
    }

    @NotNull
    @Override
    public String getName() {
      return name;
    }

    @NotNull
    @Override
    public String getVersionString() {
      return "DefinitelyTyped";
    }

    @NotNull
    @Override
    public List<? extends DownloadableFileDescription> getFiles() {
      // The first check skips locking once loaded; the second, under the lock, lets only one
      // thread perform the fetch.
      if (files == null) {
        synchronized (this) {
          if (files == null) {
            final List<DownloadableFileDescription> loaded = new ArrayList<DownloadableFileDescription>();
            try {
              final HttpURLConnection urlConnection = HttpConfigurable.getInstance().openHttpConnection(API_URL + name);
              try {
                // The per-directory listing uses a shorter 5-second timeout.
                final int timeoutInMilliseconds = (int) TimeUnit.SECONDS.toMillis(5);
                urlConnection.setConnectTimeout(timeoutInMilliseconds);
                urlConnection.setReadTimeout(timeoutInMilliseconds);
                urlConnection.connect();

                final InputStream inputStream = urlConnection.getInputStream();
                final int contentLength = urlConnection.getContentLength();
                final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                NetUtils.copyStreamContent(null, inputStream, bytes, contentLength);
                final String content = bytes.toString();

                final JsonElement jsonElement = new JsonParser().parse(content);


                if (jsonElement instanceof JsonArray) {
                  final JsonArray array = (JsonArray) jsonElement;

                  for (JsonElement element : array) {
                    if (element instanceof JsonObject) {
                      final JsonObject item = (JsonObject) element;
                      // This local name shadows the field, which is why the URL below uses
                      // this.name.
                      final JsonElement name = item.get("name");
                      final String fileName = name instanceof JsonPrimitive ? name.getAsString() : null;
                      final JsonElement type = item.get("type");
                      final String fileType = type instanceof JsonPrimitive ? type.getAsString() : null;

                      // Keeps ".d.ts" files of type "file" without "test" in the name;
                      // "jquery.d.ts" gives libName "jquery" by cutting the five characters of
                      // ".d.ts", while "jquery-tests.d.ts" is excluded.
                      if (fileName != null && fileName.endsWith(".d.ts") && !fileName.contains("test") && fileType != null && fileType.equals("file")) {
                        final String libName = fileName.substring(0, fileName.length() - 5);
                        loaded.add(new DownloadableFileDescriptionImpl(RAW_URL + this.name + "/" + fileName, libName, "d.ts"));
                      }
                    }
                  }
                }
              }
              finally {
                urlConnection.disconnect();
              }
            }
            catch (IOException e) {
              // on failure the file list stays empty
            }
            // The list is stored even after a failed fetch, so later calls return it without
            // fetching again.
            files = loaded;
          }
        }
      }
      return files;
    }
  }
}
