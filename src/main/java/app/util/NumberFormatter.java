/*
 * Formats a double to a fixed number of decimal places in the default locale.
 */
package app.util;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class NumberFormatter {

    /**
     * For example, 3.0 with 2 gives "3.00", and 1234.5 with 0 gives "1235" with no grouping
     * separator.
     */
    public static String formatDecimal(double value, Integer decimalPoints) {
        NumberFormat instance = NumberFormat.getNumberInstance();  //返回当前语言环境的默认数字格式
        instance.setMaximumFractionDigits(decimalPoints);         //设置显示的最大小数位
        instance.setMinimumFractionDigits(decimalPoints);
        //四舍五入
        instance.setRoundingMode(RoundingMode.HALF_UP);
        instance.setGroupingUsed(false);
        String format = instance.format(value);                   //格式化
        return format;
    }
}
