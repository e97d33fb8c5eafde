/*
 * Keeps the list of local Node.js interpreters, persists it as XML together with a per-path cache
 * of each executable's version and a set of excluded paths, and learns versions by running the
 * executable with --version. getInterpreters merges the kept list with freshly detected paths
 * minus excluded ones, sorts the result by cached or path-guessed version, and stores it back as
 * the kept list. Version fetches run on a single-worker pool; myRunningFetches lets concurrent
 * requests for one path share a fetch, and each finished fetch records its result with the file's
 * last-modified time so getCachedVersion can drop it once the file changes. findByReferenceName
 * resolves either the PATH reference, cached until the frame is deactivated, or an absolute path.
 */
package com.intellij.javascript.nodejs.interpreter.local;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.ide.FrameStateListener;
import com.intellij.ide.FrameStateManager;
import com.intellij.javascript.nodejs.NodeCommandLineUtil;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.RoamingType;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.JDOMExternalizerUtil;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.NullableConsumer;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.text.SemVer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @see NodeJsLocalInterpreterType
 * @see NodeJsLocalInterpreter
 */
@State(
  name = "NodeJsLocalInterpreters",
  storages = @Storage(file = "other.xml", roamingType = RoamingType.DISABLED)
)
public class NodeJsLocalInterpreterManager implements PersistentStateComponent<Element> {

  private static final Logger LOG = Logger.getInstance(NodeJsLocalInterpreterManager.class);

  /**
   * Names of the persisted XML: a local-interpreters root holds one local-interpreter element per
   * path, carrying either an optional version-cache child and npm-package field, or an
   * excluded=true attribute instead.
   */
  private static final String LOCAL_INTERPRETERS_TAG_NAME = "local-interpreters";
  private static final String LOCAL_INTERPRETER_TAG_NAME = "local-interpreter";
  private static final String PATH_ATTR_NAME = "path";
  public static final String VERSION_CACHE_TAG_NAME = "version-cache";
  private static final String VERSION_ATTR_NAME = "version";
  private static final String VERSION_LAST_MODIFIED_ATTR_NAME = "last-modified";
  private static final String NPM_TAG_NAME = "npm-package";
  private static final String EXCLUDED_ATTR_NAME = "excluded";

  /**
   * Bounded to one worker, so at most one --version process runs at a time and fetches for other
   * paths queue behind it.
   */
  private final ExecutorService myExecutorService;
  /**
   * Maps a system-independent path to the version last fetched or loaded, paired with the file's
   * last-modified time at that moment.
   */
  private final ConcurrentMap<String, TimestampedSemVer> myVersionCache;
  /**
   * In-flight fetch per system-independent path; each task removes its own entry when done, so a
   * later request starts a new fetch.
   */
  private final ConcurrentMap<String, Future<SemVer>> myRunningFetches;

  /**
   * Result of the latest detection, refreshed by getDetectedInterpreterPaths; while it is still
   * null, updateExcludedInterpreterPaths leaves the excluded set as it is.
   */
  private Set<String> myDetectedInterpreterPaths;
  /**
   * Kept interpreters; null until loadState, setInterpreters or getInterpreters assigns it, and
   * getState then has nothing to write.
   */
  private List<NodeJsLocalInterpreter> myInterpreters;
  /**
   * detected interpreter paths not included in {@link #myInterpreters}
   * because of explicit state changes
   * or
   * this is set of interpreters excluded by default from detected ones
   */
  private Set<String> myExcludedInterpreterPaths;
  /**
   * Cached detectMostRelevant result for the PATH reference; wrapped in a Ref so that a null
   * interpreter is cached too, and volatile since the frame listener clears it while
   * findByReferenceName reads it without locking.
   */
  private volatile Ref<NodeJsLocalInterpreter> myInterpreterFromPathRef;

  public NodeJsLocalInterpreterManager(@NotNull FrameStateManager frameStateManager) {
    myExecutorService = AppExecutorUtil.createBoundedApplicationPoolExecutor("NodeJsLocalInterpreter pool", 1);
    myVersionCache = ContainerUtil.newConcurrentMap();
    myRunningFetches = ContainerUtil.newConcurrentMap();
    // Empty until loadState or a recomputation replaces it, so getInterpreters can subtract it
    // before any state exists.
    myExcludedInterpreterPaths = Collections.emptySet();
    frameStateManager.addListener(new FrameStateListener.Adapter() {
      @Override
      public void onFrameDeactivated() {
        // if path changed and node is from PATH, we should redetect interpreter
        myInterpreterFromPathRef = null;
      }
    });
  }

  @NotNull
  public static NodeJsLocalInterpreterManager getInstance() {
    return ServiceManager.getService(NodeJsLocalInterpreterManager.class);
  }

  /**
   * Returns null when nothing is cached or the entry is stale; otherwise a Ref whose value may
   * itself be null when the fetch found no version. Staleness compares the file's current
   * lastModified with the stored one: if the stored value is 1000 and the file now reports 2000,
   * the entry is dropped and null returned, and no new fetch is started here.
   */
  @Nullable
  public Ref<SemVer> getCachedVersion(@NotNull NodeJsLocalInterpreter interpreter) {
    String interpreterPath = interpreter.getInterpreterSystemIndependentPath();
    TimestampedSemVer tsv = myVersionCache.get(interpreterPath);
    if (tsv != null) {
      File file = new File(interpreterPath);
      if (file.lastModified() == tsv.myLastModified) {
        // A null version read from XML may predate a successful fetch, so a background refetch
        // starts; the null is still returned this time, and the finished fetch replaces the entry
        // with loadedFromXml false, so it is not repeated.
        if (tsv.myVersion == null && tsv.myLoadedFromXml) {
          // maybe it was not fetched before
          fetchVersion(interpreter, null);
        }

        return Ref.create(tsv.myVersion);
      }
      else {
        // The file changed after the version was recorded, so the entry no longer describes it.
        myVersionCache.remove(interpreterPath);
      }
    }
    return null;
  }

  /**
   * Starts or joins the fetch for this path and, if a consumer is given, passes it the result once
   * the fetch completes; the consumer gets null on interruption, failure or an unparsable version,
   * and runs on a pool thread, not the caller's.
   */
  public void fetchVersion(@NotNull NodeJsLocalInterpreter interpreter, @Nullable NullableConsumer<SemVer> consumer) {
    Future<SemVer> future = getOrCreateFetch(interpreter);
    if (consumer != null) {
      // The waiting task runs on the shared application pool, so it never occupies the single
      // worker that runs the fetch.
      AppExecutorUtil.getAppExecutorService().submit(() -> {
        SemVer version = null;
        try {
          version = future.get();
        }
        catch (InterruptedException e) {
          LOG.warn("Fetch interrupted", e);
        }
        catch (ExecutionException e) {
          LOG.warn("Fetch failed", e);
        }
        consumer.consume(version);
      });
    }
  }

  /**
   * The task is built before it is known to be needed; putIfAbsent lets only one task per path
   * win, and a losing task is dropped without running, so concurrent callers for one path share
   * one future.
   */
  @NotNull
  private Future<SemVer> getOrCreateFetch(@NotNull NodeJsLocalInterpreter interpreter) {
    FutureTask<SemVer> newFetch = new FutureTask<>(() -> {
      SemVer version = null;
      File file = new File(interpreter.getInterpreterSystemDependentPath());
      try {
        // Electron apps are skipped but still cached with a null version, so no process is
        // launched for them.
        if (!isElectronApp(interpreter.getInterpreterSystemIndependentPath(), file)) {
          version = doFetchVersion(file);
        }
      }
      catch (Throwable t) {
        LOG.warn("Failed to fetch version for " + interpreter.getInterpreterSystemDependentPath(), t);
      }
      finally {
        TimestampedSemVer result = new TimestampedSemVer(version, file.lastModified(), false);
        myVersionCache.put(interpreter.getInterpreterSystemIndependentPath(), result);
        myRunningFetches.remove(interpreter.getInterpreterSystemIndependentPath());
      }
      return version;
    });

    Future<SemVer> running = myRunningFetches.putIfAbsent(interpreter.getInterpreterSystemIndependentPath(), newFetch);
    if (running != null) {
      return running;
    }
    // Submitted only after the map insertion, so the task's own removal in finally cannot happen
    // before its entry exists.
    myExecutorService.submit(newFetch);
    return newFetch;
  }

  private static boolean isElectronApp(@NotNull String interpreterSystemIndependentPath, @NotNull File interpreter) {
    // compiled Electron apps are not asked for their version

    // e.g. '/Applications/Hyper.app/Contents/MacOS/Hyper'
    String osxSuffix = "/Contents/MacOS/";
    // Matches only when the last '/Contents/MacOS/' is followed by a file name with no further
    // '/': '/Applications/X.app/Contents/MacOS/X' matches, '/x/Contents/MacOS/bin/node' does not.
    int osxInd = interpreterSystemIndependentPath.lastIndexOf(osxSuffix);
    if (osxInd >= 0 && interpreterSystemIndependentPath.indexOf('/', osxInd + osxSuffix.length()) == -1) {
      return true;
    }

    // A bare file name has no parent, so the resources check cannot apply.
    File parentDir = interpreter.getParentFile();
    if (parentDir == null) {
      return false;
    }

    // e.g. '/opt/Hyper/resources/electron.asar'
    File resourcesDir = new File(parentDir, "resources");
    if (!resourcesDir.isDirectory()) {
      return false;
    }

    // Either archive in a sibling resources directory marks the executable as Electron.
    return new File(resourcesDir, "electron.asar").isFile() ||
           new File(resourcesDir, "app.asar").isFile();
  }

  /**
   * Returns the parsed version, or null after logging when the file is missing, the launch fails,
   * the run times out or exits non-zero, or stdout does not hold exactly one line.
   */
  @Nullable
  private static SemVer doFetchVersion(@NotNull File interpreter) {
    if (!interpreter.exists()) {
      LOG.warn("No version for non-existent file " + interpreter.getAbsolutePath());
      return null;
    }

    GeneralCommandLine commandLine = new GeneralCommandLine();
    commandLine.withParentEnvironmentType(GeneralCommandLine.ParentEnvironmentType.CONSOLE);
    commandLine.withCharset(StandardCharsets.UTF_8);
    commandLine.setExePath(interpreter.getAbsolutePath());
    commandLine.addParameter("--version");

    ProcessOutput output;
    try {
      // 5000 is the timeout handed to the helper; running past it is reported through isTimeout
      // below rather than as an exception.
      output = NodeCommandLineUtil.execute(commandLine, 5000);
    }
    catch (com.intellij.execution.ExecutionException e) {
      LOG.warn("Cannot fetch version (" + commandLine.getCommandLineString() + ")", e);
      return null;
    }

    if (output.isTimeout()) {
      LOG.warn("Cannot fetch version: timed out (" + commandLine.getCommandLineString() + ")");
      return null;
    }

    if (output.getExitCode() != 0) {
      LOG.warn("Cannot fetch version: non-zero exit code " + output.getExitCode() +
               " (" + commandLine.getCommandLineString() + "), stdout: " + output.getStdout() +
               ", stderr: " + output.getStderr());
      return null;
    }

    List<String> stdout = output.getStdoutLines(true);
    if (stdout.size() != 1) {
      LOG.warn("Cannot parse version: expected single line, actual lines " + stdout + " (" + commandLine.getCommandLineString() + ")");
      return null;
    }

    SemVer version = parseSemVer(stdout.get(0));
    if (version == null) {
      LOG.warn("Cannot parse version from '" + stdout.get(0) + "' (" + commandLine.getCommandLineString() + ")");
    }
    return version;
  }

  /**
   * Strips one leading 'v', so 'v8.9.4' parses as 8.9.4; null when SemVer cannot parse the rest.
   */
  @Nullable
  private static SemVer parseSemVer(@NotNull String str) {
    return SemVer.parseFromText(StringUtil.trimStart(str, "v"));
  }

  /**
   * Writes kept interpreters first, each with its version cache entry and npm package dir, then
   * one excluded=true element per excluded path; null means nothing to persist because no list was
   * ever set.
   */
  @Nullable
  @Override
  public Element getState() {
    List<NodeJsLocalInterpreter> interpreters = myInterpreters;
    if (interpreters == null) {
      return null;
    }

    Element parent = new Element(LOCAL_INTERPRETERS_TAG_NAME);
    for (NodeJsLocalInterpreter interpreter : interpreters) {
      Element interpreterElement = new Element(LOCAL_INTERPRETER_TAG_NAME);
      interpreterElement.setAttribute(PATH_ATTR_NAME, interpreter.getInterpreterSystemIndependentPath());
      addVersionCacheElementIfNeeded(interpreterElement, interpreter.getInterpreterSystemIndependentPath());
      String npmPackage = interpreter.getNpmPackageDirNoDetection();
      if (StringUtil.isNotEmpty(npmPackage)) {
        JDOMExternalizerUtil.writeCustomField(interpreterElement, NPM_TAG_NAME, FileUtil.toSystemIndependentName(npmPackage));
      }
      parent.addContent(interpreterElement);
    }

    // Recomputes the excluded set from the latest detection before writing, which also updates the
    // field.
    Set<String> excludedInterpreterPaths = updateExcludedInterpreterPaths(myInterpreters);
    for (String excludedInterpreterPath : excludedInterpreterPaths) {
      Element interpreterElement = new Element(LOCAL_INTERPRETER_TAG_NAME);
      interpreterElement.setAttribute(PATH_ATTR_NAME, excludedInterpreterPath);
      interpreterElement.setAttribute(EXCLUDED_ATTR_NAME, Boolean.toString(true));
      parent.addContent(interpreterElement);
    }

    return parent;
  }

  /**
   * The entry is written even when the version is null, so a failed fetch is remembered with its
   * timestamp and comes back from loadState as a null version with loadedFromXml set.
   */
  private void addVersionCacheElementIfNeeded(@NotNull Element parent, @NotNull String interpreterSystemIndependentPath) {
    TimestampedSemVer tsv = myVersionCache.get(interpreterSystemIndependentPath);
    if (tsv != null) {
      SemVer version = tsv.myVersion;
      Element versionElement = new Element(VERSION_CACHE_TAG_NAME);
      if (version != null) {
        versionElement.setAttribute(VERSION_ATTR_NAME, version.getRawVersion());
      }
      versionElement.setAttribute(VERSION_LAST_MODIFIED_ATTR_NAME, String.valueOf(tsv.myLastModified));
      parent.addContent(versionElement);
    }
  }

  /**
   * Detection runs anew on every call; the absolute paths are stored '/'-separated in
   * myDetectedInterpreterPaths, which updateExcludedInterpreterPaths relies on.
   */
  @NotNull
  private Set<String> getDetectedInterpreterPaths() {
    List<File> interpreters = NodeJsLocalInterpreterUtil.detectAllLocalInterpreters();
    Set<String> interpreterPaths = ContainerUtil.newHashSet(interpreters.size());
    for (File interpreter : interpreters) {
      interpreterPaths.add(FileUtil.toSystemIndependentName(interpreter.getAbsolutePath()));
    }
    myDetectedInterpreterPaths = interpreterPaths;
    return interpreterPaths;
  }

  /**
   * Rebuilds the kept list and the excluded set from scratch; elements without a path are skipped,
   * and excluded elements become neither interpreters nor cache entries.
   */
  @Override
  public void loadState(Element state) {
    List<Element> children = state.getChildren(LOCAL_INTERPRETER_TAG_NAME);

    Set<String> excludedInterpreterPaths = ContainerUtil.newHashSet();
    List<NodeJsLocalInterpreter> interpreters = ContainerUtil.newArrayList();
    for (Element interpreterElement : children) {
      String interpreterPath = interpreterElement.getAttributeValue(PATH_ATTR_NAME);
      if (interpreterPath == null) {
        continue;
      }

      interpreterPath = FileUtil.toSystemIndependentName(interpreterPath);
      boolean excluded = Boolean.parseBoolean(interpreterElement.getAttributeValue(EXCLUDED_ATTR_NAME));
      if (excluded) {
        excludedInterpreterPaths.add(interpreterPath);
        continue;
      }

      TimestampedSemVer version = parseVersionCache(interpreterElement);
      if (version != null) {
        // putIfAbsent keeps a version already fetched in this session over the persisted one.
        myVersionCache.putIfAbsent(interpreterPath, version);
      }

      String npmPackageDirPath = JDOMExternalizerUtil.readCustomField(interpreterElement, NPM_TAG_NAME);
      NodeJsLocalInterpreter interpreter = new NodeJsLocalInterpreter(interpreterPath, npmPackageDirPath);
      interpreters.add(interpreter);
    }
    myInterpreters = interpreters;
    myExcludedInterpreterPaths = excludedInterpreterPaths;
  }

  @Nullable
  private static TimestampedSemVer parseVersionCache(@NotNull Element interpreterElement) {
    Element versionCacheElement = interpreterElement.getChild(VERSION_CACHE_TAG_NAME);
    if (versionCacheElement == null) {
      return null;
    }

    // A missing or unparsable last-modified gives -1 and the whole cache entry is dropped, since
    // staleness could not be checked without it.
    long lastModified = StringUtil.parseLong(versionCacheElement.getAttributeValue(VERSION_LAST_MODIFIED_ATTR_NAME), -1);
    if (lastModified >= 0) {
      String versionStr = versionCacheElement.getAttributeValue(VERSION_ATTR_NAME);
      SemVer version = SemVer.parseFromText(StringUtil.notNullize(versionStr));
      return new TimestampedSemVer(version, lastModified, true);
    }
    return null;
  }

  /**
   * Pairs each interpreter with its cached version, or a version guessed from its path when none
   * is cached, then orders by InterpreterWithVersion; getCachedVersion may start refetches for
   * XML-loaded entries on the way.
   */
  @NotNull
  private List<NodeJsLocalInterpreter> sortInterpreters(@NotNull List<NodeJsLocalInterpreter> interpreters) {
    List<InterpreterWithVersion> pairs = ContainerUtil.newArrayListWithCapacity(interpreters.size());
    for (NodeJsLocalInterpreter interpreter : interpreters) {
      SemVer version = Ref.deref(getCachedVersion(interpreter));
      if (version == null) {
        version = guessVersionByPath(interpreter);
      }
      pairs.add(new InterpreterWithVersion(interpreter, version));
    }
    Collections.sort(pairs);
    List<NodeJsLocalInterpreter> result = ContainerUtil.newArrayListWithCapacity(interpreters.size());
    for (InterpreterWithVersion pair : pairs) {
      result.add(pair.myInterpreter);
    }
    return result;
  }

  /**
   * Reads the directory two levels above the executable: '/opt/v8.9.4/bin/node' yields 'v8.9.4',
   * parsed as 8.9.4. Any separator found at index 0 or missing ends in null, so '/v8/bin/node'
   * gives null.
   */
  @Nullable
  private static SemVer guessVersionByPath(@NotNull NodeJsLocalInterpreter interpreter) {
    String path = interpreter.getInterpreterSystemIndependentPath();
    int sepInd1 = path.lastIndexOf('/');
    if (sepInd1 <= 0) return null;

    // skip the directory holding the executable, e.g. '<version>/bin/node'
    sepInd1 = path.lastIndexOf('/', sepInd1 - 1);
    if (sepInd1 <= 0) return null;

    int sepInd2 = path.lastIndexOf('/', sepInd1 - 1);
    if (sepInd2 <= 0) return null;

    String versionDir = path.substring(sepInd2 + 1, sepInd1);
    return parseSemVer(versionDir);
  }

  /**
   * Stores a copy and recomputes which detected paths the list leaves out; those become excluded,
   * so getInterpreters will not add them back.
   */
  public void setInterpreters(@NotNull List<NodeJsLocalInterpreter> interpreters) {
    myInterpreters = ContainerUtil.newArrayList(interpreters);
    myExcludedInterpreterPaths = updateExcludedInterpreterPaths(interpreters);
  }

  /**
   * Excluded paths are the last detected paths minus the given interpreters' paths: detected
   * {/a/node, /b/node} with list [/a/node] gives {/b/node}. The field is overwritten as well as
   * returned.
   */
  @NotNull
  private Set<String> updateExcludedInterpreterPaths(@NotNull List<NodeJsLocalInterpreter> interpreters) {
    Set<String> detectedInterpreterPaths = myDetectedInterpreterPaths;
    if (detectedInterpreterPaths == null) {
      return myExcludedInterpreterPaths;
    }

    Set<String> result = ContainerUtil.newHashSet(detectedInterpreterPaths);
    for (NodeJsLocalInterpreter interpreter : interpreters) {
      result.remove(interpreter.getInterpreterSystemIndependentPath());
    }
    myExcludedInterpreterPaths = result;
    return result;
  }

  /**
   * @return list + detected list (without excluded ones)
   */
  @NotNull
  public List<NodeJsLocalInterpreter> getInterpreters() {
    // Detection runs on every call; detected paths already kept or excluded are dropped, the rest
    // are appended with no npm package dir, and the sorted result replaces myInterpreters, so
    // detected entries become kept ones that getState persists.
    Set<String> detectedPaths = ContainerUtil.newHashSet(getDetectedInterpreterPaths());
    List<NodeJsLocalInterpreter> result = ContainerUtil.newArrayList(ContainerUtil.notNullize(myInterpreters));
    for (NodeJsLocalInterpreter interpreter : result) {
      detectedPaths.remove(interpreter.getInterpreterSystemIndependentPath());
    }
    detectedPaths.removeAll(myExcludedInterpreterPaths);

    for (String detectedPath : detectedPaths) {
      result.add(new NodeJsLocalInterpreter(detectedPath, null));
    }

    result = sortInterpreters(result);
    myInterpreters = ContainerUtil.newArrayList(result);
    return result;
  }

  /**
   * Offers every excluded or detected path that is currently an executable regular file, sorted;
   * unlike getInterpreters it leaves myInterpreters untouched.
   */
  @NotNull
  public List<NodeJsLocalInterpreter> suggestToAddInterpreters() {
    Set<String> all = ContainerUtil.newHashSet(myExcludedInterpreterPaths);
    all.addAll(getDetectedInterpreterPaths());

    if (ContainerUtil.isEmpty(all)) {
      return Collections.emptyList();
    }

    List<NodeJsLocalInterpreter> interpreters = ContainerUtil.newArrayListWithCapacity(all.size());
    for (String interpreterPath : all) {
      File file = new File(interpreterPath);
      if (file.isFile() && file.canExecute()) {
        interpreters.add(new NodeJsLocalInterpreter(file.getAbsolutePath(), null));
      }
    }
    return sortInterpreters(interpreters);
  }

  /**
   * The PATH reference resolves through detectMostRelevant and stays cached until the frame
   * listener clears it. An absolute path is matched by reference name against the kept list,
   * loaded through getInterpreters if never set; any other name gives null.
   */
  @Nullable
  public NodeJsLocalInterpreter findByReferenceName(@NotNull String referenceName) {
    if (NodeJsLocalInterpreterType.isNodeFromPathRef(referenceName)) {
      Ref<NodeJsLocalInterpreter> cached = myInterpreterFromPathRef;
      if (cached == null) {
        cached = Ref.create(detectMostRelevant());
        myInterpreterFromPathRef = cached;
      }
      return cached.get();
    }

    if (!StringUtil.isEmptyOrSpaces(referenceName) && FileUtil.isAbsolutePlatformIndependent(referenceName)) {
      List<NodeJsLocalInterpreter> interpreters = myInterpreters;
      if (interpreters == null) {
        interpreters = getInterpreters();
      }
      for (NodeJsLocalInterpreter interpreter : interpreters) {
        if (interpreter.getReferenceName().equals(referenceName)) {
          return interpreter;
        }
      }
      // Nothing matched, so a new interpreter is built for the path, with the '.exe' form chosen
      // on Windows.
      String interpreterPath = resolveInterpreterPath(referenceName);
      return new NodeJsLocalInterpreter(interpreterPath, null);
    }

    return null;
  }

  /**
   * On Windows, uses 'name.exe' if that file exists, else the bare name if it exists, and falls
   * back to 'name.exe' when neither does, so 'C:/node/node' becomes 'C:/node/node.exe'. Other
   * systems keep the name unchanged.
   */
  @NotNull
  private static String resolveInterpreterPath(@NotNull String referenceName) {
    if (SystemInfo.isWindows) {
      String fileWithExePath = referenceName + ".exe";
      File fileWithExe = new File(fileWithExePath);
      if (fileWithExe.isFile()) {
        return fileWithExePath;
      }
      File file = new File(referenceName);
      if (file.isFile()) {
        return referenceName;
      }
      return fileWithExePath;
    }
    return referenceName;
  }

  /**
   * Finds node on PATH and returns the kept interpreter with the same system-dependent path, so
   * its npm package dir carries over; otherwise a new interpreter without one, or null when PATH
   * has none.
   */
  @Nullable
  public NodeJsLocalInterpreter detectMostRelevant() {
    File interpreterFile = NodeJsLocalInterpreterUtil.findInterpreterInPath();
    if (interpreterFile == null) {
      return null;
    }
    String path = FileUtil.toSystemDependentName(interpreterFile.getAbsolutePath());
    List<NodeJsLocalInterpreter> interpreters = ContainerUtil.notNullize(myInterpreters);
    for (NodeJsLocalInterpreter interpreter : interpreters) {
      if (interpreter.getInterpreterSystemDependentPath().equals(path)) {
        return interpreter;
      }
    }
    return new NodeJsLocalInterpreter(path, null);
  }

  /**
   * Sort key: null versions come first ordered by path, then known versions newest first with ties
   * by path. For [8.0.0 /a, null /z, 10.1.0 /b] the order is null /z, 10.1.0 /b, 8.0.0 /a.
   */
  private static class InterpreterWithVersion implements Comparable<InterpreterWithVersion> {
    @NotNull
    private final NodeJsLocalInterpreter myInterpreter;
    @Nullable
    private final SemVer myVersion;

    public InterpreterWithVersion(@NotNull NodeJsLocalInterpreter interpreter, @Nullable SemVer version) {
      myInterpreter = interpreter;
      myVersion = version;
    }

    @Override
    public int compareTo(InterpreterWithVersion other) {
      SemVer version1 = myVersion;
      SemVer version2 = other.myVersion;
      String path1 = myInterpreter.getInterpreterSystemIndependentPath();
      String path2 = other.myInterpreter.getInterpreterSystemIndependentPath();

      // versions descending, then paths
      if (version1 != null && version2 != null) {
        int res = version2.compareTo(version1);
        if (res == 0) {
          res = path1.compareTo(path2);
        }
        return res;
      }

      // unknown versions first
      if (version1 == null && version2 == null) {
        return path1.compareTo(path2);
      }
      // Exactly one version is null here, and that side sorts first.
      return version1 == null ? -1 : 1;
    }
  }

  /**
   * Cache entry: the version is null after a failed or skipped fetch; lastModified is the
   * executable's time when recorded and is compared by getCachedVersion; loadedFromXml marks
   * entries from loadState, which may trigger one refetch.
   */
  private static class TimestampedSemVer {
    private final SemVer myVersion;
    private final long myLastModified;
    private final boolean myLoadedFromXml;

    public TimestampedSemVer(@Nullable SemVer version, long lastModified, boolean loadedFromXml) {
      myVersion = version;
      myLastModified = lastModified;
      myLoadedFromXml = loadedFromXml;
    }
  }

}
