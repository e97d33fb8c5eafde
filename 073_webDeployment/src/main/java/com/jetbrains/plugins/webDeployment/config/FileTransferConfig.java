/*
 * Holds one deployment connection's settings (access type, root folder, mounted folder, FTPS mode
 * and advanced options), and passes host, port, user, key and secret fields through to a
 * credentials holder, exposing them all as XML attributes for persistence. Every validation entry
 * point funnels into validateUi. Local access passes at once, mounted access checks only its
 * folder, and the other types verify credentials and then the root folder. Fast checks skip
 * file-system and key-file access, while slow checks run them under a timeout. equals and hashCode
 * use the same ten non-secret fields, so user name, password and passphrase edits never change
 * equality.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;
import com.intellij.util.xmlb.annotations.Transient;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.ui.Util;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.concurrent.TimeoutException;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serialized as a "fileTransfer" element; the annotated getters define its attributes and child
 * tags.
 */
@Tag(FileTransferConfig.FILE_TRANSFER_TAG)
public class FileTransferConfig implements Cloneable {
    @NonNls
    public static final String FILE_TRANSFER_TAG = "fileTransfer";
    @NonNls
    public static final String ROOT_FOLDER_ATTRIBUTE = "rootFolder";
    @NonNls
    public static final String ANONYMOUS = "anonymous";
    @NonNls
    public static final String ANONYMOUS_EMAIL = "user@example.com";
    /**
     * The two standard FTPS ports, used only to warn when the configured port belongs to the other
     * FTPS mode.
     */
    public static final int FTPS_EXPLICIT_PORT = 21;
    public static final int FTPS_IMPLICIT_PORT = 990;

    public enum Origin {
        Unchanged, ForceRoot, Default
    }

    private static final Logger LOG = Logger.getInstance(FileTransferConfig.class.getName());

    /**
     * Every credential accessor below reads and writes this object, and a holder passed to the
     * constructor is stored as is, so the caller's later changes to it show here too.
     */
    protected @NotNull
    RemoteCredentialsVerifiableHolder myCredentials;
    private AccessType myAccessType;
    private AdvancedOptionsConfig myAdvancedOptions;
    private String myRootFolder; // implies ROOT_FOLDER_ATTRIBUTE
    private String myMountedFolder;
    private boolean myFtpsExplicit;


    @Attribute("username") @Deprecated @Nullable public String _serializedUserName;
    @Attribute("password") @Deprecated @Nullable public String _serializedPassword;
    @Attribute("passphrase") @Deprecated @Nullable public String _serializedPassphrase;


    public FileTransferConfig() {
        this(new RemoteCredentialsVerifiableHolder());
    }

    /**
     * Defaults to FTP with FTP's own default root folder, no mounted folder and explicit FTPS.
     */
    public FileTransferConfig(@NotNull RemoteCredentialsVerifiableHolder credentials) {
        myAccessType = AccessType.FTP;
        myAdvancedOptions = new AdvancedOptionsConfig();
        myRootFolder = myAccessType.getDefaultRootFolder();
        myMountedFolder = null;
        myFtpsExplicit = true;
        myCredentials = credentials;
    }

    @Attribute("protocol")
    public String getSerializedProtocol() {
        // Always returns null, so this legacy attribute matters only when reading; its setter maps
        // an old "protocol" value onto the access type.
        return null;
    }

    // backward compatibility of reading
    public void setSerializedProtocol(String protocol) {
        setSerializedAccessType(protocol);
    }

    @Attribute("accessType")
    public String getSerializedAccessType() {
        return myAccessType.name();
    }

    /**
     * A stored name that matches no AccessType constant falls back to FTP instead of failing the
     * whole load.
     */
    public void setSerializedAccessType(String accessType) {
        try {
            myAccessType = AccessType.valueOf(accessType);
        } catch (IllegalArgumentException e) {
            myAccessType = AccessType.FTP;
        }
    }

    @Transient
    public AccessType getAccessType() {
        return myAccessType;
    }

    public void setAccessType(AccessType accessType) {
        myAccessType = accessType;
    }

    @Transient
    public RemoteCredentialsVerifiableHolder getCredentials() {
        return myCredentials;
    }

    @Attribute("host")
    public String getHost() {
        return myCredentials.getHost();
    }

    public void setHost(String host) {
        myCredentials.setHost(host);
    }

    public int getPort() {
        return myCredentials.getPort();
    }

    public void setPort(int port) {
        myCredentials.setPort(port);
    }

    /**
     * The port is persisted in its literal string form; getPort and setPort are the int view of
     * the same holder value.
     */
    @Attribute("port")
    public String getLiteralPort() {
        return myCredentials.getLiteralPort();
    }

    public void setLiteralPort(String port) {
        myCredentials.setLiteralPort(port);
    }

    @Attribute("anonymous")
    public boolean isAnonymous() {
        return myCredentials.isAnonymous();
    }

    public void setAnonymous(boolean anonymous) {
        myCredentials.setAnonymous(anonymous);
    }

    /**
     * The password held with the connection fields. It is not persisted: stored secrets live in the
     * password safe, and a config handed to a connection carries them from there.
     */
    @Transient
    public String getPassword() {
        return myCredentials.getPassword();
    }

    public void setPassword(String password) {
        myCredentials.setPassword(password);
    }

    /** Whether a secret is kept in the password safe. */
    public enum PasswordState {
        Store, DoNotStore
    }

    @Transient
    public String getUserName() {
        return myCredentials.getUserName();
    }

    public void setUserName(String userName) {
        myCredentials.setUserName(userName);
    }

    /**
     * Sets the secret and its keep-in-password-safe flag together; the passphrase overload below
     * does the same for the key passphrase.
     */
    public void setPassword(String password, boolean store) {
        setPassword(password);
        setStorePassword(store);
    }

    public void setStorePassword(boolean storePassword) {
        myCredentials.setStorePassword(storePassword);
    }

    @Transient
    public PasswordState getPasswordState() {
        // Converts the holder's boolean flag into the two-valued enum used by callers.
        return myCredentials.isStorePassword() ? PasswordState.Store : PasswordState.DoNotStore;
    }

    public void setPassphrase(String passphrase, boolean store) {
        setPassphrase(passphrase);
        setStorePassphrase(store);
    }

    public void setStorePassphrase(boolean storePassphrase) {
        myCredentials.setStorePassphrase(storePassphrase);
    }

    @Transient
    public PasswordState getPassphraseState() {
        return myCredentials.isStorePassphrase() ? PasswordState.Store : PasswordState.DoNotStore;
    }

    /** The key passphrase held with the connection fields; not persisted, like the password. */
    @Transient
    public String getPassphrase() {
        return myCredentials.getPassphrase();
    }

    public void setPassphrase(String passphrase) {
        myCredentials.setPassphrase(passphrase);
    }

    @Attribute("privateKey")
    public String getPrivateKeyFile() {
        return myCredentials.getPrivateKeyFile();
    }

    public void setPrivateKeyFile(String privateKeyFile) {
        myCredentials.setPrivateKeyFile(privateKeyFile);
    }

    @Attribute("knownHosts")
    public String getKnownHostsFile() {
        return myCredentials.getKnownHostsFile();
    }

    public void setKnownHostsFile(String knownHostsFile) {
        myCredentials.setKnownHostsFile(knownHostsFile);
    }

    @Attribute("keyPair")
    public boolean isUseKeyPair() {
        return myCredentials.isUseKeyPair();
    }

    public void setUseKeyPair(boolean useKeyPair) {
        myCredentials.setUseKeyPair(useKeyPair);
    }

    @Tag("advancedOptions")
    public AdvancedOptionsConfig getAdvancedOptions() {
        return myAdvancedOptions;
    }

    public void setAdvancedOptions(AdvancedOptionsConfig advancedOptions) {
        myAdvancedOptions = advancedOptions;
    }

    @Attribute("rootFolder")
    public String getRootFolder() {
        return myRootFolder;
    }

    public void setRootFolder(String rootFolder) {
        myRootFolder = rootFolder;
    }

    @Attribute("mountedRoot")
    public String getMountedFolder() {
        return myMountedFolder;
    }

    public void setMountedFolder(String mountedFolder) {
        myMountedFolder = mountedFolder;
    }

    @Attribute("explicitFtps")
    public boolean isFtpsExplicit() {
        return myFtpsExplicit;
    }

    public void setFtpsExplicit(boolean value) {
        myFtpsExplicit = value;
    }

    /**
     * Copies the advanced options and credentials as well
     */
    @Override
    protected FileTransferConfig clone() {
        try {
            final FileTransferConfig clone = (FileTransferConfig) super.clone();
            // Without these two replacements the shallow super.clone would leave the copy sharing
            // the original's options and credentials, so edits to one would show in the other.
            clone.setAdvancedOptions(myAdvancedOptions.clone());
            clone.myCredentials = myCredentials.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Nullable
    public String validateSlow(long timeout) throws TimeoutException {
        return validateSlow(true, timeout);
    }

    /**
     * Swaps the argument order to reach the private validateSlow(boolean, long).
     */
    @Nullable
    public String validateSlow(long timeout, boolean checkRootFolder) throws TimeoutException {
        return validateSlow(checkRootFolder, timeout);
    }

    @Nullable
    public String validateFast() {
        return validateFast(true);
    }

    @Nullable
    public ErrorMessageAndField validateUiFast() {
        return validateUiFast(true);
    }

    /**
     * Returns only the message, the first element of the result.
     */
    @Nullable
    public String validateFast(boolean checkRootFolder) {
        final ErrorMessageAndField error = validateUiFast(checkRootFolder);
        return error == null ? null : error.getFirst();
    }

    @Nullable
    private ErrorMessageAndField validateUiFast(boolean checkRootFolder) {
        try {
            // Passes timeout -1 and fast = true, so no timed work starts. A TimeoutException here
            // is logged as an error and the config is treated as valid.
            return validateUi(checkRootFolder, -1, true);
        } catch (TimeoutException e) {
            LOG.error(e);
            return null;
        }
    }

    /**
     * Slow path: mounted-folder and private-key checks really touch the file system, bounded by
     * the timeout.
     */
    private String validateSlow(boolean checkRootFolder, long timeout) throws TimeoutException {
        final ErrorMessageAndField error = validateUi(checkRootFolder, timeout, false);
        return error == null ? null : error.getFirst();
    }

    @Nullable
    private ErrorMessageAndField validateUi(boolean checkRootFolder, long timeout, boolean fast) throws TimeoutException {
        // Local access has nothing to validate.
        if (myAccessType == AccessType.LOCAL) {
            return null;
        }
        if (myAccessType == AccessType.MOUNT) {
            final String message = validateMountFolder(timeout, fast);
            // Mount errors carry a null field, since only a message is produced.
            return message == null ? null : new ErrorMessageAndField(message, null);
        }

        // The SSH key check runs only for SFTP, and the user name is never required here (last
        // argument false).
        final ErrorMessageAndField credentialsResult =
                myCredentials.verify(myAccessType == AccessType.SFTP, myAccessType.getTitle(), fast, timeout, false);
        if (credentialsResult != null) {
            return credentialsResult;
        }
        if (checkRootFolder) {
            if (StringUtil.isEmptyOrSpaces(myRootFolder)) {
                return new ErrorMessageAndField(WDBundle.message("root.path.empty"), null);
            }
            // Root paths must be absolute remote paths; for example "www" fails here, while "/www"
            // passes.
            if (! myRootFolder.startsWith("/")) {
                return new ErrorMessageAndField(WDBundle.message("root.path.invalid"), null);
            }
        }
        return null;
    }

    @Nullable
    private String validateMountFolder(long timeout, boolean fast) throws TimeoutException {
        // Checks run in this order: empty, drive fix-up, UNC rejection, bare separator.
        // File-system checks happen only when not fast.
        String path = myMountedFolder;
        if (StringUtil.isEmpty(path)) {
            return WDBundle.message("mounted.folder.is.empty");
        }
        // On Windows a bare drive such as "D:" becomes "D:\", since the existing note says "D:"
        // alone fails.
        if (SystemInfo.isWindows && path.length() == 2 && Character.isLetter(path.charAt(0)) && ':' == path.charAt(1)) {
            path = path + "\\"; // will fail with just 'D:'
        }
        if (SystemInfo.isWindows && path.startsWith("\\\\")) {
            return WDBundle.message("unc.path.not.supported", path);
        }
        // A lone "\" is reported as not found before any disk access.
        if (path.equals("\\")) {
            return WDBundle.message("mounted.folder.not.found", FileUtil.toSystemDependentName(path));
        }
        if (!fast) {
            final String finalPath = path;
            // Runs the disk checks under the timeout. Relative paths are rejected, and the path is
            // resolved to its canonical form before testing that it is a directory.
            return Util.runWithTimeout(timeout, () -> {
                final File file = new File(finalPath);
                if (!file.isAbsolute()) {
                    return WDBundle.message("mounted.folder.is.not.absolute");
                }
                try {
                    if (!file.getCanonicalFile().isDirectory()) {
                        return WDBundle.message("mounted.folder.not.found", FileUtil.toSystemDependentName(finalPath));
                    }
                } catch (IOException e) {
                    // An IOException from canonicalization is turned into a message that includes
                    // the exception text.
                    return WDBundle.message("mounted.folder.invalid", FileUtil.toSystemDependentName(finalPath), e.getMessage());
                }
                return null;
            });
        }
        return null;
    }

    @Nullable
    public String getNonBlockingWarnings() {
        // Warns when the port matches the other FTPS mode; for example, explicit mode on port 990
        // or implicit mode on port 21 triggers the warning. This does not block validation.
        if (myAccessType == AccessType.FTPS && getPort() == (myFtpsExplicit ? FTPS_IMPLICIT_PORT : FTPS_EXPLICIT_PORT)) {
            return WDBundle.message("ftps.wrong.port.warning.message");
        }
        return null;
    }

    public void updateOnPasswordStoreImpossible() {
        // Only the password's store flag is cleared; the passphrase flag is left unchanged.
        myCredentials.setStorePassword(false);
    }

    /**
     * Resets the user name, both secrets and both store flags in the holder.
     */
    public void passwordStoreCleared() {
        myCredentials.setUserName(null);
        myCredentials.setPassword(null);
        myCredentials.setStorePassword(false);
        myCredentials.setPassphrase(null);
        myCredentials.setStorePassphrase(false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FileTransferConfig that = (FileTransferConfig)o;
        // Equality is exactly equalsNonAuthData, so user name and secrets are ignored.
        return equalsNonAuthData(that);
    }

    /**
     * Compares anonymity, literal port, key-pair use, advanced options, host, known-hosts file,
     * private key file, access type, root folder and mounted folder. Each nullable value is
     * compared null-safely.
     */
    public boolean equalsNonAuthData(FileTransferConfig that) {
        if (this == that) return true;
        if (that == null || getClass() != that.getClass()) return false;

        if (isAnonymous() != that.isAnonymous()) return false;
        if (getLiteralPort() != null ? !getLiteralPort().equals(that.getLiteralPort()) : that.getLiteralPort() != null) return false;
        if (isUseKeyPair() != that.isUseKeyPair()) return false;
        if (myAdvancedOptions != null ? !myAdvancedOptions.equals(that.myAdvancedOptions) : that.myAdvancedOptions != null) return false;
        if (getHost() != null ? !getHost().equals(that.getHost()) : that.getHost() != null) return false;
        if (getKnownHostsFile() != null ? !getKnownHostsFile().equals(that.getKnownHostsFile()) : that.getKnownHostsFile() != null) return false;
        if (getPrivateKeyFile() != null ? !getPrivateKeyFile().equals(that.getPrivateKeyFile()) : that.getPrivateKeyFile() != null) return false;
        if (myAccessType != that.myAccessType) return false;
        if (myRootFolder != null ? !myRootFolder.equals(that.myRootFolder) : that.myRootFolder != null) return false;
        if (myMountedFolder != null ? !myMountedFolder.equals(that.myMountedFolder) : that.myMountedFolder != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equalsNonAuthData compares, which keeps hashCode
        // consistent with equals.
        int result = myAccessType != null ? myAccessType.hashCode() : 0;
        result = 31 * result + (getHost() != null ? getHost().hashCode() : 0);
        result = 31 * result + (getLiteralPort() != null ? getLiteralPort().hashCode() : 0);
        result = 31 * result + (isAnonymous() ? 1 : 0);
        result = 31 * result + (getPrivateKeyFile() != null ? getPrivateKeyFile().hashCode() : 0);
        result = 31 * result + (getKnownHostsFile() != null ? getKnownHostsFile().hashCode() : 0);
        result = 31 * result + (isUseKeyPair() ? 1 : 0);
        result = 31 * result + (myAdvancedOptions != null ? myAdvancedOptions.hashCode() : 0);
        result = 31 * result + (myRootFolder != null ? myRootFolder.hashCode() : 0);
        result = 31 * result + (myMountedFolder != null ? myMountedFolder.hashCode() : 0);
        return result;
    }

    public String getDisplayName() {
        if (myAccessType.isProtocolBased()) {
            if (StringUtil.isEmpty(getHost())) {
               return WDBundle.message("host.undefined");
            }
            return MessageFormat.format("{0}://{1}:{2}", myAccessType.getScheme(), getHost(), getLiteralPort());
        } else {
            // Every access type that is not protocol based gets the mount title.
            return WDBundle.message("accessType.mount.title");
        }
    }

    @Override
    public String toString() {
        return getDisplayName();
    }

    public Icon getIcon() {
        return myAccessType.getIcon();
    }

    public String getRootUri() {
        if (getAccessType().isProtocolBased()) {
            return getAccessType().getScheme() + "://" + getHost() + ":" + getLiteralPort() + "/";
        }
        String scheme = "file://";
        String localPath = FileUtil.toSystemIndependentName(getMountedFolder());
        if (SystemInfo.isWindows && localPath.length() >= 2 && Character.isLetter(localPath.charAt(0)) && ':' == localPath.charAt(1)) {
            scheme += "/" + localPath.substring(0, 2) + "/";
            localPath = StringUtil.trimStart(localPath.substring(2), "/");
        }
        return scheme + localPath;
    }
}
