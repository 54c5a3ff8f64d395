// Stands in for CameraX's androidx.camera.core.processing.SurfaceProcessorNode (camera-core, AAR
// only): the node that feeds processed frames to its output edges. No camera host here.
package androidx.camera.core.processing

open class SurfaceProcessorNode {
    /** The outputs that have been connected. */
    val outputs: MutableList<SurfaceEdge> = java.util.Collections.synchronizedList(ArrayList())

    companion object {
        /** Connects [edge], the output for [entry]'s configuration, to [node]. */
        @JvmStatic
        fun a(node: SurfaceProcessorNode, edge: SurfaceEdge, entry: Map.Entry<*, *>) {
            edge.isConnected = true
            node.outputs.add(edge)
        }
    }
}
