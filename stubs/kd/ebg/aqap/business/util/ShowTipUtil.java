// Stand-in for the host platform's class: the messages shown to the user.
package kd.ebg.aqap.business.util;

public class ShowTipUtil {

    public static String getDetailTransDateEmptyErrorTips() {
        return "明细交易日期为空";
    }

    public static String getDetailAmountEmptyErrorTips() {
        return "明细交易金额为空";
    }

    public static String getDetailCDFlagErrorTips(String cdFlag) {
        return String.format("明细借贷标志不正确：%s", cdFlag);
    }

    public static String getSubBizTypeCheckMsg(String bizType) {
        return String.format("银行不支持该子业务类型：%s", bizType);
    }

    public static String getResponseErrorTips(String code, String info) {
        return String.format("银行返回失败，返回码：%s，返回信息：%s", code, info);
    }
}
