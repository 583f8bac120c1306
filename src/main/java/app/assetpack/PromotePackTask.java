/*
 * Task that PackPromoter uses; it carries the session, pack name, source and target versions and
 * the slice tag that picks both directories.
 */
package app.assetpack;

public final class PromotePackTask extends ExtractionTask {
    public final int sourceVersion;
    public final int targetVersion;
    public final long sliceTag;

    public PromotePackTask(int sessionId, String packName, int sourceVersion, int targetVersion, long sliceTag) {
        super(sessionId, packName, 0);
        this.sourceVersion = sourceVersion;
        this.targetVersion = targetVersion;
        this.sliceTag = sliceTag;
    }
}
