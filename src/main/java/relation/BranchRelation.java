package relation;

import element.ElementCycle;
import resource.ResourceWrapper;

/**
 * Wraps the resources an element view reads, so the element cycle can adjust them.
 */
public interface BranchRelation {
    ResourceWrapper wrapResources(ResourceWrapper resources, ElementCycle cycle);
}
