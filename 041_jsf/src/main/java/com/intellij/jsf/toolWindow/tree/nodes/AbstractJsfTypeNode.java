/*
 * Tree node that groups one JSF element type for one module. Subclasses decide how a faces-config
 * model becomes child nodes and how annotation-based elements are added. getChildren lists
 * config-derived nodes first, then annotated element nodes. Config nodes are grouped first by web
 * facet, then by faces-config model. A grouping level is skipped when it would hold exactly one
 * entry. The showFromLibraries flag is fixed at construction and decides whether library configs
 * and library annotations are included.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.model.xml.FacesDomModel;
import com.intellij.jsf.model.xml.FacesDomModelManager;
import com.intellij.jsf.utils.FacesConfigUtils;
import com.intellij.openapi.module.Module;
import com.intellij.psi.xml.XmlFile;
import com.intellij.ui.treeStructure.SimpleNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractJsfTypeNode extends SimpleNode {

    private Module myModule;
    private JsfNodeTypes myType;
    private boolean myShowFromLibraries;

    protected AbstractJsfTypeNode(final JsfModuleNode moduleNode,
                                  @NotNull final Module module,
                                  @NotNull final JsfNodeTypes type,
                                  final boolean showFromLibraries) {
        super(moduleNode);
        myModule = module;
        myType = type;
        myShowFromLibraries = showFromLibraries;
    }

    public Module getModule() {
        return myModule;
    }

    public JsfNodeTypes getType() {
        return myType;
    }

    /**
     * The equality key is the module, the type and the library flag.
     */
    @NotNull
    public Object[] getEqualityObjects() {
        // Example: two nodes for the same module and type that differ only in the library flag
        // count as different nodes.
        return new Object[]{myModule, myType, myShowFromLibraries};
    }

    /**
     * Final so every type node keeps the same order: config-derived nodes in the order produced,
     * followed by the annotated nodes in the order of the collection from createSortedList.
     */
    public final SimpleNode[] getChildren() {
        final List<SimpleNode> resultList = new ArrayList<SimpleNode>();
        final Collection<JsfModelElementNode> annotatedElementNodes = JsfModelNodeUtils.createSortedList();

        addFacesConfigsNodes(resultList);

        // adds all *annotated* elements
        addAnnotatedNodes(annotatedElementNodes);

        resultList.addAll(annotatedElementNodes);
        return resultList.toArray(new SimpleNode[resultList.size()]);
    }

    /**
     * With exactly one facet its nodes are added flat. Otherwise each facet that yields at least
     * one node gets its own WebFacetNode, and facets yielding nothing are dropped. A module with
     * no facets adds nothing.
     */
    private void addFacesConfigsNodes(List<SimpleNode> facesConfigNodesHolder) {
        final Collection<WebFacet> webFacets = WebFacet.getInstances(getModule());
        if (webFacets.size() == 1) {
            facesConfigNodesHolder.addAll(getWebFacetsNodes(webFacets.iterator().next()));
        } else {
            for (final WebFacet webFacet : webFacets) {
                final Collection<SimpleNode> webFacetNodes = getWebFacetsNodes(webFacet);
                if (webFacetNodes.size() > 0) {
                    // The anonymous subclass returns the list computed here, so expanding the
                    // facet node does not recompute it.
                    facesConfigNodesHolder.add(new WebFacetNode(webFacet, this) {
                        @Override
                        public SimpleNode[] getChildren() {
                            return webFacetNodes.toArray(new SimpleNode[webFacetNodes.size()]);
                        }
                    });
                }
            }
        }
    }

    @NotNull
    private Collection<SimpleNode> getWebFacetsNodes(@NotNull final WebFacet webFacet) {
        final Collection<SimpleNode> resultNodesList = new ArrayList<SimpleNode>();

        final List<FacesDomModel> facesDomModels = getFacesDomModels(webFacet);
        if (facesDomModels.size() == 1) {
            final FacesDomModel facesDomModel = facesDomModels.get(0);
            resultNodesList.addAll(getFacesDomModelNodes(facesDomModel));
        } else {
            for (final FacesDomModel facesDomModel : facesDomModels) {
                final Collection<SimpleNode> facesConfigModelNodes = getFacesDomModelNodes(facesDomModel);
                if (facesConfigModelNodes.size() > 0) {
                    resultNodesList.add(new FacesModelNode(webFacet.getModule().getProject(), facesDomModel, this) {
                        @Override
                        public SimpleNode[] getChildren() {
                            return facesConfigModelNodes.toArray(new SimpleNode[facesConfigModelNodes.size()]);
                        }
                    });
                }
            }
        }

        return resultNodesList;
    }

    @NotNull
    private List<FacesDomModel> getFacesDomModels(final WebFacet webFacet) {
        // With libraries shown, every model the manager knows for the facet is used. Otherwise
        // only the WEB-INF config and the configs declared in web.xml are used, with the WEB-INF
        // one first.
        if (isShowFromLibraries()) {
            return FacesDomModelManager.getInstance(getModule().getProject()).getAllModels(webFacet);
        } else {
            final List<FacesDomModel> facesDomModels = new ArrayList<FacesDomModel>();
            addNotNullModel(webFacet, facesDomModels, FacesConfigUtils.getFacesConfigsFromWebInf(webFacet));
            for (final XmlFile facesConfigFile : FacesConfigUtils.getFacesConfigDefinedInWebXml(webFacet)) {
                addNotNullModel(webFacet, facesDomModels, facesConfigFile);
            }

            return facesDomModels;
        }
    }

    /**
     * Skips a null file and any file for which the manager returns no model, so the list holds
     * only non-null models.
     */
    private static void addNotNullModel(@NotNull final WebFacet webFacet,
                                        @NotNull final List<FacesDomModel> facesDomModels,
                                        @Nullable final XmlFile facesConfigFile) {
        if (facesConfigFile != null) {
            final FacesDomModel facesDomModel = FacesDomModelManager.getInstance(webFacet.getModule().getProject()).
                    getFacesDomModel(facesConfigFile, webFacet);
            if (facesDomModel != null) {
                facesDomModels.add(facesDomModel);
            }
        }
    }

    /**
     * Subclasses append nodes for annotation-declared elements of their type; the collection
     * passed in is the one from createSortedList.
     */
    protected abstract void addAnnotatedNodes(final Collection<JsfModelElementNode> annotatedElementNodes);

    @NotNull
    protected abstract Collection<SimpleNode> getFacesDomModelNodes(@NotNull final FacesDomModel facesDomModel);

    public boolean isShowFromLibraries() {
        return myShowFromLibraries;
    }


}
