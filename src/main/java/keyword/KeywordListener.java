package keyword;

/**
 * Hears the keywords of an almanac day that the user taps (see {@code NongDayKeywordAdapter}); it
 * declares no members of its own.
 */
public interface KeywordListener {
}
