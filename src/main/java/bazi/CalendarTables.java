/*
 * Holds the static lookup data for the calendar code: stems and branches mapped to elements and
 * animals, stem and branch relations, animal clashes and star names, plus two helpers that turn a
 * day officer into advice text and join strings. The static initializers fill every table once,
 * and all of them are public mutable collections. Several tables encode the same relation from
 * different sides, for example branchClashes and animalClashes, so an edit to one should be
 * mirrored in the others.
 */
package bazi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class CalendarTables
{
   /**
    * Maps each of the twelve officer names to a fixed advice sentence through a string switch. A
    * null officer throws NullPointerException, and any other unknown name falls to the default,
    * which puts the name into a generic sentence.
    */
   public static String describeOfficer(String officer)
   {
      switch (officer)
      {
         case "建":
            return "此日值建日，宜泥饰舍宇、修置产室、祭祀、入学、出行、求财，但忌起工动土、嫁娶、安葬，建日为月建，大事不宜。";
         case "除":
            return "此日值除日，宜祈神祭祀、安舍宅、出行交易、逐邪除灵、沐浴，百事皆宜，属黄道吉日。";
         case "满":
            return "此日值满日，宜扫舍修置、牧养裁衣、栽植开市、祭祀祈福，但忌动土、移徙、安葬、嫁娶，满日宜收不宜散。";
         case "平":
            return "此日值平日，宜泥饰垣墙、平治道涂、修置产室、动土修作，但忌开沟渠、种植、嫁娶，平日主平常平稳。";
         case "定":
            return "此日值定日，宜冠带、安门、纳财、修造、订婚，但忌婚嫁、出行、移徙，定日为黄道吉日，宜定事不宜动。";
         case "执":
            return "此日值执日，宜捕捉、治病、纳畜、嫁娶、建造，吉利，执日为黄道吉日，主执持正理，守成之象。";
         case "危":
            return "此日值危日，宜安床、祈福、祭祀、入宅、嫁娶，吉利，危日为黄道吉日，主高而无险，危而不危。";
         case "成":
            return "此日值成日，宜开业、结婚、祈福、入学、安葬、嫁娶、造屋，百事皆成而吉，成日为黄道吉日，主成就和合。";
         case "收":
            return "此日值收日，宜嫁娶、纳财、收债、捕捉、安葬，但忌出行、移徙、开市，收日主收获收敛。";
         case "开":
            return "此日值开日，宜开业、祈福、嫁娶、入宅、出行、造屋、安葬，百事皆吉，开日为黄道吉日，主开放通达。";
         case "闭":
            return "此日值闭日，宜安葬、收债、造船，但忌开市、出行、嫁娶、移徙、动土，闭日为黑道日，主闭塞不通。";
         case "破":
            return "此日值破日，宜求医、破除、拆卸，但忌嫁娶、出行、造屋、安葬、开市，破日为黑道凶日，主破坏离散。";
         default:
            return "此日值" + officer + "日，需结合其他因素综合判断。";
      }
   }


   /**
    * Joins items with 、 and adds no trailing separator, so [宜, 忌] becomes 宜、忌. An empty list
    * returns an empty string, and a null list throws NullPointerException at isEmpty.
    */
   public static String joinItems(ArrayList<String> items)
   {
      if (items.isEmpty())
         return "";
      StringBuilder sb = new StringBuilder();
      for (int i = 0; (i < items.size()); i = (i + 1))
      {
         // The separator goes only before items after the first, so a one-item list comes back as
         // that item alone.
         if (i > 0)
            sb.append("、");
         sb.append(items.get(i));
      }
      return sb.toString();
   }


   /**
    * Uses the same loop as joinItems but takes the separator from the caller, and a null list also
    * returns an empty string. For example, separator / with [a, b, c] gives a/b/c. StringBuilder
    * appends a null separator as the text null.
    */
   public static String joinItemsWith(String separator, List<String> items)
   {
      if ((items == null) || items.isEmpty())
         return "";
      StringBuilder sb = new StringBuilder();
      for (int i = 0; (i < items.size()); i = (i + 1))
      {
         if (i > 0)
            sb.append(separator);
         sb.append(items.get(i));
      }
      return sb.toString();
   }


   /**
    * Maps a branch character to its animal name. It is created at its declaration, while the
    * static block creates the other tables.
    */
   public final static HashMap<Character, String> branchAnimal = new HashMap<>();


   /**
    * For each stem, holds the two stems whose element controls it, following elementControllers:
    * stemElement gives 木 for 甲, and elementControllers[木] starts with 庚 and 辛, so stemOvercomes[甲]
    * is {庚, 辛}.
    */
   public final static HashMap<Character, HashSet<Character>> stemOvercomes;


   /**
    * Five pairs, each stored in both directions as one-element sets, so 甲 gives {己} and 己 gives
    * {甲}.
    */
   public final static HashMap<Character, HashSet<Character>> stemCombines;


   /**
    * Keyed by element name, each set holds both the stems and the branches of that element as
    * one-character Strings, matching stemElement and branchElement. A caller with a char must
    * convert it with String.valueOf before calling contains.
    */
   public final static HashMap<String, HashSet<String>> elementBranches;


   /**
    * For each element, holds the whole stem-and-branch set of another element, copied from
    * elementBranches: 木 gets the 金 set {庚, 辛, 申, 酉}, and 水 gets the six 土 members.
    */
   public final static HashMap<String, HashSet<String>> elementControllers;


   /**
    * Holds the same six pairs as branchClashes, read through branchAnimal (子 is 鼠 and 午 is 马).
    * Each value is a fixed-size list from Arrays.asList, so add or remove on it throws
    * UnsupportedOperationException.
    */
   public final static HashMap<String, List<String>> animalClashes;


   /**
    * Six star names. No name is in both goodStars and badStars, so a name matches at most one of
    * the two sets.
    */
   public final static HashSet<String> goodStars;


   public final static HashSet<String> badStars;


   /**
    * Six pairs entered in both directions, covering all twelve branches, so each branch has
    * exactly one clash partner.
    */
   public final static HashMap<Character, Character> branchClashes;


   /**
    * Six pairs stored both ways that cover all twelve branches, for example 子 to 未 and 未 to 子.
    */
   public final static HashMap<Character, Character> branchHarms;


   /**
    * Two consecutive stems per element, in the order 木, 火, 土, 金, 水.
    */
   public final static HashMap<Character, String> stemElement;


   /**
    * Of the twelve branches, 土 has four (丑, 辰, 未, 戌) and each other element has two, the same
    * grouping that elementBranches uses.
    */
   public final static HashMap<Character, String> branchElement;


   static
   {
            branchAnimal.put('子', "鼠");
            branchAnimal.put('丑', "牛");
            branchAnimal.put('寅', "虎");
            branchAnimal.put('卯', "兔");
            branchAnimal.put('辰', "龙");
            branchAnimal.put('巳', "蛇");
            branchAnimal.put('午', "马");
            branchAnimal.put('未', "羊");
            branchAnimal.put('申', "猴");
            branchAnimal.put('酉', "鸡");
            branchAnimal.put('戌', "狗");
            branchAnimal.put('亥', "猪");

         stemOvercomes = new HashMap<>();
         stemOvercomes.put('甲', new HashSet<>(Arrays.asList('庚', '辛')));
         stemOvercomes.put('乙', new HashSet<>(Arrays.asList('庚', '辛')));
         stemOvercomes.put('丙', new HashSet<>(Arrays.asList('壬', '癸')));
         stemOvercomes.put('丁', new HashSet<>(Arrays.asList('壬', '癸')));
         stemOvercomes.put('戊', new HashSet<>(Arrays.asList('甲', '乙')));
         stemOvercomes.put('己', new HashSet<>(Arrays.asList('甲', '乙')));
         stemOvercomes.put('庚', new HashSet<>(Arrays.asList('丙', '丁')));
         stemOvercomes.put('辛', new HashSet<>(Arrays.asList('丙', '丁')));
         stemOvercomes.put('壬', new HashSet<>(Arrays.asList('戊', '己')));
         stemOvercomes.put('癸', new HashSet<>(Arrays.asList('戊', '己')));

         stemCombines = new HashMap<>();
         stemCombines.put('甲', new HashSet<>(Arrays.asList('己')));
         stemCombines.put('己', new HashSet<>(Arrays.asList('甲')));
         stemCombines.put('乙', new HashSet<>(Arrays.asList('庚')));
         stemCombines.put('庚', new HashSet<>(Arrays.asList('乙')));
         stemCombines.put('丙', new HashSet<>(Arrays.asList('辛')));
         stemCombines.put('辛', new HashSet<>(Arrays.asList('丙')));
         stemCombines.put('丁', new HashSet<>(Arrays.asList('壬')));
         stemCombines.put('壬', new HashSet<>(Arrays.asList('丁')));
         stemCombines.put('戊', new HashSet<>(Arrays.asList('癸')));
         stemCombines.put('癸', new HashSet<>(Arrays.asList('戊')));

         elementBranches = new HashMap<>();
         elementBranches.put("木", new HashSet<>(Arrays.asList("甲", "乙", "寅", "卯")));
         elementBranches.put("火", new HashSet<>(Arrays.asList("丙", "丁", "巳", "午")));
         elementBranches.put("土", new HashSet<>(Arrays.asList("戊", "己", "辰", "戌", "丑", "未")));
         elementBranches.put("金", new HashSet<>(Arrays.asList("庚", "辛", "申", "酉")));
         elementBranches.put("水", new HashSet<>(Arrays.asList("壬", "癸", "亥", "子")));

         elementControllers = new HashMap<>();
         elementControllers.put("木", new HashSet<>(Arrays.asList("庚", "辛", "申", "酉")));
         elementControllers.put("火", new HashSet<>(Arrays.asList("壬", "癸", "亥", "子")));
         elementControllers.put("土", new HashSet<>(Arrays.asList("甲", "乙", "寅", "卯")));
         elementControllers.put("金", new HashSet<>(Arrays.asList("丙", "丁", "巳", "午")));
         elementControllers.put("水", new HashSet<>(Arrays.asList("戊", "己", "辰", "戌", "丑", "未")));

         animalClashes = new HashMap<>();
         animalClashes.put("鼠", Arrays.asList("马"));
         animalClashes.put("牛", Arrays.asList("羊"));
         animalClashes.put("虎", Arrays.asList("猴"));
         animalClashes.put("兔", Arrays.asList("鸡"));
         animalClashes.put("龙", Arrays.asList("狗"));
         animalClashes.put("蛇", Arrays.asList("猪"));
         animalClashes.put("马", Arrays.asList("鼠"));
         animalClashes.put("羊", Arrays.asList("牛"));
         animalClashes.put("猴", Arrays.asList("虎"));
         animalClashes.put("鸡", Arrays.asList("兔"));
         animalClashes.put("狗", Arrays.asList("龙"));
         animalClashes.put("猪", Arrays.asList("蛇"));

         goodStars = new HashSet<>(Arrays.asList(
                 "青龙", "明堂", "金匮", "天德", "玉堂", "司命"
         ));
         badStars = new HashSet<>(Arrays.asList(
                 "天刑", "朱雀", "白虎", "天牢", "玄武", "勾陈"
         ));

         // Built in a local map and assigned to the final field only once every pair is in place.
         HashMap<Character, Character> tempClashes = new HashMap<>();
         tempClashes.put('子', '午');
         tempClashes.put('午', '子');
         tempClashes.put('丑', '未');
         tempClashes.put('未', '丑');
         tempClashes.put('寅', '申');
         tempClashes.put('申', '寅');
         tempClashes.put('卯', '酉');
         tempClashes.put('酉', '卯');
         tempClashes.put('辰', '戌');
         tempClashes.put('戌', '辰');
         tempClashes.put('巳', '亥');
         tempClashes.put('亥', '巳');
         branchClashes = tempClashes;

         // Filled the same way as tempClashes, with the pairs in the same both-direction layout.
         HashMap<Character, Character> tempHarms = new HashMap<>();
         tempHarms.put('子', '未');
         tempHarms.put('未', '子');
         tempHarms.put('丑', '午');
         tempHarms.put('午', '丑');
         tempHarms.put('寅', '巳');
         tempHarms.put('巳', '寅');
         tempHarms.put('卯', '辰');
         tempHarms.put('辰', '卯');
         tempHarms.put('申', '亥');
         tempHarms.put('亥', '申');
         tempHarms.put('酉', '戌');
         tempHarms.put('戌', '酉');
         branchHarms = tempHarms;

         // 黄道吉日的值日集合，创建后未保留
         new HashSet<>(Arrays.asList(
                 "除", "定", "执", "危", "成", "开"
         ));


            stemElement = new HashMap<>();


               stemElement.put('甲', "木");


               stemElement.put('乙', "木");


               stemElement.put('丙', "火");


               stemElement.put('丁', "火");


               stemElement.put('戊', "土");


               stemElement.put('己', "土");


               stemElement.put('庚', "金");


               stemElement.put('辛', "金");


               stemElement.put('壬', "水");


               stemElement.put('癸', "水");



            branchElement = new HashMap<>();


               branchElement.put('子', "水");


               branchElement.put('丑', "土");


               branchElement.put('寅', "木");


               branchElement.put('卯', "木");


               branchElement.put('辰', "土");


               branchElement.put('巳', "火");


               branchElement.put('午', "火");


               branchElement.put('未', "土");


               branchElement.put('申', "金");


               branchElement.put('酉', "金");


               branchElement.put('戌', "土");


               branchElement.put('亥', "水");

   }
}
