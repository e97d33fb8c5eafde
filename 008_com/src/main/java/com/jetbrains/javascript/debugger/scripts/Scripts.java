package com.jetbrains.javascript.debugger.scripts;

import com.intellij.openapi.util.AsyncResult;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.util.Consumer;
import com.intellij.util.Url;

import com.google.common.cache.CacheBuilder;

import java.util.Map;

import org.jetbrains.debugger.DebuggerViewSupport;
import org.jetbrains.debugger.Script;

/**
 * Files of scripts that have no local file: one VM file per script and URL while it is in use, and files of sources a
 * source map carries.
 */
public final class Scripts {
  private static final Map<String, VmScriptFile> REMOTE_FILES = CacheBuilder.newBuilder().weakValues().<String, VmScriptFile>build().asMap();

  private Scripts() {
  }

  public static VirtualFile findRemoteFile(Script script, Url url) {
    String key = System.identityHashCode(script) + " " + url.toExternalForm();
    synchronized (REMOTE_FILES) {
      VmScriptFile file = REMOTE_FILES.get(key);
      if (file == null) {
        file = new VmScriptFile(script, url);
        REMOTE_FILES.put(key, file);
      }
      return file;
    }
  }

  public static VirtualFile createFile(Url source, Script script, String sourceContent, int sourceIndex) {
    String path = source.getPath();
    return new LightVirtualFile(path.substring(path.lastIndexOf('/') + 1), sourceContent);
  }

  /** Done with the file once its text has come from the VM of the view; rejected when the VM cannot give it. */
  public static AsyncResult<VirtualFile> ensureDownloaded(final VmScriptFile file, DebuggerViewSupport viewSupport) {
    final AsyncResult<VirtualFile> result = new AsyncResult<VirtualFile>();
    if (file.isDownloaded()) {
      result.setDone(file);
      return result;
    }
    if (viewSupport == null || viewSupport.getVm() == null) {
      result.setRejected();
      return result;
    }
    viewSupport.getVm().getScriptManager().getSource(file.getScript()).doWhenDone(new Consumer<String>() {
      @Override
      public void consume(String source) {
        file.setSource(source);
        result.setDone(file);
      }
    }).doWhenRejected(new Runnable() {
      @Override
      public void run() {
        result.setRejected();
      }
    });
    return result;
  }

  public static AsyncResult<VirtualFile> getResolvedFile(Script script, DebuggerViewSupport viewSupport) {
    return ensureDownloaded((VmScriptFile)findRemoteFile(script, script.getUrl()), viewSupport);
  }

  public static AsyncResult<VirtualFile> createByUrlOrVmSource(Script script, DebuggerViewSupport viewSupport) {
    return getResolvedFile(script, viewSupport);
  }
}
