/*
 * Checked exception tagged with a FailureType, so handlers can tell encode failures from decode
 * failures; the one-argument constructor tags it UNKNOWN.
 */
package app.media.base;

/** Custom codec exception. */
public final class CodecException extends Exception {
  private FailureType mFailureType;

  public CodecException(String message) { this(message, FailureType.UNKNOWN); }

  public CodecException(String message, FailureType failureType) {
    super(message);
    mFailureType = failureType;
  }

  public FailureType getFailureType() { return mFailureType; }
}
