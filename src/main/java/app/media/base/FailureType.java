package app.media.base;

/** Indicates the type of a {@link CodecException}. */
public enum FailureType {

  /** An exception happened during encoding. */
  ENCODE_FAILED,

  /** An exception happened during decoding. */
  DECODE_FAILED,

  /** Catch-all for exceptions that do not fit into any of the previous categories. */
  UNKNOWN,
}
