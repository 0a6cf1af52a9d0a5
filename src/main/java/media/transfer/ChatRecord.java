package media.transfer;

/** One buffer allocation that a BufferAllocator keeps; no caller reads a member of it. */
public final class ChatRecord {
}
