/*
 * Stores a snapshot of layer transform values so that two snapshots can be compared field by
 * field. updateFrom fills the snapshot from a scope object, copyFrom copies another snapshot, and
 * equalsState reports whether all nine values match. Used together, they let a caller keep a
 * previous snapshot, refresh the current one and compare the two to detect a change.
 */
package app.layout

internal class GraphicsLayerState {

    private var alpha: Float = 1.0f

    private var scaleX: Float = 1.0f

    private var rotationX: Float = 0.0f

    private var rotationY: Float = 0.0f

    private var rotationZ = 0f

    private var translationX = 0f

    private var translationY = 0f

    private var cameraDistance = 8f

    private var transformOrigin = androidx.compose.ui.graphics.f_2.b.a()

    // copies the state of [from] into this instance.
    fun copyFrom(from: GraphicsLayerState) {
        this.alpha = from.alpha
        this.scaleX = from.scaleX
        this.rotationX = from.rotationX
        this.rotationY = from.rotationY
        this.rotationZ = from.rotationZ
        this.translationX = from.translationX
        this.translationY = from.translationY
        this.cameraDistance = from.cameraDistance
        this.transformOrigin = from.transformOrigin
    }

    /**
     * Overwrites all nine fields from the scope's getters in one pass, so the snapshot shows the
     * scope only at the moment of the call, and later changes are seen only after the next call.
     */
    fun updateFrom(scope: androidx.compose.ui.graphics.c_2) {
        alpha = scope.o()
        scaleX = scope.K()
        rotationX = scope.F()
        rotationY = scope.C()
        rotationZ = scope.H()
        translationX = scope.u()
        translationY = scope.w()
        cameraDistance = scope.E()
        transformOrigin = scope.u1()
    }

    // compares the receiver state with other object.
    fun equalsState(other: GraphicsLayerState): Boolean {
        // Kotlin compares these non-null floats with IEEE rules, so 0f equals -0f but NaN never
        // equals itself, which makes a state holding NaN unequal even to its own copy;
        // transformOrigin is compared through f_2.e rather than ==.
        return this.alpha == other.alpha &&
                this.scaleX == other.scaleX &&
                this.rotationX == other.rotationX &&
                this.rotationY == other.rotationY &&
                this.rotationZ == other.rotationZ &&
                this.translationX == other.translationX &&
                this.translationY == other.translationY &&
                this.cameraDistance == other.cameraDistance &&
                androidx.compose.ui.graphics.f_2.e(this.transformOrigin, other.transformOrigin)
    }
}
