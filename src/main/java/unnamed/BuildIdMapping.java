/*
 * Holds the build ID of one native library for one CPU architecture, with field-wise equality and
 * hashing. All three strings must be non-null, because equals and hashCode call methods on them
 * directly.
 */
package unnamed;

public final class BuildIdMapping extends ArchBuildIdMapping {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public BuildIdMapping(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }

    @Override
    public String toString() {
        return "BuildIdMappingForArch{arch=" + this.arch + ", libraryName=" + this.libraryName + ", buildId=" + this.buildId + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ArchBuildIdMapping) {
            // Any ArchBuildIdMapping argument is cast to this class, so comparison assumes the
            // other object is a BuildIdMapping.
            BuildIdMapping other = (BuildIdMapping) ((ArchBuildIdMapping) obj);
            return this.arch.equals(other.arch) && this.libraryName.equals(other.libraryName) && this.buildId.equals(other.buildId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starting from 1, each step multiplies by 1000003 and then XORs in one field's hash. The
        // first step gives 1000003 ^ arch.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= this.arch.hashCode();
        h *= 1000003;
        h ^= this.libraryName.hashCode();
        h *= 1000003;
        // Widening to long and narrowing back yields the same value as a plain int XOR.
        return (int) ((long) h ^ this.buildId.hashCode());
    }
}
