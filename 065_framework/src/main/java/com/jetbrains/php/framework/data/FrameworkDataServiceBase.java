/*
 * Loads command line tool framework descriptions from XML files in a directory that a subclass
 * supplies through getDescriptionsDir. It wraps each file in a cached value that reparses it when
 * the file changes, and from these builds the combined command list, the alias maps and the parse
 * errors. readData lists the directory, replaces myFrameworks and rebuilds myCommands, whose cache
 * depends on a tracker over every listed file. Edits come back through loadChanged: descriptions
 * are turned into JDOM documents at once, then written to disk and read again inside a write
 * action on the UI thread. initialize must run before getCommands, because myCommands stays null
 * until readData has run.
 */
package com.jetbrains.php.framework.data;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.util.CachedValueImpl;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.php.FrameworkBundle;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xml.sax.SAXException;

abstract class FrameworkDataServiceBase {
  @NonNls
  private static final Logger LOG = Logger.getInstance("#" + FrameworkDataServiceBase.class.getName());

  @NonNls
  protected static final String DIRECTORY = "commandlinetools";
  @NonNls
  protected static final String PROJECT_DIRECTORY = "commandlinetools";
  @NonNls
  protected static final String OLD_PROJECT_DIRECTORY = ".commandlinetools";
  /**
   * The file name in this path is also looked up as a literal in writeDescriptions, so both must
   * change together.
   */
  @NonNls
  private static final String SCHEMA_RESOURCE_PATH = "/resources/frameworkDescriptionVersion1.1.3.xsd";

  /**
   * One cached value per regular file in the descriptions directory; each holds a pair of (parsed
   * description, error message), and readData replaces the whole list.
   */
  private final List<CachedValue<Pair<FrameworkConfigurationDescription, String>>> myFrameworks = new ArrayList<>();
  /**
   * Sums the modification counts of all tracked files, so an edit to any one of them changes the
   * total and invalidates myCommands; for example, files at counts 3 and 5 give 8, and one more
   * edit to either gives 9.
   */
  private final ModificationTracker myFrameworksModificationTracker = new ModificationTracker() {
    public long getModificationCount() {
      long result = 0;
      for (CachedValue<Pair<FrameworkConfigurationDescription, String>> framework : myFrameworks) {
        result += getFile(framework).getModificationCount();
      }
      return result;
    }
  };

  /**
   * Stays null until the first readData call.
   */
  private CachedValue<List<FrameworkCommand>> myCommands;

  /**
   * readData lists and reads virtual files, which needs read access; the dispatch thread already
   * has it, and other threads take it through a read action.
   */
  protected void initialize() {
    if (ApplicationManager.getApplication().isDispatchThread()) {
      readData();
    }
    else {
      ApplicationManager.getApplication().runReadAction(new Runnable() {
        @Override
        public void run() {
          readData();
        }
      });
    }
  }

  /**
   * Entries whose framework is null contribute only their file name. This keeps their files from
   * being deleted, but nothing is written for them. Documents are built on the calling thread
   * before the write is scheduled, so later changes to the passed objects are not saved.
   */
  private void saveAndReadData(final List<FrameworkDataService.FrameworkFileData> frameworksCache, final boolean deleteOtherFiles) {
    final HashMap<String, Pair<Document, FrameworkDescription>> descriptions = new HashMap<String, Pair<Document, FrameworkDescription>>();
    final List<String> fileNames = new ArrayList<String>(frameworksCache.size());
    for (FrameworkDataService.FrameworkFileData frameworkTrinity : frameworksCache) {
      final FrameworkConfigurationDescription framework = frameworkTrinity.getFramework();
      if (framework != null) {
        // Keyed by framework name, so if two entries share a name, the later one replaces the
        // earlier and only one file is written.
        descriptions.put(framework.getName(),
                         Pair.create(framework.getFramework().writeToDocument(framework.getCommands()), framework.getFramework()));
      }
      fileNames.add(frameworkTrinity.getFileName());
    }

    final Runnable writeData = new Runnable() {
      public void run() {
        // Passing true creates the directory if needed, and the runnable itself is the requestor
        // for the file events. Reading back afterwards makes myFrameworks match the files just
        // written.
        writeDescriptions(getDescriptionsDir(true), descriptions, fileNames, deleteOtherFiles, this); // first of all save data to disk

        // then assign loaded from disk data
        readData(); // read data from disk
      }
    };
    final Runnable writeDataInWriteAction = new Runnable() {
      @Override
      public void run() {
        ApplicationManager.getApplication().runWriteAction(writeData);
      }
    };
    // On the dispatch thread this runs at once; from any other thread it is queued, so the write
    // and reread finish after this method returns.
    UIUtil.invokeLaterIfNeeded(writeDataInWriteAction);
  }

  /**
   * Does nothing when the directory is null. Otherwise it removes stale files (if asked), makes
   * sure the schemas directory holds the bundled schema, then writes one file per description.
   */
  private static void writeDescriptions(final VirtualFile descriptorsDir,
                                        HashMap<String, Pair<Document, FrameworkDescription>> descriptions,
                                        List<String> fileNames,
                                        boolean deleteOtherFiles,
                                        Object requestor) {
    if (descriptorsDir == null) {
      return;
    }

    // Adding the schema directory's name to the kept names stops the deletion loop below from
    // removing it; this changes the caller's list.
    fileNames.add("schemas");
    if (deleteOtherFiles) {
      for (VirtualFile oldChild : descriptorsDir.getChildren()) {
        try {
          if (!fileNames.contains(oldChild.getName())) {
            oldChild.delete(FrameworkDataServiceBase.class.getName());
          }
        }
        catch (IOException e) {
          LOG.error(e);
        }
      }
    }

    VirtualFile schemaDirectory = descriptorsDir.findChild("schemas");
    // A regular file named like the schema directory is deleted and replaced by a directory of
    // that name.
    if (schemaDirectory == null || !schemaDirectory.isDirectory()) {
      try {
        if (schemaDirectory != null) {
          schemaDirectory.delete(requestor);
        }
        schemaDirectory = descriptorsDir.createChildDirectory(requestor, "schemas");
      }
      catch (IOException e) {
        LOG.error(e);
      }
    }

    // The bundled schema is copied only when no file of that name exists yet, so an existing copy
    // is never overwritten.
    if (schemaDirectory.findChild("frameworkDescriptionVersion1.1.3.xsd") == null) {
      final URL resourceUrl = FrameworkDataServiceBase.class.getResource(SCHEMA_RESOURCE_PATH);
      try {
        final VirtualFile ideaSchemaFile = VfsUtil.findFileByURL(resourceUrl);
        VfsUtilCore.copyFile(requestor, ideaSchemaFile, schemaDirectory);
      }
      catch (IOException e) {
        LOG.error(e);
      }
    }

    // Reuses the existing file for a name when there is one, and otherwise creates it; the text is
    // written with "\n" line separators.
    for (Map.Entry<String, Pair<Document, FrameworkDescription>> documentStringEntry : descriptions.entrySet()) {
      try {
        final String fileName = FrameworkDataService.getFileName(documentStringEntry.getKey());
        final VirtualFile existingFile = descriptorsDir.findChild(fileName);
        final VirtualFile newFile = existingFile != null ? existingFile : descriptorsDir.createChildData(requestor, fileName);
        final String text = JDOMUtil.writeDocument(documentStringEntry.getValue().getFirst(), "\n");
        VfsUtil.saveText(newFile, text);
      }
      catch (IOException e) {
        LOG.error(e);
      }
    }
  }

  /**
   * Parses descriptions lazily and recomputes only after one of the tracked files has changed.
   */
  public List<FrameworkCommand> getCommands() {
    return myCommands.getValue();
  }

  /**
   * Only tracked files with unsaved editor changes are saved, inside a write action. When called
   * off the dispatch thread, the save is queued and happens after return.
   */
  public void saveEditedDescriptions() {
    final FileDocumentManager docManager = FileDocumentManager.getInstance();
    final List<com.intellij.openapi.editor.Document> docsToSave = new ArrayList<com.intellij.openapi.editor.Document>();

    for (final CachedValue<Pair<FrameworkConfigurationDescription, String>> framework : myFrameworks) {
      final VirtualFile file = getFile(framework);
      if (docManager.isFileModified(file)) {
        final com.intellij.openapi.editor.Document document = docManager.getDocument(file);
        if (document != null) {
          docsToSave.add(document);
        }
      }
    }
    final Runnable saver = new Runnable() {
      public void run() {
        for (com.intellij.openapi.editor.Document document : docsToSave) {
          docManager.saveDocument(document);
        }
      }
    };
    final Runnable saverInWriteAction = new Runnable() {
      @Override
      public void run() {
        ApplicationManager.getApplication().runWriteAction(saver);
      }
    };
    UIUtil.invokeLaterIfNeeded(saverInWriteAction);
  }

  /**
   * @param create - true if directory should be created if not exist. Otherwise this method returns null if directory not found (but nonnull otherwise)
   * @return directory with all the command line tools descriptions.
   */
  protected abstract VirtualFile getDescriptionsDir(final boolean create);

  /**
   * Does not create the directory; if it is missing, myFrameworks becomes empty. The command cache
   * is given myFrameworks itself rather than a copy, so it always reads the current contents.
   */
  private void readData() {
    VirtualFile descriptionsDir = getDescriptionsDir(false);

    final List<CachedValue<Pair<FrameworkConfigurationDescription, String>>> frameworks = readData(descriptionsDir);
    myFrameworks.clear();
    myFrameworks.addAll(frameworks);
    myCommands = extractCommandsFromFrameworks(myFrameworks, myFrameworksModificationTracker);
  }

  /**
   * Holds only for cached values built by getCachedFrameworkDescription, whose provider is a
   * FrameworkCachedProvider; any other provider makes the cast fail.
   */
  private static VirtualFile getFile(final CachedValue<Pair<FrameworkConfigurationDescription, String>> framework) {
    return ((FrameworkCachedProvider)framework.getValueProvider()).myFile;
  }

  /**
   * Subdirectories such as the schema directory are skipped. Every other file is tracked whatever
   * its extension, and files that do not parse show up as error entries.
   */
  @NotNull
  private static List<CachedValue<Pair<FrameworkConfigurationDescription, String>>> readData(@Nullable VirtualFile descriptorsDir) {
    if (descriptorsDir == null) {
      return Collections.emptyList();
    }
    final List<CachedValue<Pair<FrameworkConfigurationDescription, String>>> frameworks = new ArrayList<CachedValue<Pair<FrameworkConfigurationDescription, String>>>();
    final VirtualFile[] descriptors = descriptorsDir.getChildren();
    for (VirtualFile descriptor : descriptors) {
      if (!descriptor.isDirectory()) {
        final CachedValue<Pair<FrameworkConfigurationDescription, String>> cachedFramework =
          getCachedFrameworkDescription(descriptor);
        frameworks.add(cachedFramework);
      }
    }
    return frameworks;
  }

  /**
   * Wraps the file's provider so the file is read only on first access and again after it changes.
   */
  private static CachedValueImpl<Pair<FrameworkConfigurationDescription, String>> getCachedFrameworkDescription(VirtualFile descriptor) {
    return new CachedValueImpl<Pair<FrameworkConfigurationDescription, String>>(new FrameworkCachedProvider(descriptor)) {
      @Override
      public boolean isFromMyProject(Project project) {
        return true;
      }
    };
  }

  /**
   * Calling getValue on each entry here is what triggers the lazy parse of each file. Files that
   * failed to parse or are disabled add no commands, and the result stays valid until the
   * tracker's total changes.
   */
  private static CachedValueImpl<List<FrameworkCommand>> extractCommandsFromFrameworks(
        final List<CachedValue<Pair<FrameworkConfigurationDescription, String>>> frameworks,
        final ModificationTracker tracker) {
    return new CachedValueImpl<List<FrameworkCommand>>(new CachedValueProvider<List<FrameworkCommand>>() {
      public Result<List<FrameworkCommand>> compute() {
        final List<FrameworkCommand> commands = new ArrayList<FrameworkCommand>();
        for (CachedValue<Pair<FrameworkConfigurationDescription, String>> framework : frameworks) {
          FrameworkConfigurationDescription description = framework.getValue().getFirst();
          if (description != null && description.isEnabled()) {
            commands.addAll(description.getCommands());
          }
        }
        return new Result<List<FrameworkCommand>>(commands, tracker);
      }
    }) {
      @Override
      public boolean isFromMyProject(Project project) {
        return true;
      }
    };
  }

  /**
   * Parses one description file. The result depends on the file itself, so the cached value
   * recomputes after the file is modified.
   */
  private static class FrameworkCachedProvider implements CachedValueProvider<Pair<FrameworkConfigurationDescription, String>> {
    private final VirtualFile myFile;

    private FrameworkCachedProvider(VirtualFile file) {
      myFile = file;
    }

    /**
     * Exactly one side of the pair is set: on success, the description and a null message; on any
     * caught failure, a null description and the message.
     */
    public Result<Pair<FrameworkConfigurationDescription, String>> compute() {
      FrameworkConfigurationDescription value = null;
      String errorMessage = null;
      try {
        final Document document = JDOMUtil.loadDocument(myFile.getInputStream());
        value = readFromDocument(document, myFile.getName());
      }
      catch (IOException e) {
        LOG.warn("Failed to read command line tools config file " + FileUtil.toSystemDependentName(myFile.getPath()), e);
        errorMessage = FrameworkBundle.message("framework.data.service.failed.to.read.command.line.tools.config.file.0", e.getMessage());
      }
      catch (JDOMException e) {
        LOG.warn("Failed to read command line tools config file " + FileUtil.toSystemDependentName(myFile.getPath()), e);
        errorMessage = e.getMessage();
      }
      catch (SAXException e) {
        errorMessage = e.getMessage();
      }

      return new Result<Pair<FrameworkConfigurationDescription, String>>(Pair.create(value, errorMessage), myFile);
    }
  }

  /**
   * Returns null when the child is missing and may not be created, when creating it throws, or
   * when the found child is invalid or is not a directory.
   */
  @Nullable
  protected static VirtualFile getOrCreateChildDir(VirtualFile parent, String name, boolean createIfNotFound) {
    VirtualFile result = parent.findChild(name);
    if (result == null && createIfNotFound) {
      try {
        result = VfsUtil.createDirectoryIfMissing(parent, name);
      }
      catch (IOException e) {
        LOG.warn(e);
        return null;
      }
    }
    return result != null && result.isValid() && result.isDirectory() ? result : null;
  }

  public static FrameworkConfigurationDescription readFromDocument(Document document, String fileName) throws SAXException {
    Element frameworkElement = document.getRootElement();
    if ("framework".equals(frameworkElement.getName())) {
      final List<FrameworkCommand> frameworkCommands = FrameworkDescription.readCommandsFromElement(frameworkElement, fileName);
      // When commands exist, the description is taken from the first command, so the configuration
      // and its commands share one description object; with no commands it is read from the root
      // element.
      final FrameworkDescription framework = frameworkCommands.isEmpty() ?
                                             FrameworkDescription.readFromElement(frameworkElement, fileName) :
                                             frameworkCommands.get(0).getFrameworkDescription();
      return new FrameworkConfigurationDescription(framework, frameworkCommands);
    }
    else {
      throw new SAXException(FrameworkBundle.message("framework.data.service.root.element.must.be.0", "framework"));
    }
  }

  /**
   * Makes copies the caller can edit without touching the cached objects. A file that failed to
   * parse keeps its error and original file name, so loadChanged will not delete it. A parsed
   * file's name is derived from its framework name.
   */
  public List<FrameworkDataService.FrameworkFileData> cloneData() {
    // On the dispatch thread this saves at once, so the values read below include unsaved editor
    // changes.
    saveEditedDescriptions();

    final List<FrameworkDataService.FrameworkFileData> newFrameworks =
      new ArrayList<FrameworkDataService.FrameworkFileData>(myFrameworks.size());
    for (CachedValue<Pair<FrameworkConfigurationDescription, String>> frameworkCachedValue : myFrameworks) {
      Pair<FrameworkConfigurationDescription, String> value = frameworkCachedValue.getValue();
      FrameworkConfigurationDescription framework = value.getFirst();
      if (framework == null) {
        newFrameworks.add(new FrameworkDataService.FrameworkFileData(null, value.getSecond(), getFile(frameworkCachedValue).getName(),
                                                                     isProjectLevel()));
      }
      else {
        FrameworkDescription newFramework = framework.getFramework().cloneFramework();
        List<FrameworkCommand> oldCommands = framework.getCommands();
        List<FrameworkCommand> newCommands = new ArrayList<FrameworkCommand>(oldCommands.size());
        for (FrameworkCommand command : oldCommands) {
          FrameworkCommand newCommand = command.cloneCommand();
          // Binds each copied command to the copied description rather than the cached one.
          newCommand.setFrameworkDescription(newFramework);
          newCommands.add(newCommand);
        }
        newFrameworks.add(
          new FrameworkDataService.FrameworkFileData(new FrameworkConfigurationDescription(newFramework, newCommands), null,
                                                     FrameworkDataService.getFileName(newFramework.getName()), isProjectLevel())
        );
      }
    }

    return newFrameworks;
  }

  protected abstract boolean isProjectLevel();

  /**
   * Only enabled, parsed descriptions count; if two share an alias, the one later in directory
   * order wins.
   */
  public Map<String, String> getAliasesAndHelp() {
    final Map<String, String> result = new HashMap<String, String>();
    for (CachedValue<Pair<FrameworkConfigurationDescription, String>> cachedValue : myFrameworks) {
      final FrameworkConfigurationDescription framework = cachedValue.getValue().getFirst();
      if (framework != null && framework.isEnabled()) {
        result.put(framework.getAlias(), framework.getHelp());
      }
    }
    return result;
  }

  public Map<String, String> getAliasesAndInvokeTexts() {
    final Map<String, String> result = new HashMap<String, String>();
    for (CachedValue<Pair<FrameworkConfigurationDescription, String>> cachedValue : myFrameworks) {
      final FrameworkConfigurationDescription framework = cachedValue.getValue().getFirst();
      if (framework != null && framework.isEnabled()) {
        result.put(framework.getAlias(), framework.getInvokeText());
      }
    }
    return result;
  }

  /**
   * Pairs each parse error with its file, in directory order; files that parsed are left out.
   */
  public List<Pair<String, VirtualFile>> getErrorMessages() {
    final List<Pair<String, VirtualFile>> errorMessages = new ArrayList<Pair<String, VirtualFile>>();
    for (CachedValue<Pair<FrameworkConfigurationDescription, String>> pairCachedValue : myFrameworks) {
      String message = pairCachedValue.getValue().getSecond();
      if (message != null) {
        errorMessages.add(Pair.create(message, getFile(pairCachedValue)));
      }
    }
    return errorMessages;
  }

  public void loadChanged(final List<FrameworkDataService.FrameworkFileData> frameworksCache) {
    // Files in the directory that are not named in the list are deleted, except the schema
    // directory.
    saveAndReadData(frameworksCache, true);
  }
}
