package app.model;

/**
 * Immutable record holding a timestamp, a header, an {@link Index} and extra data.
 * The last two constructor arguments are not stored.
 */
public class TimedRecord implements RecordInfo {
    public final long timestamp;
    public final RecordHeader header;
    public final Index position;
    public final RecordExtra aux;

    /**
     * offset and unused are dropped. The references are stored as given, null included, with no
     * checks.
     */
    public TimedRecord(long timestamp, RecordHeader header, Index index, RecordExtra aux, int offset, int unused) {
        this.timestamp = timestamp;
        this.header = header;
        this.position = index;
        this.aux = aux;
    }

    @Override
    public RecordExtra getExtra() {
        return aux;
    }

    @Override
    public Index getPosition() {
        return position;
    }
}
