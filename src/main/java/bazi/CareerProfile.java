package bazi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The career reading of a chart for one year (see {@link CareerAnalyzer}): scores, the text report
 * and the lists of points the report is made of. Every list and map exists from the start, so
 * the analyzer only adds to them (or replaces them with its own).
 */
public class CareerProfile {

    /** Main score, 0..100 (创意型 sets it as its fame). */
    public int score;
    /** Chance of promotion this year, 0..100: the second score of every career type (alt, secondary, 创意型's happiness). */
    public int promotionChance;
    /** The full text report (事业描述 in the year's advice). */
    public String report = "";

    public ArrayList<String> strengthPoints = new ArrayList<>();
    public ArrayList<String> challengePoints = new ArrayList<>();
    public ArrayList<String> advice = new ArrayList<>();
    public ArrayList<String> opportunities = new ArrayList<>();
    public ArrayList<String> challenges = new ArrayList<>();
    /** Each career type's report names 事业机会, 挑战 and 建议 its own way: one list each. */
    public ArrayList<String> advantage = opportunities;
    public ArrayList<String> riskControl = challenges;
    public ArrayList<String> risks = challenges;
    public ArrayList<String> suggestion = advice;
    public List<String> strengths = opportunities;
    public List<String> warnings = challenges;
    public List<String> suggestions = advice;
    /** Stars of the year (lucky and unlucky, as found). */
    public ArrayList<Object> luckyTags = new ArrayList<>();
    public Map<String, Object> scoreDetails = new HashMap<>();
    /** Per pillar ("年干", "年支"...) its detail. */
    public Map<String, Object> pillarDetails = new HashMap<>();
    /** Per branch pair ("日支与流年支"...) the relation text. */
    public Map<String, String> branchRelationDetails = new HashMap<>();

    /** Spare byte arrays by class, for the buffers lent with {@link #get} and given back with {@link #put}. */
    private final Map<Class<?>, ArrayList<Object>> arrays = new HashMap<>();

    public void setScore(int score) {
        this.score = score;
    }

    public void setAltScore(int altScore) {
        this.promotionChance = altScore;
    }

    public void setPrimaryScore(int score) {
        this.score = score;
    }

    public void setSecondaryScore(int score) {
        this.promotionChance = score;
    }

    public void setFame(int fame) {
        this.score = fame;
    }

    public void setHappiness(int happiness) {
        this.promotionChance = happiness;
    }

    /** An array of {@code arrayClass} with at least {@code size} elements (a kept one or a new one). */
    public synchronized Object get(int size, Class<?> arrayClass) {
        ArrayList<Object> kept = arrays.get(arrayClass);
        if (kept != null) {
            for (int i = 0; i < kept.size(); i++) {
                Object array = kept.get(i);
                if (java.lang.reflect.Array.getLength(array) >= size) {
                    kept.remove(i);
                    return array;
                }
            }
        }
        return java.lang.reflect.Array.newInstance(arrayClass.getComponentType(), size);
    }

    /** Gives an array back for reuse. */
    public synchronized void put(Object array) {
        if (array == null || !array.getClass().isArray()) {
            return;
        }
        arrays.computeIfAbsent(array.getClass(), k -> new ArrayList<>()).add(array);
    }
}
