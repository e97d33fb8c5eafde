/*
 * Builds the graph of a CDI bean dependency diagram and turns edges the user draws into source
 * code. Starting from one root bean descriptor plus any beans the user added, updateDataModel
 * walks the graph depth-first: injection points in a class, injection points elsewhere that take
 * the class, the class's own producers, and producers of its type elsewhere in the module, adding
 * nodes and edges as it goes. myNodes and myEdges hold the current graph and are rebuilt on
 * refresh, while myAddedNodes and myRemovedNodes keep the user's additions and removals across
 * rebuilds. createEdge instead edits code: it inserts an @Inject field or setter, or an @Produces
 * field or method, and records the matching edge.
 */
package com.intellij.cdi.diagram;

import com.intellij.cdi.beans.CdiBeanDescriptor;
import com.intellij.cdi.beans.CdiBeanPsiClassDescriptor;
import com.intellij.cdi.beans.InjectionPointDescriptor;
import com.intellij.cdi.beans.ProducerBeanDescriptor;
import com.intellij.cdi.diagram.actions.CreateDependencyEdgeType;
import com.intellij.cdi.diagram.edges.CdiDiagramEdge;
import com.intellij.cdi.diagram.edges.CdiInjectionPointEdge;
import com.intellij.cdi.diagram.edges.CdiProducerEdge;
import com.intellij.cdi.diagram.managers.CdiDiagramCategoryManager;
import com.intellij.cdi.diagram.nodes.CdiDiagramNode;
import com.intellij.cdi.manager.CdiDescriptorsFactory;
import com.intellij.cdi.resources.CdiBundle;
import com.intellij.cdi.utils.CdiCommonUtils;
import com.intellij.cdi.utils.CdiInjectionUtils;
import com.intellij.diagram.DiagramAction;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.ReadonlyStatusHandler;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiCompiledElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.psi.PsiType;
import com.intellij.psi.codeStyle.JavaCodeStyleManager;
import com.intellij.psi.codeStyle.VariableKind;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CdiDiagramDataModel extends DiagramDataModel<CdiBeanDescriptor> {

    /**
     * Root bean descriptor. Every rebuild starts from it before the user-added descriptors.
     */
    private CdiBeanDescriptor myElement;

    /**
     * Nodes of the current graph. Being a HashSet, it relies on the nodes' equals to spot
     * duplicates, and addNodeAndDependencies uses that membership check to end its recursion.
     */
    private final Collection<DiagramNode<CdiBeanDescriptor>> myNodes = new HashSet<>();
    /**
     * Edges of the current graph. updateDataModel fills it from its per-build map, and createEdge
     * adds code-generated edges to it straight away.
     */
    private final Collection<DiagramEdge<CdiBeanDescriptor>> myEdges = new HashSet<>();
    /**
     * Descriptors the user removed. They survive refreshDataModel, and both addNodeAndDependencies
     * and createNode skip them, so neither the node nor any edge through it comes back.
     */
    private final Collection<CdiBeanDescriptor> myRemovedNodes = new HashSet<>();
    /**
     * Descriptors the user added. Each rebuild uses them as extra roots after myElement.
     * addElement and removeNode move a descriptor between this set and myRemovedNodes, so it is
     * never in both.
     */
    private final Collection<CdiBeanDescriptor> myAddedNodes = new HashSet<>();

    /**
     * Only stores the root; the graph stays empty until updateDataModel or refreshDataModel runs.
     */
    public CdiDiagramDataModel(Project project, DiagramProvider<CdiBeanDescriptor> diagramProvider, VirtualFile file, CdiBeanDescriptor element) {
        super(project, diagramProvider);
        myElement = element;
    }

    @NotNull
    public Collection<DiagramNode<CdiBeanDescriptor>> getNodes() {
        return myNodes;
    }

    @NotNull
    public Collection<DiagramEdge<CdiBeanDescriptor>> getEdges() {
        return myEdges;
    }

    /**
     * Handles an edge drawn by the user by generating code. It returns null when an edge from the
     * same source to the same target already exists, or when the user cancels or the code can't be
     * written. When neither end is an editable bean class, it leaves the case to the superclass.
     */
    @Override
    public DiagramEdge<CdiBeanDescriptor> createEdge(@NotNull final DiagramNode<CdiBeanDescriptor> from,
                                                     @NotNull final DiagramNode<CdiBeanDescriptor> to) {
        final CdiBeanDescriptor fromDescriptor = from.getIdentifyingElement();
        final CdiBeanDescriptor toDescriptor = to.getIdentifyingElement();

        // Linear scan that compares nodes with equals. Returning null tells the caller that no new
        // edge was made.
        for (DiagramEdge<CdiBeanDescriptor> edge : myEdges) {
            if (edge.getSource().equals(from) && edge.getTarget().equals(to)) {
                return null;
            }
        }

        // Injection adds a member to the target's class, so the target must be a bean class backed
        // by source, not a compiled element. Producing adds a member to the source's class, so the
        // source must be editable.
        boolean isInjectable = toDescriptor instanceof CdiBeanPsiClassDescriptor &&
                !(toDescriptor.getIdentifyingElement() instanceof PsiCompiledElement);
        boolean isProducable = fromDescriptor instanceof CdiBeanPsiClassDescriptor &&
                !(fromDescriptor.getIdentifyingElement() instanceof PsiCompiledElement);

        if (isInjectable || isProducable) {
            // Insertion order decides both the dialog order and the default choice names[0]. For
            // example, with both ends editable the list is INJECT_FIELD, INJECT_METHOD,
            // PRODUCE_FIELD, PRODUCE_METHOD, and the default is INJECT_FIELD.
            final Set<CreateDependencyEdgeType> types = new LinkedHashSet<>();
            if (isInjectable) {
                types.add(CreateDependencyEdgeType.INJECT_FIELD);
                types.add(CreateDependencyEdgeType.INJECT_METHOD);
            }
            if (isProducable) {
                types.add(CreateDependencyEdgeType.PRODUCE_FIELD);
                types.add(CreateDependencyEdgeType.PRODUCE_METHOD);
            }

            if (types.size() > 0) {
                // The dialog and the PSI edits run inside this callable, which
                // DiagramAction.performCommand runs with the builder under the name "CDI
                // Dependencies".
                Callable<CdiDiagramEdge> callable = new Callable<CdiDiagramEdge>() {
                    public CdiDiagramEdge call() throws Exception {
                        String[] names = ContainerUtil.map2Array(types, String.class, new Function<CreateDependencyEdgeType, String>() {
                            public String fun(CreateDependencyEdgeType type) {
                                return type.getName();
                            }
                        });

                        // The dialog returns the index of the chosen name, or a negative value
                        // when it is dismissed. In that case nothing is generated and null is
                        // returned.
                        int i = Messages.showChooseDialog(CdiBundle.message("diagram.choose.dependency.type.message"),
                                CdiBundle.message("diagram.choose.dependency.type.title"), names, names[0], null);
                        if (i >= 0) {
                            CdiDiagramEdge edge = null;
                            // Maps the chosen display name back to its enum constant by comparing
                            // getName with every constant. A creator returns null when its
                            // preconditions fail, such as a file that stays read-only, and then no
                            // edge is recorded.
                            for (CreateDependencyEdgeType edgeType : CreateDependencyEdgeType.values()) {
                                if (edgeType.getName().equals(names[i])) {
                                    switch (edgeType) {
                                        case INJECT_FIELD:
                                            edge = createInjectedEdge(from, to, false);
                                            break;
                                        case INJECT_METHOD:
                                            edge = createInjectedEdge(from, to, true);
                                            break;
                                        case PRODUCE_FIELD:
                                            edge = createProducesEdge(from, to, false);
                                            break;
                                        case PRODUCE_METHOD:
                                            edge = createProducesEdge(from, to, true);
                                            break;
                                    }
                                }
                            }
                            // Adding the edge here shows it at once. A later refresh rebuilds it
                            // from the new member in the PSI.
                            if (edge != null) {
                                myEdges.add(edge);
                                return edge;
                            }
                        }
                        return null;
                    }
                };

                // The callable's result is cast back to the diagram edge type, and null passes
                // through unchanged.
                return (DiagramEdge<CdiBeanDescriptor>) DiagramAction.performCommand(getBuilder(), callable, "CDI Dependencies", null,
                        new PsiElement[0]);
            }
        }

        return super.createEdge(from, to);
    }

    /**
     * Makes the target's class depend on the source bean by inserting a field or setter of the
     * source's type into that class. It returns null if the source type is null, the target type
     * is not a class type or doesn't resolve, the class has no VirtualFile, or the file stays
     * read-only.
     */
    @Nullable
    private static CdiInjectionPointEdge createInjectedEdge(final DiagramNode<CdiBeanDescriptor> from,
                                                            final DiagramNode<CdiBeanDescriptor> to,
                                                            final boolean isMethod) {
        final PsiType fromType = from.getIdentifyingElement().getType();
        final PsiType toType = to.getIdentifyingElement().getType();

        if (fromType != null && toType instanceof PsiClassType) {
            final PsiClass toClass = ((PsiClassType) toType).resolve();

            if (toClass != null) {
                VirtualFile file = toClass.getContainingFile().getVirtualFile();
                // ensureFilesWritable may ask for the file to be made writable. Code is inserted
                // only if no file is still read-only afterwards.
                if (file != null && !ReadonlyStatusHandler.getInstance(toClass.getProject())
                        .ensureFilesWritable(file).hasReadonlyFiles()) {
                    PsiElementFactory elementFactory = JavaPsiFacade.getInstance(toClass.getProject()).getElementFactory();
                    JavaCodeStyleManager styleManager = JavaCodeStyleManager.getInstance(toClass.getProject());
                    PsiMember psiMember = isMethod
                            ? createInjectedMethod(toClass, fromType, elementFactory, styleManager)
                            : createInjectedField(toClass, fromType, elementFactory, styleManager);
                    // The new member becomes the injection point that the edge describes.
                    return new CdiInjectionPointEdge(from, to, new InjectionPointDescriptor(psiMember));
                }
            }
        }

        return null;
    }

    /**
     * Mirror of createInjectedEdge. It inserts into the source's class a producer field or method
     * whose type is the target's type, and returns null under the same conditions with the two
     * ends swapped.
     */
    private static CdiProducerEdge createProducesEdge(final DiagramNode<CdiBeanDescriptor> from,
                                                      final DiagramNode<CdiBeanDescriptor> to,
                                                      final boolean isMethod) {
        final PsiType fromType = from.getIdentifyingElement().getType();
        final PsiType toType = to.getIdentifyingElement().getType();

        if (toType != null && fromType instanceof PsiClassType) {
            final PsiClass fromClass = ((PsiClassType) fromType).resolve();

            if (fromClass != null) {
                VirtualFile file = fromClass.getContainingFile().getVirtualFile();
                Project project = fromClass.getProject();

                if (file != null && !ReadonlyStatusHandler.getInstance(project)
                        .ensureFilesWritable(file).hasReadonlyFiles()) {
                    PsiElementFactory elementFactory = JavaPsiFacade.getInstance(project).getElementFactory();
                    JavaCodeStyleManager styleManager = JavaCodeStyleManager.getInstance(project);
                    PsiMember psiMember = isMethod
                            ? createProducesMethod(fromClass, toType, elementFactory, styleManager)
                            : createProducesField(fromClass, toType, elementFactory, styleManager);
                    return new CdiProducerEdge(from, to, psiMember);
                }
            }
        }

        return null;
    }

    /**
     * Method name: the suggested parameter name for the type is capitalized after "create", so
     * type Foo with suggestion foo gives createFoo. If a method with that name exists in the class
     * or its supertypes, a counter is appended to the name so far. The names tried are createFoo1,
     * then createFoo12, and so on.
     */
    private static PsiMember createProducesMethod(final PsiClass containingClass, final PsiType type,
                                                  final PsiElementFactory elementFactory,
                                                  final JavaCodeStyleManager styleManager) {
        String paramName = styleManager.suggestVariableName(VariableKind.PARAMETER, null, null, type).names[0];
        String methodName = "create" + StringUtil.capitalize(paramName);
        int i = 1;
        while (containingClass.findMethodsByName(methodName, true).length != 0) {
            methodName += i++;
        }

        // The placeholder body returns null. The canonical text writes the type fully qualified,
        // and the text is parsed in the context of containingClass.
        String methodText = "public " + type.getCanonicalText() + " "+ methodName + "() {return null;}";
        PsiMethod psiMethod = elementFactory.createMethodFromText(methodText, containingClass);
        // add returns the copy that is actually inserted into the class. The modifiers and
        // annotation must be set on that copy, not on psiMethod.
        PsiMethod newMethod = (PsiMethod) containingClass.add(psiMethod);
        PsiModifierList modifierList = newMethod.getModifierList();
        modifierList.setModifierProperty(PsiModifier.PUBLIC, true);
        modifierList.addAnnotation("javax.enterprise.inject.Produces");

        return newMethod;
    }

    /**
     * Adds a private field annotated javax.inject.Inject to containingClass.
     */
    private static PsiField createInjectedField(@NotNull final PsiClass containingClass,
                                                @NotNull final PsiType type,
                                                @NotNull final PsiElementFactory elementFactory,
                                                @NotNull final JavaCodeStyleManager styleManager) {
        return createAnnotatedField(containingClass, type, elementFactory, styleManager, "javax.inject.Inject");
    }

    /**
     * Adds a private field annotated javax.enterprise.inject.Produces to containingClass.
     */
    private static PsiField createProducesField(@NotNull final PsiClass containingClass,
                                                @NotNull final PsiType type,
                                                @NotNull final PsiElementFactory elementFactory,
                                                @NotNull final JavaCodeStyleManager styleManager) {
        return createAnnotatedField(containingClass, type, elementFactory, styleManager,
                "javax.enterprise.inject.Produces");
    }

    /**
     * The field name comes from the style manager's first suggestion for the type. A name already
     * used by a field here or in a superclass gets the same growing counter suffix as the method
     * names, e.g. foo, foo1, foo12. If the inserted field has no modifier list, it is returned
     * without being made private or annotated.
     */
    private static PsiField createAnnotatedField(PsiClass containingClass, PsiType type,
                                                 PsiElementFactory elementFactory,
                                                 JavaCodeStyleManager styleManager,
                                                 String annotation) {
        String name = styleManager.suggestVariableName(VariableKind.FIELD, null, null, type).names[0];
        int i = 1;
        while(containingClass.findFieldByName(name, true) != null) {
            name += i++;
        }
        PsiField psiField = elementFactory.createField(name, type);
        PsiField newField = (PsiField) containingClass.add(psiField);

        PsiModifierList list = newField.getModifierList();
        if (list != null) {
            list.setModifierProperty(PsiModifier.PRIVATE, true);
            list.addAnnotation(annotation);
        }

        return newField;
    }

    /**
     * Builds a public void setter annotated javax.inject.Inject with one parameter of the given
     * type. The name is "set" plus the capitalized parameter name, with a counter suffix if that
     * name is taken in the class or its supertypes.
     */
    private static PsiMethod createInjectedMethod(@NotNull final PsiClass containingClass,
                                                  @NotNull final PsiType type,
                                                  @NotNull final PsiElementFactory elementFactory,
                                                  @NotNull final JavaCodeStyleManager styleManager) {
        String paramName = styleManager.suggestVariableName(VariableKind.PARAMETER, null, null, type).names[0];
        String methodName = "set" + StringUtil.capitalize(paramName);
        int i = 1;
        while (containingClass.findMethodsByName(methodName, true).length != 0) {
            methodName += i++;
        }

        PsiMethod psiMethod = elementFactory.createMethod(methodName, PsiType.VOID);
        PsiMethod newMethod = (PsiMethod) containingClass.add(psiMethod);
        // The parameter is added to the inserted copy so that it ends up in the file, not in the
        // detached template.
        newMethod.getParameterList().add(elementFactory.createParameter(paramName, type));

        PsiModifierList modifierList = newMethod.getModifierList();
        modifierList.setModifierProperty(PsiModifier.PUBLIC, true);
        modifierList.addAnnotation("javax.inject.Inject");

        return newMethod;
    }

    /**
     * The node's tooltip is used as its name. A null, empty or all-blank tooltip becomes
     * "Unknown".
     */
    @NotNull
    public String getNodeName(DiagramNode<CdiBeanDescriptor> node) {
        String name = node.getTooltip();
        name = StringUtil.isEmptyOrSpaces(name) ? "Unknown" : name;
        return name;
    }

    /**
     * Records the descriptor as user-added and clears any earlier removal, so the next rebuild
     * treats it as a root. The node is not put into myNodes here. The method returns null if an
     * equal node is already shown. A null element is not recorded, but a node is still built for
     * it.
     */
    @Override
    public DiagramNode<CdiBeanDescriptor> addElement(final CdiBeanDescriptor element) {
        if (element != null) {
            myAddedNodes.add(element);
            myRemovedNodes.remove(element);
        }
        final CdiDiagramNode node = new CdiDiagramNode(element, getProvider());
        return myNodes.contains(node) ? null : node;
    }

    /**
     * Drops the current nodes and edges, then rebuilds them. The added and removed sets are kept,
     * so the user's changes survive.
     */
    public void refreshDataModel() {
        clearAll();
        updateDataModel();
    }

    private void clearAll() {
        myEdges.clear();
        myNodes.clear();
    }

    /**
     * Uses the project's PSI modification tracker, so any PSI change in the project marks the
     * diagram data as out of date.
     */
    @NotNull
    public ModificationTracker getModificationTracker() {
        return PsiManager.getInstance(getProject()).getModificationTracker();
    }

    public void dispose() {
    }

    /**
     * Doesn't clear the graph itself, so nodes already in myNodes are skipped. One edges map is
     * shared by every walk, keyed by the PSI member behind each edge, so each member yields at
     * most one edge and the first one found wins. Each root gets a fresh DiagramState read from
     * the builder, and it decides which categories are expanded.
     */
    public void updateDataModel() {
        CdiDiagramNode classNode = new CdiDiagramNode(myElement, getProvider());
        Map<PsiElement, DiagramEdge<CdiBeanDescriptor>> edges = new HashMap<>();
        addNodeAndDependencies(classNode, edges, new DiagramState(getBuilder()));

        for (CdiBeanDescriptor addedNodeDescriptor : myAddedNodes) {
            CdiDiagramNode addedNode = new CdiDiagramNode(addedNodeDescriptor, getProvider());
            addNodeAndDependencies(addedNode, edges, new DiagramState(getBuilder()));
        }

        myEdges.addAll(edges.values());
    }

    /**
     * Depth-first expansion. The node goes into myNodes before its neighbours are explored, which
     * ends cycles: if A injects B and B injects A, the walk back to A stops at the membership
     * check. A removed descriptor stops the walk, so nothing behind it is reached through this
     * node.
     */
    private void addNodeAndDependencies(@NotNull final CdiDiagramNode classNode,
                                         @NotNull final Map<PsiElement, DiagramEdge<CdiBeanDescriptor>> edges,
                                         @NotNull final DiagramState diagramState) {
        if (myNodes.contains(classNode)) {
            return;
        }

        if (myRemovedNodes.contains(classNode.getIdentifyingElement())) {
            return;
        }

        myNodes.add(classNode);

        CdiBeanDescriptor beanDescriptor = classNode.getIdentifyingElement();
        // Only class-based beans inside a module are expanded. Producer nodes and classes with no
        // module stay leaves.
        if (beanDescriptor instanceof CdiBeanPsiClassDescriptor) {
            Module module = ModuleUtil.findModuleForPsiElement(beanDescriptor.getIdentifyingElement());
            if (module != null) {
                PsiClass psiClass = ((CdiBeanPsiClassDescriptor) beanDescriptor).getAnnotatedItem();
                // The INJECTION_POINTS category governs both directions of injection, and
                // PRODUCERS governs both this class's producers and producers of its type.
                if (diagramState.isCategoryEnabled(CdiDiagramCategoryManager.INJECTION_POINTS)) {
                    addInjectedNodes(module, classNode, psiClass, edges, diagramState);
                    addOutjectedNodes(module, classNode, psiClass, edges, diagramState);
                }

                if (diagramState.isCategoryEnabled(CdiDiagramCategoryManager.PRODUCERS)) {
                    addProduces(psiClass, classNode, module, edges, diagramState);
                    addFactories(module, psiClass, classNode, edges, diagramState);
                }
            }
        }
    }

    /**
     * Finds members in the module that produce this class's type. Each producer's containing class
     * becomes a source node, and an edge from it to this class is keyed by the producer member.
     */
    private void addFactories(Module module,
                              PsiClass psiClass,
                              CdiDiagramNode targetNode,
                              Map<PsiElement, DiagramEdge<CdiBeanDescriptor>> edges,
                              DiagramState diagramState) {
        PsiClassType type = JavaPsiFacade.getElementFactory(psiClass.getProject()).createType(psiClass);
        List<PsiMember> producers = CdiCommonUtils.getPsiTypeProducers(module, type);
        for (PsiMember producer : producers) {
            PsiClass containingClass = producer.getContainingClass();
            final CdiBeanDescriptor descriptor = CdiDescriptorsFactory.createCdiBeanDescriptor(containingClass);
            CdiDiagramNode sourceNode = createNode(descriptor, module);
            if (sourceNode != null) {
                addNodeAndDependencies(sourceNode, edges, diagramState);
                if (!edges.containsKey(producer)) {
                    edges.put(producer, new CdiProducerEdge(sourceNode, targetNode, producer));
                }
            }
        }
    }

    /**
     * Handles the producer fields first and the producer methods second. Since the first edge per
     * key wins, this order matters only if both map to the same member.
     */
    private void addProduces(@NotNull final PsiClass psiClass,
                             @NotNull final CdiDiagramNode sourceNode,
                             Module module,
                             Map<PsiElement, DiagramEdge<CdiBeanDescriptor>> edges,
                             DiagramState diagramState) {
        for (PsiField psiField : CdiCommonUtils.getProducerFields(psiClass)) {
            addProducesNode(sourceNode, psiField, module, edges, diagramState);
        }

        for (PsiMethod psiMethod : CdiCommonUtils.getProducerMethods(psiClass)) {
            addProducesNode(sourceNode, psiMethod, module, edges, diagramState);
        }
    }

    /**
     * Adds a node for what psiMember produces and an edge from the declaring class to it, keyed by
     * the member. createNode may replace the producer descriptor with the produced class's own
     * node. The non-null assumption is checked only when assertions are enabled.
     */
    private void addProducesNode(CdiDiagramNode sourceNode,
                                 PsiMember psiMember,
                                 Module module,
                                 Map<PsiElement, DiagramEdge<CdiBeanDescriptor>> edges,
                                 DiagramState diagramState) {
        ProducerBeanDescriptor<? extends PsiMember> producerDescriptor = CdiDescriptorsFactory.createProducerCdiBeanDescriptor(psiMember);
        assert producerDescriptor != null;
        CdiDiagramNode targetNode = createNode(producerDescriptor, module);
        if (targetNode != null) {
            addNodeAndDependencies(targetNode, edges, diagramState);
            if (!edges.containsKey(psiMember)) {
                edges.put(psiMember, new CdiProducerEdge(sourceNode, targetNode, psiMember));
            }
        }
    }

    /**
     * Chooses which node stands for a descriptor. It returns null for removed descriptors, and
     * class descriptors get their own node. A producer whose type has no generic bindings and maps
     * to a class through getOriginalPsiClass is shown as that class's node, or null if that class
     * was removed. Any other producer, such as one of a type with generic bindings, keeps a node
     * of its own.
     */
    @Nullable
    private CdiDiagramNode createNode(CdiBeanDescriptor descriptor, Module module) {
        if (myRemovedNodes.contains(descriptor)) {
            return null;
        }

        if (descriptor instanceof CdiBeanPsiClassDescriptor) {
            return new CdiDiagramNode(descriptor, getProvider());
        } else if (descriptor instanceof ProducerBeanDescriptor) {
            PsiType type = descriptor.getType();

            if (!isPsiClassTypeWithGenerics(type)) {
                PsiClass originalPsiClass = CdiCommonUtils.getOriginalPsiClass(descriptor.getType(), module);
                if (originalPsiClass != null) {
                    CdiBeanPsiClassDescriptor cdiBeanDescriptor = CdiDescriptorsFactory.createCdiBeanDescriptor(originalPsiClass);
                    return myRemovedNodes.contains(cdiBeanDescriptor)
                            ? null
                            : new CdiDiagramNode(cdiBeanDescriptor, getProvider());
                }
            }
        }
        return new CdiDiagramNode(descriptor, getProvider());
    }

    /**
     * Finds injection points anywhere in the module whose type matches this class. Each containing
     * class becomes a target node, with an edge from this class keyed by the injection point's
     * owner. A decorator class is not expanded this way. Points inside decorators are shown only
     * when the DECORATORS category is enabled.
     */
    private void addOutjectedNodes(Module module,
                                   CdiDiagramNode sourceNode,
                                   PsiClass psiClass,
                                   Map<PsiElement, DiagramEdge<CdiBeanDescriptor>> edges,
                                   DiagramState diagramState) {
        if (CdiCommonUtils.isDecorator(psiClass)) {
            return;
        }

        PsiClassType psiClassType = JavaPsiFacade.getElementFactory(module.getProject()).createType(psiClass);
        Set<InjectionPointDescriptor> allInjectionPoints = CdiInjectionUtils.getInjectionPoints(module);
        Set<InjectionPointDescriptor> injectionPoints = CdiInjectionUtils.getInjectionPoints(psiClassType, allInjectionPoints);

        for (InjectionPointDescriptor ip : injectionPoints) {
            PsiModifierListOwner owner = ip.getOwner();
            PsiClass containingClass  = PsiTreeUtil.getParentOfType(owner, PsiClass.class);
            if (containingClass != null && (!CdiCommonUtils.isDecorator(containingClass) || diagramState.isCategoryEnabled(CdiDiagramCategoryManager.DECORATORS))) {
                CdiDiagramNode targetNode = createNode(CdiDescriptorsFactory.createCdiBeanDescriptor(containingClass), module);
                if (targetNode != null) {
                    addNodeAndDependencies(targetNode, edges, diagramState);
                    if (!edges.containsKey(owner)) {
                        edges.put(owner, new CdiInjectionPointEdge(sourceNode, targetNode, ip));
                    }
                }
            }
        }
    }

    /**
     * For each injection point declared in this class, it draws edges from the beans that satisfy
     * it. The edge map is keyed by the point's owner, so when a point resolves to two beans, both
     * nodes are added but only the first gets an edge. A point with no resolved beans falls back
     * to the class of its declared type.
     */
    private void addInjectedNodes(@NotNull final Module module,
                                  @NotNull final CdiDiagramNode targetNode,
                                  @NotNull final PsiClass psiClass,
                                  Map<PsiElement, DiagramEdge<CdiBeanDescriptor>> edges,
                                  DiagramState diagramState) {
        Set<InjectionPointDescriptor> injectionPoints = CdiInjectionUtils.getInjectionPoints(psiClass);
        for (InjectionPointDescriptor ip : injectionPoints) {
            // Skips a plain InjectionPoint injection with no qualifiers. Other points of that
            // type, which carry a qualifier, are still processed.
            if("javax.enterprise.inject.spi.InjectionPoint".equals(ip.getType().getCanonicalText())  && ip.getQualifierAnnotations().length == 0) {
                continue;
            }

            Set<CdiBeanDescriptor> beanDescriptors = CdiInjectionUtils.getInjectedBeans(ip);

            if (beanDescriptors.size() > 0) {
                for (CdiBeanDescriptor beanDescriptor : beanDescriptors) {
                    PsiModifierListOwner identifyingElement = beanDescriptor.getIdentifyingElement();
                    // do not display Decorators to Decorated classes
                    if (identifyingElement instanceof PsiClass && CdiCommonUtils.isDecorator((PsiClass) identifyingElement)) {
                        continue;
                    }
                    CdiDiagramNode sourceNode = createNode(beanDescriptor, module);
                    if (sourceNode != null) {
                        addNodeAndDependencies(sourceNode, edges, diagramState);
                        PsiModifierListOwner owner = ip.getOwner();
                        if (!edges.containsKey(owner)) {
                            edges.put(owner, new CdiInjectionPointEdge(sourceNode, targetNode, ip));
                        }
                    }
                }
            } else {
                addInjectionPointEdge(module, targetNode, ip, ip.getType(), edges, diagramState);
            }
        }
    }

    /**
     * Links the class of the declared type to targetNode when bean resolution found nothing. The
     * second addNodeAndDependencies call returns at once when targetNode is already in myNodes, as
     * it is when called from addInjectedNodes.
     */
    private void addInjectionPointEdge(Module module,
                                       CdiDiagramNode targetNode,
                                       InjectionPointDescriptor descriptor,
                                       PsiType type,
                                       Map<PsiElement, DiagramEdge<CdiBeanDescriptor>> edges,
                                       DiagramState diagramState) {
        PsiClass sourcePsiClass = CdiCommonUtils.getOriginalPsiClass(type, module);
        if (sourcePsiClass != null) {
            CdiDiagramNode sourceNode = createNode(CdiDescriptorsFactory.createCdiBeanDescriptor(sourcePsiClass), module);
            if (sourceNode != null) {
                addNodeAndDependencies(sourceNode, edges, diagramState);
                addNodeAndDependencies(targetNode, edges, diagramState);
                PsiModifierListOwner owner = descriptor.getOwner();
                if (!edges.containsKey(owner)) {
                    edges.put(owner, new CdiInjectionPointEdge(sourceNode, targetNode, descriptor));
                }
            }
        }
    }

    /**
     * True only when the class's qualified name is exactly javax.enterprise.event.Event. Calling
     * equals on the literal also yields false for a null qualified name.
     */
    @SuppressWarnings("ConstantConditions")
    private static boolean isContainerSpecificInjection(final PsiClass sourcePsiClass) {
        return "javax.enterprise.event.Event".equals(sourcePsiClass.getQualifiedName());
    }

    /**
     * True when the class type has at least one binding according to
     * CdiCommonUtils.resolveGenerics. Any non-class type gives false.
     */
    private static boolean isPsiClassTypeWithGenerics(PsiType type) {
        if (type instanceof PsiClassType) {
            return CdiCommonUtils.resolveGenerics((PsiClassType) type).size() > 0;
        }
        return false;
    }

    /**
     * Marks the descriptor as removed and forgets any user addition. myNodes and myEdges are not
     * changed here; the rebuild in refreshDataModel drops the node and its edges.
     */
    public void removeNode(final DiagramNode<CdiBeanDescriptor> node) {
        final CdiBeanDescriptor element = node.getIdentifyingElement();
        myRemovedNodes.add(element);
        myAddedNodes.remove(element);
    }
}
