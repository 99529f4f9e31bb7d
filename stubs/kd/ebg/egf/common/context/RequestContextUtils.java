// Stand-in for the host platform's class: the bank parameters of the current request, set by the host.
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

public class RequestContextUtils {

    private static final Map<String, String> BANK_PARAMETERS = new HashMap<>();

    public static String getBankParameterValue(String name) {
        return BANK_PARAMETERS.get(name);
    }

    public static void setBankParameterValue(String name, String value) {
        BANK_PARAMETERS.put(name, value);
    }
}
