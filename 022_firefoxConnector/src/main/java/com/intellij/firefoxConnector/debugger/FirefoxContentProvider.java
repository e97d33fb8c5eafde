/*
 * Lets the IDE's remote-file support take the page currently shown in Firefox from the debugger
 * connection. A handler registered in the constructor records the current location from
 * location-changed responses. canProvideContent accepts only that URL, ignoring parameters.
 * saveContent asks Firefox to write the content into the target file and records the saved URL,
 * and isUpToDate counts a file as current only while its URL equals that saved URL. Both URLs are
 * shared between response handlers and callers, so every read and write goes through one lock.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.firefoxConnector.commands.Commands;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseHandler;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseToRequestHandler;
import com.intellij.firefoxConnector.commands.responses.LocationChangedResponse;
import com.intellij.firefoxConnector.commands.responses.SavingContentResponse;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.impl.http.RemoteContentProvider;
import com.intellij.openapi.vfs.impl.http.RemoteFileUtil;
import com.intellij.util.Url;
import com.intellij.util.Urls;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class FirefoxContentProvider extends RemoteContentProvider {
  private Url myCurrentLocation;
  private Url mySavedUrl;
  private final FirefoxDebugProcess myDebugProcess;

  private final Object myLock = new Object();

  public FirefoxContentProvider(FirefoxDebugProcess debugProcess) {
    myDebugProcess = debugProcess;

    myDebugProcess.getConnection().registerHandler(LocationChangedResponse.class, new LocationChangeHandler());
  }

  public Url getCurrentLocation() {
    synchronized (myLock) {
      return myCurrentLocation;
    }
  }

  private void setCurrentLocation(Url url) {
    synchronized (myLock) {
      myCurrentLocation = url;
      // A new location invalidates the previous save, so isUpToDate returns false for every URL
      // until a save completes again.
      mySavedUrl = null;
    }
  }

  private void setSavedUrl(Url url) {
    synchronized (myLock) {
      mySavedUrl = url;
    }
  }

  @Override
  public boolean canProvideContent(@NotNull Url url) {
    return url.equalsIgnoreParameters(getCurrentLocation());
  }

  @Override
  public void saveContent(@NotNull final Url url, @NotNull File targetFile, @NotNull final DownloadingCallback callback) {
    callback.setProgressText("Loading file from Firefox...", true);
    myDebugProcess.getConnection()
      .sendCommand(Commands.saveContent(targetFile), new FirefoxResponseToRequestHandler<SavingContentResponse>() {
        @Override
        public void onSuccess(@NotNull SavingContentResponse response) {
          // The file type comes from the response's content type first. Failing that, it comes
          // from the URL's extension, but only when that extension maps to JavaScript; otherwise
          // it is HTML. For "/lib/app.js?v=2" the parameters are trimmed and "js" is tried; a
          // non-JavaScript extension such as ".css" is ignored and HTML is used.
          FileType fileType = RemoteFileUtil.getFileType(response.getContentType());
          if (fileType == null) {
            String extension = FileUtilRt.getExtension(url.trimParameters().getPath());
            if (!extension.isEmpty()) {
              FileType type = FileTypeManager.getInstance().getFileTypeByExtension(extension);
              if (type == JavaScriptSupportLoader.JAVASCRIPT) {
                fileType = type;
              }
            }
          }
          // The saved URL is recorded before the callback finishes, so anything the callback
          // triggers already sees this URL as up to date.
          setSavedUrl(url);
          callback.finished(fileType == null ? StdFileTypes.HTML : fileType);
        }
      });
  }

  @Override
  public boolean isUpToDate(@NotNull Url url, @NotNull VirtualFile local) {
    synchronized (myLock) {
      return url.equals(mySavedUrl);
    }
  }

  private class LocationChangeHandler extends FirefoxResponseHandler<LocationChangedResponse> {
    @Override
    public void processResponse(LocationChangedResponse response) {
      setCurrentLocation(Urls.newFromEncoded(response.getUrl()));
    }
  }
}
