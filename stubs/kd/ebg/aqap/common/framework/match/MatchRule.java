// Stand-in for the host platform's class: the receipt number of a detail, the account and date joined.
package kd.ebg.aqap.common.framework.match;

public class MatchRule {

    private static final MatchRule INSTANCE = new MatchRule();

    public static MatchRule getInstance() {
        return INSTANCE;
    }

    public String getReceiptNo(String accNo, String transDate, String jsonMap) {
        return accNo + transDate;
    }
}
