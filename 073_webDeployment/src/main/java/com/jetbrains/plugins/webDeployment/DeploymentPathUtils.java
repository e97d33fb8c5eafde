package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileType;
import org.apache.commons.vfs2.NameScope;
import org.apache.commons.vfs2.VFS;
import org.jetbrains.annotations.Nullable;

/**
 * Path rules of deployment and the scan that turns local or remote roots into transfer operations
 * through the server's path mappings.
 */
public class DeploymentPathUtils {
  private DeploymentPathUtils() {
  }

  /** The errors and the excluded paths met while building a transfer. */
  public static class ErrorsAndExclusions {
    private final List<String> myErrors = new ArrayList<>();
    private final List<String> myExcluded = new ArrayList<>();

    public static ErrorsAndExclusions reportErrors(Collection<String> errors) {
      ErrorsAndExclusions result = new ErrorsAndExclusions();
      result.myErrors.addAll(errors);
      return result;
    }

    public void addError(String error) {
      myErrors.add(error);
    }

    public void addExcludedPath(WebServerConfig.RemotePath path, WebServerConfig server) {
      myExcluded.add(path.path);
    }

    public void addExcludedPath(String localPath) {
      myExcluded.add(localPath);
    }

    public void addAll(ErrorsAndExclusions other) {
      myErrors.addAll(other.myErrors);
      myExcluded.addAll(other.myExcluded);
    }

    public List<String> getErrors() {
      return myErrors;
    }

    public List<String> getExcluded() {
      return myExcluded;
    }
  }

  public static String toSystemIndependent(String path) {
    return FileUtil.toSystemIndependentName(StringUtil.notNullize(path));
  }

  /** True when the path is the ancestor or lies under it ('/'-separated paths). */
  public static boolean isAncestor(String ancestor, String path, boolean caseSensitive) {
    String a = StringUtil.trimEnd(toSystemIndependent(ancestor), "/");
    String p = toSystemIndependent(path);
    if (!caseSensitive) {
      a = a.toLowerCase();
      p = p.toLowerCase();
    }
    return p.equals(a) || p.startsWith(a + "/") || (a.isEmpty() && p.startsWith("/"));
  }

  /** The local file at the path, or null when it cannot be resolved. */
  @Nullable
  public static FileObject getLocalFile(String path) {
    try {
      return VFS.getManager().resolveFile(new File(path).getAbsoluteFile().toURI());
    }
    catch (FileSystemException e) {
      return null;
    }
  }

  public static String getLocalPath(FileObject file) {
    return FileUtil.toSystemDependentName(file.getName().getPath());
  }

  public static void refreshRemoteFile(FileObject file, ExecutionContext context) throws FileSystemException {
    context.getProgressIndicator().checkCanceled();
    file.refresh();
  }

  /**
   * Operations that send the source to its counterpart: a local source to the server when the
   * context uploads, a remote source to the project when it downloads.
   */
  public static ErrorsAndExclusions processOutgoing(FileObject source, List<TransferOperation> result, ExecutionContext context)
    throws FileSystemException {
    ErrorsAndExclusions errors = new ErrorsAndExclusions();
    FileObject target = counterpart(source, context.isUpload(), context, errors, result);
    if (target != null) addCopies(source, target, result, context, errors);
    return errors;
  }

  /**
   * Operations that bring the target's counterpart to it: from the project to a remote target when
   * the context uploads, from the server to a local target when it downloads.
   */
  public static ErrorsAndExclusions processIncoming(FileObject target, ExecutionContext context, List<TransferOperation> result)
    throws FileSystemException {
    ErrorsAndExclusions errors = new ErrorsAndExclusions();
    FileObject source = counterpart(target, !context.isUpload(), context, errors, null);
    if (source != null) {
      if (source.exists()) addCopies(source, target, result, context, errors);
      else errors.addError(WDBundle.message("path.not.mapped", source.getName().getPath(), context.getServer().getName()));
    }
    return errors;
  }

  /**
   * The file a local file (fromLocal) or a remote file maps to. Where a folder has no mapping but
   * mappings lie under it, its children are processed outgoing instead, when a result list is given.
   */
  @Nullable
  private static FileObject counterpart(FileObject file, boolean fromLocal, ExecutionContext context, ErrorsAndExclusions errors,
                                        @Nullable List<TransferOperation> result) throws FileSystemException {
    PublishConfig config = context.getConfig();
    WebServerConfig server = context.getServer();
    if (config.isExcludedName(file.getName().getBaseName())) {
      errors.addExcludedPath(file.getName().getPath());
      return null;
    }
    boolean hasChildMappings;
    if (fromLocal) {
      String path = toSystemIndependent(getLocalPath(file));
      DeploymentPathMapping mapping = config.getNearestMappingForLocal(path, false, true, false, server).getFirst();
      if (mapping != null && !StringUtil.isEmpty(mapping.getDeployPath())) {
        return context.findRemoteFile(mapping.mapToDeployPath(path, server), false);
      }
      hasChildMappings = !config.getChildMappingsForLocal(path, false, false, server).getFirst().isEmpty();
    }
    else {
      DeploymentPathMapping mapping = config.getNearestMappingDeploy2Local(file, false, server).getFirst();
      if (mapping != null) {
        return getLocalFile(mapping.mapToLocalPath(server.getRemotePath(file), server));
      }
      hasChildMappings = !config.getChildMappingsDeploy2Local(file, server).getFirst().isEmpty();
    }
    if (hasChildMappings && result != null && file.getType() == FileType.FOLDER) {
      for (FileObject child : file.getChildren()) {
        errors.addAll(processOutgoing(child, result, context));
      }
    }
    else {
      errors.addError(WDBundle.message("path.not.mapped", file.getName().getPath(), server.getName()));
    }
    return null;
  }

  /** A file becomes a copy; a folder is created where missing and its children follow, excluded names left out. */
  private static void addCopies(FileObject source, FileObject target, List<TransferOperation> result, ExecutionContext context,
                                ErrorsAndExclusions errors) throws FileSystemException {
    context.getProgressIndicator().checkCanceled();
    if (source.getType() == FileType.FOLDER) {
      if (!target.exists()) result.add(new TransferOperation.CreateFolder(target));
      for (FileObject child : source.getChildren()) {
        String name = child.getName().getBaseName();
        if (context.getConfig().isExcludedName(name)) {
          errors.addExcludedPath(child.getName().getPath());
        }
        else {
          addCopies(child, target.resolveFile(name, NameScope.CHILD), result, context, errors);
        }
      }
    }
    else if (source.getType() == FileType.FILE) {
      result.add(new TransferOperation.Copy(source, target));
    }
  }
}
