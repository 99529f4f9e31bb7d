/*
 * Lists the bank transaction codes. enName is sent as the header's std_intf_ind and doubles as the
 * business code, while cnName supplies the localized description shown for each operation.
 */
package kd.ebg.aqap.banks.gsnx.dc.service.utils;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public enum GSNXConstants {

    BALANCE("getbalance", new MultiLangEnumBridge("余额查询", "GSNXConstants_0", "ebg-aqap-banks-gsnx-dc")),
    DETAIL("gettransinfo",new MultiLangEnumBridge("明细查询", "GSNXConstants_1", "ebg-aqap-banks-gsnx-dc")),
    PAY("pay", new MultiLangEnumBridge("支付接口", "GSNXConstants_2", "ebg-aqap-banks-gsnx-dc")),
    QUERYPAY("getpayresult",  new MultiLangEnumBridge("支付同步接口", "GSNXConstants_3", "ebg-aqap-banks-gsnx-dc"));

    private String enName;

    private MultiLangEnumBridge cnName;

    GSNXConstants(String enName, MultiLangEnumBridge cnName) {
        this.enName = enName;
        this.cnName = cnName;
    }

    /**
     * The text is resolved on each call through loadKDString, so it follows the current language.
     */
    public String getCnName() {
        return cnName.loadKDString();
    }

    public String getEnName() {
        return enName;
    }


}
