/*
 * Builds five public static tables of the twelve zodiac animals in one static initializer: the
 * animal list and four maps that send an animal name to one related animal. Nothing is computed,
 * since each map is filled with literal entries. The maps are exposed as HashMap fields, so any
 * caller can change the shared tables.
 */
package bazi;

import java.util.HashMap;
import util.Common;

public abstract class AnimalRelations
{
   /**
    * Animals in branch order starting with 鼠, the same order the branches take in
    * CalendarTables.branchAnimal.
    */
   public final static String[] zodiacAnimals;


   public final static HashMap<String, String> animalOpposites;


   public final static HashMap<String, String> animalHarmonies;


   public final static HashMap<String, String> animalConflicts;


   public final static HashMap<String, String> animalPunishments;


   static
   {
               zodiacAnimals = new String[]{
                        "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"
               };

         // 仅创建实例，不保留引用
         new ZodiacHelper();

         // Six pairs entered in both directions, so looking up an animal's opposite, and then that
         // animal's opposite, returns the first animal.
         animalOpposites = new HashMap<>();
         animalOpposites.put("鼠", "马");
         animalOpposites.put("马", "鼠");
         animalOpposites.put("牛", "羊");
         animalOpposites.put("羊", "牛");
         animalOpposites.put("虎", "猴");
         animalOpposites.put("猴", "虎");
         animalOpposites.put("兔", "鸡");
         animalOpposites.put("鸡", "兔");
         animalOpposites.put("龙", "狗");
         animalOpposites.put("狗", "龙");
         animalOpposites.put("蛇", "猪");
         animalOpposites.put("猪", "蛇");

            // The puts below need pairsToMap to return a map that accepts new entries. This map is
            // one-way: 牛 maps to 狗 but 狗 maps to 羊, and 龙, 鸡 and 猪 map to themselves.
            animalHarmonies = Common.pairsToMap
			(
   				"鼠", "兔",
   				"马", "马"
   		    );
         animalHarmonies.put("牛", "狗");
         animalHarmonies.put("狗", "羊");
         animalHarmonies.put("虎", "蛇");
         animalHarmonies.put("兔", "鼠");
         animalHarmonies.put("龙", "龙");
         animalHarmonies.put("羊", "牛");
         animalHarmonies.put("蛇", "猴");
         animalHarmonies.put("猴", "虎");
         animalHarmonies.put("鸡", "鸡");
         animalHarmonies.put("猪", "猪");

            // Each pair put here is stored in both directions, for example 牛 to 马 and 马 to 牛.
            animalConflicts = Common.pairsToMap
			(
   				"鼠", "羊",
   				"羊", "鼠"
            );
         animalConflicts.put("牛", "马");
         animalConflicts.put("马", "牛");
         animalConflicts.put("虎", "蛇");
         animalConflicts.put("蛇", "虎");
         animalConflicts.put("兔", "龙");
         animalConflicts.put("龙", "兔");
         animalConflicts.put("猴", "猪");
         animalConflicts.put("猪", "猴");
         animalConflicts.put("鸡", "狗");
         animalConflicts.put("狗", "鸡");

            // Six pairs, each stored both ways; 鼠 and 鸡 come only from the pairsToMap arguments.
            animalPunishments = Common.pairsToMap
			(
   				"鼠", "鸡",
   				"鸡", "鼠"
			);
         animalPunishments.put("牛", "龙");
         animalPunishments.put("龙", "牛");
         animalPunishments.put("虎", "猪");
         animalPunishments.put("猪", "虎");
         animalPunishments.put("兔", "马");
         animalPunishments.put("马", "兔");
         animalPunishments.put("蛇", "猴");
         animalPunishments.put("猴", "蛇");
         animalPunishments.put("羊", "狗");
         animalPunishments.put("狗", "羊");

   }
}
