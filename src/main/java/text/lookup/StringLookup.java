/*
 * Builds a shared lookup table from joined key fragments to lists of result strings, then searches
 * an input string for ordered pairs and triples of its characters that appear in the table. The
 * static initializer registers every entry through addBothOrders, addPermutations or addEntry, and
 * the first two expand a group of fragments into each ordering before calling addEntry.
 * generateCandidates checks the input and category, splits the input into one-character strings,
 * probes the table with each pair and triple of positions in increasing index order, and prefixes
 * each hit with labels for its positions. mapValue and mapValueOrDefault pick a string for a key
 * and category through switch expressions and never read the table.
 */
package text.lookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Maps combined key strings to the lists of strings registered for them.
public abstract class StringLookup {

    /**
     * Public, static and mutable, and addEntry is public too, so entries can still be added after
     * class initialization; each list keeps results in the order they were registered.
     */
    public static final HashMap<String, List<String>> table = new HashMap<>();

    static {
        // These calls run once, during class initialization, before any static method can read the
        // table; since each call appends, registering the same key twice leaves that result in its
        // list twice.
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");

        // Triples
        addPermutations("", "", "", "");
        addPermutations("", "", "", "");
        addPermutations("", "", "", "");
        addPermutations("", "", "", "");
        addPermutations("", "", "", "");
        addPermutations("", "", "", "");
        addPermutations("", "", "", "");
        addPermutations("", "", "", "");
        addPermutations("", "", "", "");
        addPermutations("", "", "", "");

        addBothOrders("", "", "");
        addBothOrders("", "", "");
        // addEntry stores the key exactly as given with no reordering, so such an entry only
        // matches when the input's characters appear in that order.
        addEntry("", "");
        addEntry("", "");
        addEntry("", "");
        addEntry("", "");

        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
        addBothOrders("", "", "");
    }

    /**
     * Gets the list for the key or creates and stores an empty one, then appends, so a key's list
     * grows with each registration and is never replaced.
     */
    public static void addEntry(String combination, String result) {
        List<String> list = table.get(combination);
        if (list == null) {
            list = new ArrayList<>();
            table.put(combination, list);
        }
        list.add(result);
    }

    // Helper method to add both orderings of a pair (A-B and B-A)
    public static void addBothOrders(String key1, String key2, String result) {
        // With key1 "a" and key2 "b" this registers "ab" and then "ba"; if both keys are equal the
        // two calls build the same key and the result is appended twice.
        addEntry(key1.concat(key2), result);
        addEntry(key2.concat(key1), result);
    }

    // Helper for permutations (3 distinct positions -> 6 orderings)
    public static void addPermutations(String k1, String k2, String k3, String result) {
        String[] keys = {k1, k2, k3};
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                for (int k = 0; k < 3; k++) {
                    // Of the 27 index triples only the 6 with all-distinct indices pass, giving
                    // orders 012, 021, 102, 120, 201 and 210; if two fragments are equal, some of
                    // these build the same key and the result is repeated in that list.
                    if (i != j && i != k && j != k) {
                        addEntry(keys[i] + keys[j] + keys[k], result);
                    }
                }
            }
        }
    }

    // Looks up every ordered pair and triple of input characters in the table.
    public static ArrayList generateCandidates(final String userInput, String category) {
        // Null or empty input fails first; the next check then allows only lengths 4 through 9
        // inclusive.
        if (userInput == null || userInput.isEmpty()) {
            throw new IllegalArgumentException("");
        }
        int userInputLength = userInput.length();
        if (userInputLength < 4 || userInputLength > 9) {
            throw new IllegalArgumentException("");
        }
        // The category is checked by calling equals on the literals, so a null category fails here
        // with IllegalArgumentException and not with a NullPointerException.
        if (!"tg".equals(category) && !"dz".equals(category)) {
            throw new IllegalArgumentException("");
        }

        int length = userInput.length();
        String[] userInputArr = new String[length];

        // charAt works in UTF-16 code units, so a character outside the Basic Multilingual Plane
        // becomes two elements and counts twice toward the length limit.
        for (int i = 0; i < userInput.length(); i++) {
            userInputArr[i] = String.valueOf(userInput.charAt(i));
        }
        String color;
        if ("".equals(category)) {
            color = "";
        } else {
            color = "";
        }
        String[] colorAugmented;
        // Builds one label per input position so that colorAugmented[i] lines up with
        // userInputArr[i]; the default branch cannot run after the length check but lets the
        // compiler see colorAugmented as definitely assigned.
        switch (length) {
            case 4:
                colorAugmented = new String[]{
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color)
                };
                break;
            case 5:
                colorAugmented = new String[]{
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color)
                };
                break;
            case 6:
                colorAugmented = new String[]{
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color)
                };
                break;
            case 7:
                colorAugmented = new String[]{
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color)
                };
                break;
            case 8:
                colorAugmented = new String[]{
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color)
                };
                break;
            case 9:
                colorAugmented = new String[]{
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color),
                    "".concat(color)
                };
                break;
            default:
                throw new IllegalArgumentException("");
        }
        ArrayList ca = new ArrayList<>();
        String recFix;
        // Visits each pair with i < j, so keys keep the input order: 4 characters give 6 pairs and
        // 9 give 36; a reversed match only succeeds if the key was also registered in that order,
        // as addBothOrders does.
        for (int i = 0; i < length; i++) {
            for (int j = i + 1; j < length; j++) {
                recFix = userInputArr[i] + userInputArr[j];
                if (table.containsKey(recFix)) {
                    // One candidate is added per list element, so a result registered twice under
                    // a key comes out twice.
                    for (String rec : table.get(recFix)) {
                        ca.add(colorAugmented[i] + "" + colorAugmented[j] + "" + rec);
                    }
                }
            }
        }

        // Triples with i < j < k come after all pair candidates in the returned list; 4 characters
        // give 4 triples and 9 give 84.
        for (int i = 0; i < length; i++) {
            for (int j = i + 1; j < length; j++) {
                for (int k = j + 1; k < length; k++) {
                    recFix = userInputArr[i] + userInputArr[j] + userInputArr[k];
                    if (table.containsKey(recFix)) {
                        for (String rec : table.get(recFix)) {
                            ca.add(colorAugmented[i] + "" + colorAugmented[j] + "" + colorAugmented[k] + "" + rec);
                        }
                    }
                }
            }
        }
        // Returns a raw ArrayList, which may be empty when no pair or triple matches.
        return ca;
    }

    /**
     * Ten keys have their own arms and any other key takes the default arm; a null category throws
     * NullPointerException because equals is called on the argument, and a null key also throws
     * when the switch runs.
     */
    public static String mapValue(final String key, String category) {
        String value;

        if (category.equals("")) {
            value = switch (key) {
                case "\u4e03\u6740" -> "";
                case "\u4f24\u5b98" -> "";
                case "\u504f\u5370" -> "";
                case "\u504f\u8d22" -> "";
                case "\u52ab\u8d22" -> "";
                case "\u6b63\u5370" -> "";
                case "\u6b63\u5b98" -> "";
                case "\u6b63\u8d22" -> "";
                case "\u6bd4\u80a9" -> "";
                case "\u98df\u795e" -> "";
                default -> "";
            };
        } else {
            value = switch (key) {
                case "\u4e03\u6740" -> "";
                case "\u4f24\u5b98" -> "";
                case "\u504f\u5370" -> "";
                case "\u504f\u8d22" -> "";
                case "\u52ab\u8d22" -> "";
                case "\u6b63\u5370" -> "";
                case "\u6b63\u5b98" -> "";
                case "\u6b63\u8d22" -> "";
                case "\u6bd4\u80a9" -> "";
                case "\u98df\u795e" -> "";
                default -> "";
            };
        }
        return value;
    }

    /**
     * Works like mapValue, but here two keys share one arm, so within either category they always
     * give the same value.
     */
    public static String mapValueOrDefault(final String key, String category) {
        String value;

        if (category.equals("")) {
            value = switch (key) {
                case "\u4e03\u6740" -> "";
                case "\u4f24\u5b98" -> "";
                case "\u504f\u5370" -> "";
                case "\u504f\u8d22" -> "";
                // Both keys in this arm give the same value here, while mapValue gives each of
                // them its own arm.
                case "\u52ab\u8d22", "\u6bd4\u80a9" -> "";
                case "\u6b63\u5370" -> "";
                case "\u6b63\u5b98" -> "";
                case "\u6b63\u8d22" -> "";
                case "\u98df\u795e" -> "";
                default -> "";
            };
        } else {
            value = switch (key) {
                case "\u4e03\u6740" -> "";
                case "\u4f24\u5b98" -> "";
                case "\u504f\u5370" -> "";
                case "\u504f\u8d22" -> "";
                case "\u52ab\u8d22", "\u6bd4\u80a9" -> "";
                case "\u6b63\u5370" -> "";
                case "\u6b63\u5b98" -> "";
                case "\u6b63\u8d22" -> "";
                case "\u98df\u795e" -> "";
                default -> "";
            };
        }
        return value;
    }

}
