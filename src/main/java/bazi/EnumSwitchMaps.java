/*
 * Builds two int arrays, indexed by enum ordinal, that turn TenGod and ElementRelation constants
 * into small case numbers. Each assignment sits in its own try, so a constant missing at run time
 * raises NoSuchFieldError. That leaves only its slot at 0 and does not stop the assignments after
 * it.
 */
package bazi;

// 枚举 switch 用的序号映射表
public abstract class EnumSwitchMaps
{
   /**
    * Sized from TenGod.values(), so each ordinal has a slot. COMPARE through ZHENG_PRINT get 1 to
    * 10 in the order below, and any other constant reads 0.
    */
   public final static int[] tenGodCases = new int[TenGod.values().length];


   /**
    * Assigned in the static block after all TenGod entries are set.
    */
   public final static int[] elementRelationCases;


   static
   {
      try
      {
         tenGodCases[TenGod.COMPARE.ordinal()] = 1;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         tenGodCases[TenGod.ROB.ordinal()] = 2;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         tenGodCases[TenGod.EAT.ordinal()] = 3;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         tenGodCases[TenGod.HURT.ordinal()] = 4;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         tenGodCases[TenGod.PARTIAL_FINANCE.ordinal()] = 5;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         tenGodCases[TenGod.ZHENG_FINANCE.ordinal()] = 6;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         tenGodCases[TenGod.PARTIAL_POWER.ordinal()] = 7;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         tenGodCases[TenGod.ZHENG_POWER.ordinal()] = 8;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         tenGodCases[TenGod.PARTIAL_PRINT.ordinal()] = 9;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         tenGodCases[TenGod.ZHENG_PRINT.ordinal()] = 10;
      }
      catch (NoSuchFieldError e)
      {
      }

      // GENERATING through SAME get 1 to 5, so 0 again marks a constant with no case.
      elementRelationCases = new int[ElementRelation.values().length];
      try
      {
         elementRelationCases[ElementRelation.GENERATING.ordinal()] = 1;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         elementRelationCases[ElementRelation.OVERCOMING.ordinal()] = 2;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         elementRelationCases[ElementRelation.COUNTER_OVERCOMING.ordinal()] = 3;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         elementRelationCases[ElementRelation.NEUTRAL.ordinal()] = 4;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         elementRelationCases[ElementRelation.SAME.ordinal()] = 5;
      }
      catch (NoSuchFieldError e)
      {
      }
   }
}
