/*
 * Pairs two projection meshes with a mode and records at construction whether both references
 * point to the same mesh object.
 */
package unnamed;

import com.google.android.exoplayer2.video.spherical.Projection$Mesh;

public final class MeshPair {
    public final int mode;
    public final Projection$Mesh first;
    public final Projection$Mesh second;
    public final boolean sameMesh;

    public MeshPair(Projection$Mesh first, Projection$Mesh second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
        // Compares identity, not content, so two equal but distinct meshes give false.
        this.sameMesh = this.first == this.second;
    }
}
