// Stand-in for the web-core scripting library manager: libraries kept by name (a library of the level's table for each),
// changed at once, so committing has nothing left to do.
package com.intellij.webcore.libraries;

import com.intellij.openapi.roots.impl.libraries.LibraryTableBase;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.EnumMap;
import java.util.Map;

public class ScriptingLibraryManager {
  private final ScriptingLibraryTable myScriptingLibraryTable = new ScriptingLibraryTable();
  private final ScriptingLibraryMappings myLibraryMappings = new ScriptingLibraryMappings();
  private final Map<ScriptingLibraryModel.LibraryLevel, LibraryTableBase> myTables = new EnumMap<>(ScriptingLibraryModel.LibraryLevel.class);

  public synchronized LibraryTable getLibraryTable(ScriptingLibraryModel.LibraryLevel level) {
    // Each level gets an in-memory table held by this manager rather than the host's registered
    // project or application table, so the host's registrar does not see libraries made here.
    return myTables.computeIfAbsent(level, l -> new LibraryTableBase() {
      @Override
      public String getTableLevel() {
        // Gives "global" for GLOBAL, whereas the host's application-wide library table reports the
        // level "application".
        return l.name().toLowerCase();
      }

      @Override
      public void dispose() {
      }
    });
  }

  public ScriptingLibraryTable getScriptingLibraryTable() {
    return myScriptingLibraryTable;
  }

  public ScriptingLibraryMappings getLibraryMappings() {
    return myLibraryMappings;
  }

  public synchronized ScriptingLibraryModel getLibraryByName(String name) {
    return myScriptingLibraryTable.getLibraryByName(name);
  }

  public synchronized ScriptingLibraryModel createLibrary(String name, VirtualFile[] sourceFiles, VirtualFile[] compactFiles, String[] docUrls,
                                                          ScriptingLibraryModel.LibraryLevel level, boolean isFrameworkLibrary) {
    LibraryTable.ModifiableModel tableModel = getLibraryTable(level).getModifiableModel();
    tableModel.createLibrary(name);
    tableModel.commit();
    ScriptingLibraryModel model = new ScriptingLibraryModel(name, level, sourceFiles, compactFiles, docUrls);
    myScriptingLibraryTable.put(model);
    return model;
  }

  public synchronized void updateLibrary(String oldName, String newName, VirtualFile[] sourceFiles, VirtualFile[] compactFiles, String[] docUrls) {
    ScriptingLibraryModel model = myScriptingLibraryTable.getLibraryByName(oldName);
    if (model == null) return;
    myScriptingLibraryTable.remove(oldName);
    model.setName(newName);
    model.setSourceFiles(sourceFiles);
    model.setCompactFiles(compactFiles);
    model.setDocUrls(docUrls);
    myScriptingLibraryTable.put(model);
  }

  public void commitChanges() {
  }

  /** The library holding the file among its source or compact files, else null. */
  public synchronized ScriptingLibraryModel findLibrary(VirtualFile file) {
    return myScriptingLibraryTable.findByFile(file);
  }
}
