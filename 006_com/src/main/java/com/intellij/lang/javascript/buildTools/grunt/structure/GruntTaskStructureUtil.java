/*
 * Runs Grunt on a gruntfile with an extra task directory and a fetcher task, then reads the task
 * list it prints as JSON into a GruntfileStructure. fetchStructure builds the command via
 * createCommandLine, runs it to completion, and hands stdout to parseStructure. parseStructure
 * scans lines until one parses as a JSON object with both aliasTasks and coreTasks arrays. Each
 * failure (the process cannot start, exits non-zero, or prints no such line) is logged and thrown
 * as GruntTaskFetchException. The task directory is located relative to GruntJsSrcMarker, either
 * in a source tree or beside the plugin jar.
 */
package com.intellij.lang.javascript.buildTools.grunt.structure;

import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.lang.javascript.buildTools.grunt.GruntUtil;
import com.intellij.lang.javascript.buildTools.grunt.grunt_js.GruntJsSrcMarker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.PathUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.webcore.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GruntTaskStructureUtil {
  private static final Logger LOG = Logger.getInstance(GruntTaskStructureUtil.class);
  /**
   * Name of the task Grunt is asked to run; createCommandLine appends it after the --tasks
   * directory.
   */
  public static final String GRUNT_TASK_STRUCTURE_FETCHER_TASK_NAME = "_intellij_grunt_tasks_fetcher";

  private GruntTaskStructureUtil() {
  }

  @NotNull
  public static GruntfileStructure fetchStructure(@NotNull VirtualFile gruntfile) throws GruntTaskFetchException {
    GeneralCommandLine commandLine = createCommandLine(gruntfile);
    LOG.info("Fetching grunt tasks: " + commandLine.getCommandLineString());

    CapturingProcessHandler processHandler;
    try {
      processHandler = new CapturingProcessHandler(commandLine);
    }
    catch (ExecutionException e) {
      LOG.info("Cannot fetch grunt tasks: cannot run " + commandLine.getCommandLineString(), e);
      throw new GruntTaskFetchException(commandLine, e, null);
    }

    // runProcess blocks until the process ends, capturing stdout and stderr in full.
    ProcessOutput processOutput = processHandler.runProcess();
    if (processOutput.getExitCode() != 0) {
      LOG.info("Cannot fetch grunt tasks: non-zero exit code.\n" +
               "COMMAND LINE: " + commandLine.getCommandLineString() + '\n' +
               "EXIT CODE: " + processOutput.getExitCode() + '\n' +
               "STANDARD OUTPUT:\n" + processOutput.getStdout() + '\n' +
               "STANDARD ERROR:\n" + processOutput.getStderr()
      );

      // Unlike the launch failure above, the cause is null here and the captured output is kept,
      // so a caller can show stderr.
      throw new GruntTaskFetchException(commandLine, null, processOutput);
    }

    // The structure is filled by parsing and marked valid only on success; on failure it is
    // dropped along with the thrown exception.
    GruntfileStructure structure = new GruntfileStructure(gruntfile);
    boolean success = parseStructure(structure, processOutput.getStdout());
    if (!success) {
      LOG.info(
        "Cannot fetch grunt tasks: no parsable json found in standard output.\n" +
        "COMMAND LINE: " + commandLine.getCommandLineString() + '\n' +
        "STANDARD OUTPUT:\n" + processOutput.getStdout()
      );

      throw new GruntTaskFetchException(commandLine, null, processOutput);
    }
    return structure;
  }

  private static boolean parseStructure(@NotNull GruntfileStructure structure, @NotNull String stdout) {
    // Splitting on either CR or LF, then trimming and omitting empties, leaves only content lines
    // even for CRLF output.
    Iterable<String> lines = Splitter.on(CharMatcher.anyOf("\n\r"))
      .trimResults()
      .omitEmptyStrings()
      .split(stdout);
    // Lines are tried in order and the first one that parses wins. A Reading or Loading line
    // ending in ERROR aborts before any later JSON line is looked at, so output like Loading
    // "Gruntfile.js" tasks...ERROR followed by a JSON line returns false.
    for (String line : lines) {
      // gruntfile loaded, but errors were encountered
      if ((line.startsWith("Reading ") || line.startsWith("Loading ")) && line.endsWith("ERROR")) {
        return false;
      }
      boolean result = parseStructureFromLine(structure, line);
      if (result) return true; // at least one line was parsed
    }

    return false;
  }

  /**
   * Returns true only when the line is a JSON object holding both task arrays. Any exception
   * thrown during parsing is swallowed and treated as meaning that this line is not the result.
   */
  private static boolean parseStructureFromLine(@NotNull GruntfileStructure structure, @NotNull String line) {
    // Grunt's own status lines are skipped without attempting a parse.
    if (line.startsWith("Running") || line.startsWith("Done")) {
      return false;
    }
    JsonParser parser = new JsonParser();
    JsonReader jsonReader = null;

    try {
      jsonReader = new JsonReader(new StringReader(line));
      jsonReader.setLenient(false);

      // Malformed input throws here, and the catch below turns that into false.
      JsonElement rootElement = parser.parse(jsonReader);
      if (rootElement.isJsonObject()) {
        return parseStructureFromElement(structure, rootElement.getAsJsonObject());
      }
      else {
        return false;
      }
    }
    catch (Exception e) {
      return false;
    }
    finally {
      if (jsonReader != null) {
        try {
          jsonReader.close();
        }
        catch (IOException e) {
          LOG.warn("Can't close jsonReader", e);
        }
      }
    }
  }


  /**
   * Both arrays are checked before anything is added, so an object lacking either one leaves the
   * structure empty and not valid.
   */
  private static boolean parseStructureFromElement(@NotNull GruntfileStructure structure, @NotNull JsonObject rootObject) {
    JsonArray aliasTaskArray = JsonUtil.getChildAsArray(rootObject, "aliasTasks");
    if (aliasTaskArray == null) {
      return false;
    }

    JsonArray coreTaskArray = JsonUtil.getChildAsArray(rootObject, "coreTasks");
    if (coreTaskArray == null) {
      return false;
    }

    for (JsonElement element : aliasTaskArray) {
      // Non-string entries are skipped.
      String value = JsonUtil.getString(element);
      if (value != null) {
        structure.addAliasTask(new GruntAliasTask(structure, value));
      }
    }

    for (JsonElement coreTaskElement : coreTaskArray) {
      if (coreTaskElement.isJsonObject()) {
        JsonObject coreTaskObject = coreTaskElement.getAsJsonObject();
        String name = JsonUtil.getString(coreTaskObject, "name");
        JsonArray targetArray = JsonUtil.getChildAsArray(coreTaskObject, "targets");

        // An entry without a name or a targets array is dropped, and non-string targets are
        // dropped too; {"name":"copy","targets":["a",1]} yields core task copy with targets [a].
        if (name != null && targetArray != null) {
          List<String> targets = ContainerUtil.newArrayList();
          for (JsonElement targetElement : targetArray) {
            String value = JsonUtil.getString(targetElement);
            if (value != null) {
              targets.add(value);
            }
          }

          GruntCoreTask coreTask = new GruntCoreTask(structure, name, targets);
          structure.addCoreTask(coreTask);
        }
      }
    }

    // Sorting and marking valid happen only after every task has been added.
    structure.freezeAsValid();
    return true;
  }

  /**
   * If classes are not loaded from a jar, the scripts are looked up in the class-path directory
   * under the marker's package path. If they are loaded from a jar, the scripts are looked up in
   * grunt_js under the jar's grandparent directory. For a jar at plugin/lib/x.jar, this resolves
   * to plugin/grunt_js.
   */
  @NotNull
  private static File findGruntJsDir() {
    String jarPath = PathUtil.getJarPathForClass(GruntJsSrcMarker.class);

    if (!jarPath.endsWith(".jar")) {
      // running from projects source
      String packageName = GruntJsSrcMarker.class.getPackage().getName();
      return new File(jarPath, packageName.replace('.', File.separatorChar));
    }
    else {
      File jarFile = new File(jarPath);
      if (!jarFile.isFile()) {
        // A jar path that is not an existing file fails with an unchecked exception.
        throw new RuntimeException("jar file not found");
      }
      File pluginBaseDir = jarFile.getParentFile().getParentFile();
      return new File(pluginBaseDir, "grunt_js");
    }
  }

  private static File getTasksDir() {
    File jsDir = findGruntJsDir();
    return new File(jsDir, "tasks");
  }

  @NotNull
  private static GeneralCommandLine createCommandLine(@NotNull VirtualFile gruntfile) {
    // The gruntfile path is converted to platform separators before being passed to the template
    // command.
    String systemDependentGruntfilePath = FileUtil.toSystemDependentName(gruntfile.getPath());
    GeneralCommandLine commandLine = GruntUtil.createTemplateGruntCommandLine(null, systemDependentGruntfilePath, true);
    commandLine.addParameter("--tasks");
    File tasksDir = getTasksDir();
    commandLine.addParameter(tasksDir.getAbsolutePath());
    commandLine.addParameter(GRUNT_TASK_STRUCTURE_FETCHER_TASK_NAME);
    return commandLine;
  }
}
