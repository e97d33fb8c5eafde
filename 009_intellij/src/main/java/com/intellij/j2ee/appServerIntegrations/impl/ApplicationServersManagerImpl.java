/*
 * Keeps the application-wide list of application servers, each backed by one library in a private
 * library table that is registered with the platform at construction. Changes go through a
 * modifiable model that stages added and deleted servers alongside a pending library-table model.
 * On commit both are applied, and the resulting library events are turned by a table listener into
 * server added, renamed and removed notifications for registered listeners. State is saved as
 * JDOM: the library table element first, then one ServerDK element per server, keyed by library
 * name. Server elements that fail to load are kept as copies and written back unchanged.
 */
package com.intellij.j2ee.appServerIntegrations.impl;

import com.intellij.j2ee.appServerIntegrations.ApplicationServersConfigurable;
import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.appServerIntegrations.ApplicationServerHelper;
import com.intellij.javaee.appServerIntegrations.ApplicationServerInfo;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentData;
import com.intellij.javaee.appServerIntegrations.CantFindApplicationServerJarsException;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.javaee.serverInstances.ApplicationServersManagerListener;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.components.ApplicationComponent;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.impl.libraries.LibraryTableBase;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.roots.libraries.LibraryTablePresentation;
import com.intellij.openapi.roots.libraries.LibraryTablesRegistrar;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.JDOMExternalizable;
import com.intellij.openapi.util.RoamingTypeDisabled;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.vfs.JarFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.util.EventDispatcher;
import com.intellij.util.NullableFunction;
import com.intellij.util.text.UniqueNameGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JPanel;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ApplicationServersManagerImpl
    extends ApplicationServersManager
    implements ApplicationComponent, JDOMExternalizable, RoamingTypeDisabled {
  private static final Logger LOG = Logger.getInstance("#com.intellij.j2ee.appServerIntegrations.impl.ApplicationServersManagerImpl");

  /**
   * Committed servers in their stored order. getApplicationServers hands out this live list, and
   * its order decides both getDefaultFor and the sort in resort.
   */
  private final List<ApplicationServer> myServerDKs = new ArrayList<>();
  private final EventDispatcher<ApplicationServersManagerListener> myDispatcher = EventDispatcher.create(ApplicationServersManagerListener.class);

  @NonNls private static final String SERVER_DK_ELEMENT = "ServerDK";
  private final LibraryTableBase myLibraryTable = new AppServersLibraryTable();

  @NonNls private static final String LIBRARY_TABLE_ELEMENT_NAME = "LibraryTable";
  @NonNls private static final String ATTRIBUTE_NAME = "NAME";

  /**
   * Created in the constructor but attached only between initComponent and disposeComponent.
   */
  private final LibraryTable.Listener myLibraryTableListener;
  /**
   * Copies of ServerDK elements whose server failed to read, which writeExternal writes back so
   * they survive a save.
   */
  private final List<Element> myUnresolvedServerElements = new ArrayList<>();

  public static final LibraryTablePresentation APPSERVER_LIBRARY_TABLE_PRESENTATION = new LibraryTablePresentation() {
    public String getDisplayName(boolean plural) {
      // The count argument of 2 or 1 lets the message pick its plural or singular form.
      return J2EEBundle.message("appserver.library.display.name", plural ? 2 : 1);
    }

    public String getDescription() {
      return J2EEBundle.message("libraries.node.text.application.server");
    }

    public String getLibraryTableEditorTitle() {
      return J2EEBundle.message("library.configure.appserver.title");
    }
  };

  public ApplicationServersManagerImpl(LibraryTablesRegistrar libraryTablesRegistrar) {
    libraryTablesRegistrar.registerLibraryTable(myLibraryTable);
    myLibraryTableListener = new ApplicationServersLibraryTableListener();
  }

  /**
   * Builds and commits one server for the integration. When the integration's helper yields server
   * info, its default name and libraries are used. When there is no helper, or its jars cannot be
   * found (logged at info), the integration's presentable name and no libraries are used. The name
   * is made unique against existing server names, and the model is committed inside a write
   * action.
   */
  public ApplicationServer createServer(AppServerIntegration integration, ApplicationServerPersistentData serverData) {
    // Works on the manager returned by getInstance rather than on this object directly.
    final ApplicationServersManager serversManager = getInstance();
    final ApplicationServersManagerModifiableModel model = serversManager.createModifiableModel();
    ApplicationServerInfo serverInfo = null;
    try {
      final ApplicationServerHelper helper = integration.getApplicationServerHelper();
      if (helper != null) {
        serverInfo = helper.getApplicationServerInfo(serverData);
      }
    }
    catch (CantFindApplicationServerJarsException e) {
      LOG.info(e);
    }
    // Collects the names of all current servers so the chosen default name can be made unique
    // against them.
    final UniqueNameGenerator generator = new UniqueNameGenerator(serversManager.getApplicationServers(),
                                                                  new NullableFunction<ApplicationServer, String>() {
                                                                    public String fun(ApplicationServer o) {
                                                                      return o.getName();
                                                                    }
                                                                  });

    final String defaultName = serverInfo != null ? serverInfo.getDefaultName() : integration.getPresentableName();
    final String name = generator.generateUniqueName(defaultName);
    final File[] libraries = serverInfo != null ? serverInfo.getDefaultLibraries() : new File[0];
    final ApplicationServer server = model.createNewApplicationServer(name, libraries, serverData);
    // The integration is recorded by its presentable name before the commit makes the server
    // visible.
    server.setSourceIntegrationName(integration.getPresentableName());
    // Committing changes the library table, so it runs under a write action.
    new WriteAction() {
      protected void run(final Result result) {
        model.commit();
      }
    }.execute();
    return server;
  }

  public void initComponent() {
    // Attaches the library listener; disposeComponent detaches it before the table itself is
    // disposed.
    myLibraryTable.addListener(myLibraryTableListener);
  }

  @NotNull
  public String getComponentName() {
    return "AppserversManager";
  }

  public void disposeComponent() {
    myLibraryTable.removeListener(myLibraryTableListener);
    Disposer.dispose(myLibraryTable);
  }

  /**
   * Rebuilds the server list from saved state. If a LibraryTable child is present, the table is
   * disposed and then read from it; without one, the current table is kept. Each ServerDK element
   * is matched to a library by its NAME attribute. Elements with no name or no matching library
   * are dropped, while elements whose server fails to read are cloned into the unresolved list.
   * Example: ServerDK elements named A and B, with only library A present, give one server, A.
   */
  public void readExternal(Element element) throws InvalidDataException {
    myServerDKs.clear();
    myUnresolvedServerElements.clear();
    Element libraryTableElement = element.getChild(LIBRARY_TABLE_ELEMENT_NAME);
    if (libraryTableElement != null) {
      Disposer.dispose(myLibraryTable);
      myLibraryTable.readExternal(libraryTableElement);
    }

    List<Element> serverDKElements = element.getChildren(SERVER_DK_ELEMENT);
    List<Library> unknownLibraries = new ArrayList<>(Arrays.asList(myLibraryTable.getLibraries()));
    for (Element aServerDKElements : serverDKElements) {
      final String name = aServerDKElements.getAttributeValue(ATTRIBUTE_NAME);
      if (name != null) {
        final Library library = myLibraryTable.getLibraryByName(name);
        if (library != null) {
          unknownLibraries.remove(library);
          // The server is built with null persistent data and then reads its own settings from the
          // element.
          ApplicationServerImpl newServerDK = new ApplicationServerImpl(library, null);
          try {
            newServerDK.readExternal(aServerDKElements);
            myServerDKs.add(newServerDK);
          }
          catch (InvalidDataException e) {
            // A clone is stored because the original still belongs to the element being read, and
            // a JDOM element can have only one parent.
            myUnresolvedServerElements.add((Element)aServerDKElements.clone());
          }
        }
      }
    }
  }

  /**
   * Writes the library table first and then one ServerDK element per server, so readExternal can
   * find each server's library by name. Every server in the list must implement JDOMExternalizable
   * for the cast to succeed. Unresolved elements are appended as fresh clones, which leaves the
   * stored copies free to be written again on the next save.
   */
  public void writeExternal(Element element) throws WriteExternalException {
    Element libraryTableElement = new Element(LIBRARY_TABLE_ELEMENT_NAME);
    element.addContent(libraryTableElement);
    myLibraryTable.writeExternal(libraryTableElement);
    List<ApplicationServer> serverDKs = getApplicationServers();
    for (ApplicationServer applicationServer : serverDKs) {
      Element serverDKElement = new Element(SERVER_DK_ELEMENT);
      serverDKElement.setAttribute(ATTRIBUTE_NAME, applicationServer.getName());
      ((JDOMExternalizable)applicationServer).writeExternal(serverDKElement);
      element.addContent(serverDKElement);
    }
    for (Element e : myUnresolvedServerElements) {
      element.addContent((Element)e.clone());
    }
  }

  public List<ApplicationServer> getApplicationServers() {
    return myServerDKs;
  }

  public List<ApplicationServer> getApplicationServers(AppServerIntegration[] integrations) {
    return filter(integrations, getApplicationServers());
  }

  /**
   * Collects the servers of each integration in turn and then reorders them with resort. If an
   * integration occurs twice in the array, its servers are added twice.
   */
  private List<ApplicationServer> filter(AppServerIntegration[] integrations, List<ApplicationServer> servers) {
    List<ApplicationServer> result = new ArrayList<>();
    for (AppServerIntegration integration : integrations) {
      result.addAll(filter(integration, servers));
    }
    return resort(result);
  }

  /**
   * Sorts in descending order of position in myServerDKs, so later servers come first. Example:
   * with myServerDKs [A, B, C] and input [A, C], compare(A, C) is 2 - 0 = 2, giving [C, A]. A
   * server not yet in myServerDKs has index -1, so it sorts after every committed one, and such
   * servers keep their input order among themselves because the sort is stable.
   */
  private List<ApplicationServer> resort(List<ApplicationServer> result) {
    Collections.sort(result, new Comparator<ApplicationServer>() {
      public int compare(ApplicationServer o1, ApplicationServer o2) {
        return myServerDKs.indexOf(o2) - myServerDKs.indexOf(o1);
      }
    });
    return result;
  }

  /**
   * Matches the source integration by identity, not by equals.
   */
  private static List<ApplicationServer> filter(AppServerIntegration integration, List<ApplicationServer> servers) {
    List<ApplicationServer> result = new ArrayList<>();
    for (ApplicationServer server : servers) {
      if (server.getSourceIntegration() == integration) result.add(server);
    }
    return result;
  }

  /**
   * Returns the first server whose name equals the given one, using a null-safe comparison; a null
   * name gives null.
   */
  public @Nullable ApplicationServer findByName(String name) {
    if (name == null) return null;
    List<ApplicationServer> serverDKs = getApplicationServers();
    for (ApplicationServer applicationServer : serverDKs) {
      if (Comparing.equal(name, applicationServer.getName())) {
        return applicationServer;
      }
    }
    return null;
  }

  /**
   * Like findByName(String), but the server must also come from the same integration instance.
   */
  public ApplicationServer findByName(String name, @NotNull AppServerIntegration integration) {
    if (name == null) return null;
    for (ApplicationServer server : getApplicationServers()) {
      if (server.getSourceIntegration() == integration && name.equals(server.getName())) {
        return server;
      }
    }
    return null;
  }

  public @Nullable ApplicationServer editApplicationServers(final JPanel panel, final AppServerIntegration integration, final ApplicationServer current) {
    final ApplicationServersConfigurable configurable = ApplicationServersConfigurable.createConfigurable(integration, current);
    // The selection is returned only when the settings dialog is confirmed; otherwise the result
    // is null.
    if (ShowSettingsUtil.getInstance().editConfigurable(panel, configurable.getDimensionServiceKey(), configurable)) {
      return configurable.getSelectedApplicationServer();
    }
    return null;
  }

  /**
   * The default is the first server of that integration in list order, or null if it has none.
   */
  public @Nullable ApplicationServer getDefaultFor(AppServerIntegration integration) {
    List<ApplicationServer> servers = getApplicationServers();
    for (ApplicationServer server: servers) {
      if (server.getSourceIntegration() == integration) return server;
    }
    return null;
  }

  public void addServersListener(ApplicationServersManagerListener listener) {
    myDispatcher.addListener(listener);
  }

  public void removeServersListener(ApplicationServersManagerListener listener) {
    myDispatcher.removeListener(listener);
  }

  public LibraryTable getLibraryTable() {
    return myLibraryTable;
  }

  public ApplicationServersManagerModifiableModel createModifiableModel() {
    return new ApplicationServersManagerModifiableModelImpl();
  }

  /**
   * Translates library table events into server events, reporting only libraries that belong to a
   * known server. Nothing is reported before a removal.
   */
  private class ApplicationServersLibraryTableListener implements LibraryTable.Listener {
    public void afterLibraryAdded(final Library newLibrary) {
      final ApplicationServer server = findServerByLibrary(newLibrary);
      if (server != null) {
        myDispatcher.getMulticaster().serverAdded(server);
      }
    }

    public void afterLibraryRenamed(final Library library) {
      final ApplicationServer server = findServerByLibrary(library);
      if (server != null) {
        myDispatcher.getMulticaster().serverRenamed(server);
      }
    }

    public void beforeLibraryRemoved(final Library library) {
    }

    /**
     * The server is still found here because commit removes deleted servers from the list only
     * after the library commit.
     */
    public void afterLibraryRemoved(final Library library) {
      final ApplicationServer server = findServerByLibrary(library);
      if (server != null) {
        myDispatcher.getMulticaster().serverRemoved(server);
      }
    }
  }

  /**
   * Looks up the server by the library's name and then checks that the server really uses this
   * library, so a same-named server with another library is not reported. Only the first server
   * with that name is checked.
   */
  private @Nullable ApplicationServer findServerByLibrary(@NotNull final Library library) {
    final ApplicationServer server = findByName(library.getName());
    if (server != null && library.equals(server.getLibrary())) {
      return server;
    }

    return null;
  }

  /**
   * Stages server changes against a pending model of the library table; the manager's list and
   * table change only in commit. dispose releases the libraries of every server added through this
   * model.
   */
  class ApplicationServersManagerModifiableModelImpl implements ApplicationServersManagerModifiableModel {
    private final LibraryTable.ModifiableModel myModifiableModel;
    private final List<ApplicationServer> myAdded = new ArrayList<>();
    private final List<ApplicationServer> myDeleted = new ArrayList<>();

    public ApplicationServersManagerModifiableModelImpl() {
      // Taken once, so every change made through this model lands in the same pending table model.
      myModifiableModel = myLibraryTable.getModifiableModel();
    }

    /**
     * Shows the list as it would be after commit: committed servers minus staged deletions plus
     * staged additions, filtered to the integrations and sorted by resort, which puts staged
     * additions last.
     */
    public List<ApplicationServer> getCurrentList(AppServerIntegration[] integrations) {
      final ArrayList<ApplicationServer> result = new ArrayList<>(myServerDKs);
      result.removeAll(myDeleted);
      result.addAll(myAdded);
      return ApplicationServersManagerImpl.this.filter(integrations, result);
    }

    /**
     * Creates the library in the pending table model and fills its classes roots from the given
     * files. Only directories and files whose root URL uses the jar protocol are added; other
     * files are skipped. The library's own model is committed at once, while the library joins the
     * table only when this model commits.
     */
    public ApplicationServerImpl createNewApplicationServer(String name, File[] defaultLibraries, ApplicationServerPersistentData persistentData) {
      Library library = myModifiableModel.createLibrary(name);
      if (defaultLibraries != null && defaultLibraries.length > 0) {
        final Library.ModifiableModel modifiableModel = library.getModifiableModel();
        for (File defaultLibrary : defaultLibraries) {
          String url = VfsUtil.getUrlForLibraryRoot(defaultLibrary);
          if (defaultLibrary.isDirectory() || JarFileSystem.PROTOCOL.equals(VirtualFileManager.extractProtocol(url))) {
            modifiableModel.addRoot(url, OrderRootType.CLASSES);
          }
        }
        modifiableModel.commit();
      }
      ApplicationServerImpl result = new ApplicationServerImpl(library, persistentData);
      myAdded.add(result);
      return result;
    }

    /**
     * A server added in this same model is simply unstaged, and a committed one is staged for
     * deletion. Either way its library is removed from the pending table model.
     */
    public void deleteApplicationServer(ApplicationServer applicationServer) {
      if (myAdded.contains(applicationServer)) {
        myAdded.remove(applicationServer);
      } else {
        myDeleted.add(applicationServer);
      }
      myModifiableModel.removeLibrary(applicationServer.getLibrary());
    }

    public void dispose() {
      for (ApplicationServer server : myAdded) {
        Disposer.dispose(server.getLibrary());
      }
    }

    public void commit() {
      // Added servers join the list before the library commit and deleted ones leave it after, so
      // listener callbacks fired by that commit find both through findServerByLibrary().
      ApplicationServersManagerImpl.this.myServerDKs.addAll(myAdded);
      myModifiableModel.commit();
      ApplicationServersManagerImpl.this.myServerDKs.removeAll(myDeleted);
    }

    public Library getLibrary(ApplicationServer applicationServer) {
      return applicationServer.getLibrary();
    }
  }
}
