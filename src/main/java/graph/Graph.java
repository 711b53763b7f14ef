package graph;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/** A directed graph over task indexes, used to order start-up tasks by their dependencies. */
public class Graph {
    /** Number of vertices. */
    public int vertexCount;
    /** One {@code List<Integer>} of successors per vertex (an array of lists). */
    public Object adjacency;

    public Graph(int vertexCount) {
        this.vertexCount = vertexCount;
        List[] lists = new ArrayList[vertexCount];
        for (int i = 0; i < vertexCount; i++) {
            lists[i] = new ArrayList<Integer>();
        }
        this.adjacency = lists;
    }

    /** Adds the edge from → to (to runs after from). */
    public void addEdge(int from, int to) {
        ((List[]) adjacency)[from].add(to);
    }

    /**
     * The vertices in topological order (Kahn's algorithm, lowest index first among ready ones).
     *
     * @throws IllegalStateException when the graph has a cycle
     */
    public ArrayList<Integer> topologicalOrder() {
        List[] lists = (List[]) adjacency;
        int[] inDegree = new int[vertexCount];
        for (int i = 0; i < vertexCount; i++) {
            for (Object to : lists[i]) {
                inDegree[(Integer) to]++;
            }
        }
        ArrayDeque<Integer> ready = new ArrayDeque<>();
        for (int i = 0; i < vertexCount; i++) {
            if (inDegree[i] == 0) {
                ready.add(i);
            }
        }
        ArrayList<Integer> order = new ArrayList<>();
        while (!ready.isEmpty()) {
            int v = ready.poll();
            order.add(v);
            for (Object to : lists[v]) {
                int t = (Integer) to;
                if (--inDegree[t] == 0) {
                    ready.add(t);
                }
            }
        }
        if (order.size() != vertexCount) {
            throw new IllegalStateException("Exists a cycle in the graph");
        }
        return order;
    }
}
