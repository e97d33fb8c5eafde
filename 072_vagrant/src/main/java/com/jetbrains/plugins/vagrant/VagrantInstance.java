/*
 * Represents one Vagrant machine by the folder that holds its Vagrantfile, and adapts it to the
 * IDE's remote-connection API. SSH settings come from running the ssh-config command through
 * VagrantUtil once and caching the result for the life of the object. getSshConfig, isExecutedAs
 * and the inner connector all share that cached value. Path mappings combine the Vagrantfile's
 * folder mappings with the instance folder mapped to /vagrant.
 */
package com.jetbrains.plugins.vagrant;

import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.RemoteConnectionType;
import com.intellij.remote.RemoteConnector;
import com.intellij.remote.RemoteCredentials;
import com.intellij.util.Consumer;
import com.intellij.util.PathMappingSettings;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class VagrantInstance {
  public static final String DEFAULT_SHARED_FOLDER = "/vagrant";

  private final VagrantManager myVagrantManager;
  private final String myFolder;
  /**
   * Stays null until getSshConfig gets a non-null result; a throwing command leaves it null, so
   * the next call runs the command again.
   */
  private VagrantSshConfig mySshConfigCache;

  public VagrantInstance(@NotNull VagrantManager vagrantManager, String folder) {
    mySshConfigCache = null;
    myVagrantManager = vagrantManager;
    myFolder = folder;
  }

  public boolean isExecutedAs(@NotNull final RemoteCredentials data) {
    // Any exception while fetching the config, including one from the external command, gives
    // false, as does a null config.
    final Ref<Boolean> result = Ref.create(false);
    try {
      final VagrantSshConfig config = getSshConfig();
      if (config != null) {
        result.set(theSameHost(config, data));
      }
    }
    catch (Exception e) {
      return false;
    }
    return result.get();
  }

  public VagrantSshConfig getSshConfig() throws IOException {
    if (mySshConfigCache == null) {
      mySshConfigCache = VagrantUtil.execSshConfigCommand(getVagrantExecutable(false), myFolder);
    }
    return mySshConfigCache;
  }

  private static Boolean theSameHost(VagrantSshConfig config, RemoteCredentials data) {
    int port = StringUtil.parseInt(config.getPort(), -1);
    return config.getHost().equals(data.getHost()) && port == data.getPort();
  }

  public boolean theSameFolder(@NotNull String folder) {
    // Compares absolute paths, not canonical ones, so the same folder reached through ".." or a
    // link counts as different.
    return new File(myFolder).getAbsolutePath().equals(new File(folder).getAbsolutePath());
  }

  @NotNull
  public PathMappingSettings getPathMapping() {
    PathMappingSettings result = new PathMappingSettings();
    // Vagrantfile mappings are added first, then the instance folder mapped to /vagrant.
    addMappingsFromVagrantfile(result);
    result.addMapping(myFolder, DEFAULT_SHARED_FOLDER);
    return result;
  }

  private void addMappingsFromVagrantfile(@NotNull PathMappingSettings settings) {
    final VagrantFileConfig config = getVagrantFile();
    if (config != null) {
      final PathMappingSettings mappings = config.getCustomMappings();
      if (mappings != null) {
        settings.addAll(mappings);
      }
    }
  }

  public VagrantFileConfig getVagrantFile() {
    // Looked up anew on each call, so a Vagrantfile created or removed later is noticed.
    return VagrantFileConfig.findInFolder(myFolder);
  }

  public String getFolder() {
    return myFolder;
  }

  public String getVagrantExecutable(boolean askIfNotSet) {
    return myVagrantManager.getVagrantExecutable(askIfNotSet);
  }

  public RemoteConnector toRemoteConnector() {
    return new MyRemoteConnector();
  }

  private class MyRemoteConnector implements RemoteConnector {
    @Override
    public String getId() {
      // Id, name and key all derive from the folder path, so two connectors for the same folder
      // have equal keys.
      return "vagrant:" + myFolder;
    }

    @NotNull
    @Override
    public String getName() {
      return "Vagrant at " + myFolder;
    }

    @Override
    @NotNull
    public RemoteConnectionType getType() {
      return RemoteConnectionType.CURRENT_VAGRANT;
    }

    @Override
    public RemoteCredentials getRemoteSdkData() {
      try {
        VagrantSshConfig config = getSshConfig();
        return config.toRemoteCredentials();
      }
      catch (IOException e) {
        // An IOException from the ssh-config command surfaces as an unchecked
        // IllegalStateException to callers, including produceRemoteCredentials.
        throw new IllegalStateException("Show error message in this case");
      }
    }

    @Override
    public void produceRemoteCredentials(Consumer<RemoteCredentials> consumer) {
      consumer.consume(getRemoteSdkData());
    }

    @NotNull
    @Override
    public Object getConnectorKey() {
      return getName();
    }
  }
}
