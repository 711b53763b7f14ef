/*
 * Orders SmRecode records by getSortLetters, with "@" grouped at the front, "#" at the end, and
 * every other value sorted by String.compareTo.
 */
package comparator;

import com.galbetia.wnl.model.resp.RespSmRecode;

import java.util.Comparator;

/*
use for sort
 */
public final class SortLettersComparator implements Comparator {
    @Override
    public final int compare(Object first,Object second){
        RespSmRecode.SmRecode msm = (RespSmRecode.SmRecode) first;
        RespSmRecode.SmRecode rhsmr = (RespSmRecode.SmRecode) second;
        boolean flag = msm.getSortLetters().equals("@");
        boolean flag1 = rhsmr.getSortLetters().equals("#");
        // A first value of "@" or a second value of "#" puts the first record ahead. After that, a
        // first value of "#" or a second value of "@" puts it behind.
        if(!flag && !flag1){
            flag = msm.getSortLetters().equals("#");
            flag1 = rhsmr.getSortLetters().equals("@");
            if(!flag && !flag1)
               return msm.getSortLetters().compareTo(rhsmr.getSortLetters());
            else
            return 1;
        } else {
            return -1;
        }
    }
}
