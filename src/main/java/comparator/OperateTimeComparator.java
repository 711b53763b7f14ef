/*
 * Orders SmRecode records by their operateTime string, newest first, parsing both sides with the
 * formatter field.
 */
package comparator;

import com.galbetia.wnl.model.resp.RespSmRecode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/*
根据操作时间排序
 */
public final class OperateTimeComparator implements Comparator {
    /**
     * Nothing here assigns this field, so it must be set before the first compare call. Its
     * pattern decides which operateTime strings parse.
     */
    public SimpleDateFormat formatter;
    @Override
    public final int compare(Object first,Object second){
        RespSmRecode.SmRecode msm =(RespSmRecode.SmRecode)first;
        RespSmRecode.SmRecode msm1 =(RespSmRecode.SmRecode)second;
        String OpTime = msm.getOperateTime();
        String OpTime1 = msm1.getOperateTime();
        try {
            Date firstDate = this.formatter.parse(OpTime);
            Date secondDate = this.formatter.parse(OpTime1);
            // Comparing second to first reverses the natural order, so a later time sorts ahead.
            return secondDate.compareTo(firstDate);
        } catch (ParseException e) {
            // compare cannot throw a checked exception, so a parse failure is rethrown unchecked
            // and ends the sort.
            throw new RuntimeException("Invalid date format",e);
        }
    }
}
