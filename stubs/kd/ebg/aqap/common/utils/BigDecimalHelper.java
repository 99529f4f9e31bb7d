// Stand-in for the host platform's class.
package kd.ebg.aqap.common.utils;

import java.math.BigDecimal;

import kd.ebg.egf.common.utils.string.StringUtils;

public class BigDecimalHelper {

    /**
     * An empty text gives null when allowEmpty is set; any other text must be a number.
     */
    public static BigDecimal str2BigDecimalForBalance(String text, boolean allowEmpty) {
        if (allowEmpty && StringUtils.isEmpty(text)) {
            return null;
        }
        return new BigDecimal(text.trim());
    }
}
