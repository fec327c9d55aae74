/*
 * Gives the thirteen-character length of the sortable prefix that stored file names share.
 */
package app.files;

/**
 * Stored file names begin with a sortable prefix of a fixed length: a zero-padded millisecond
 * timestamp.
 */
public final class FileStore {
    public static final int prefixLength = 13;
}
