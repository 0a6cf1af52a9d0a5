package media.transfer;

/** What a BandwidthMeter hands out as its listener of data transfers; no caller reads a member of it. */
public interface DialogManager {
}
