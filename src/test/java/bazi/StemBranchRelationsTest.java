package bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nlf.calendar.Solar;
import model.RelationResult;
import org.junit.Test;

public class StemBranchRelationsTest {

    /** Month branch against day stem: 子 (water) produces 甲 (wood), 申 (metal) overcomes 甲. */
    @Test
    public void monthBranchAgainstDayStem() {
        RelationResult helps = StemBranchRelations.describeRelation("子", "甲");
        assertEquals("子生甲\n相生", helps.text);
        assertTrue(helps.favorable);
        RelationResult hurts = StemBranchRelations.describeRelation("申", "甲");
        assertEquals("申克甲\n相克", hurts.text);
        assertFalse(hurts.favorable);
        assertTrue(StemBranchRelations.describeRelation("寅", "甲").favorable);
    }

    /** The clash animal of each day (六冲) as the lunar library gives it. */
    @Test
    public void animalOppositesAreTheDayClash() {
        Solar day = Solar.fromYmd(2024, 3, 1);
        for (int i = 0; i < 12; i++, day = day.next(1)) {
            String animal = day.getLunar().getDayShengXiao();
            assertEquals(animal, day.getLunar().getDayChongShengXiao(), AnimalRelations.animalOpposites.get(animal));
        }
    }
}
