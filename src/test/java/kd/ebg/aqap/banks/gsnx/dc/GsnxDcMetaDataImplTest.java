/*
 * Builds GsnxDcMetaDataImpl and runs baseConfigInit, then metaDataInit. It then checks everything
 * the host reads from it: version and protocol, service classes in registration order, login and
 * uploaded key fields, property and link-pay settings, and the detail uniqueness and numbering
 * rules.
 */
package kd.ebg.aqap.banks.gsnx.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.aqap.banks.gsnx.dc.service.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.gsnx.dc.service.detail.TodayDetailImpl;
import kd.ebg.aqap.banks.gsnx.dc.service.payment.PaymentImpl;
import kd.ebg.aqap.banks.gsnx.dc.service.payment.PretreatmentImpl;
import kd.ebg.aqap.banks.gsnx.dc.service.payment.QueryPaymentImpl;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.LinkPayConfig;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

import org.junit.jupiter.api.Test;

class GsnxDcMetaDataImplTest {

    @Test
    void hostReadsTheBankVersion() {
        GsnxDcMetaDataImpl meta = new GsnxDcMetaDataImpl();
        meta.baseConfigInit();
        meta.metaDataInit();
        assertEquals("GSNX_DC", meta.getBankVersionID());
        assertEquals("HTTP", meta.getExchangeProtocol());
        assertEquals(Collections.emptyList(), meta.getKeyNames());
        assertEquals(Arrays.asList(TodayBalanceImpl.class, TodayDetailImpl.class, PretreatmentImpl.class,
                PaymentImpl.class, QueryPaymentImpl.class), meta.getBizImplClasses());
        // The lists are compared in order, so reordering the login fields, the uploads or the
        // service classes breaks these assertions.
        assertEquals(Arrays.asList("channelNo", "businessNo"), keys(meta.getBankLoginBanksConfig()));
        List<BankLoginConfig> uploads = meta.getPgpConfigSupplement();
        assertEquals(Arrays.asList("signPrivateKey", "signPublicKey", "encodePublicKey", "decodePrivateKey"),
                keys(uploads));
        // Each of the four key fields must be an upload, which matches CommonUtils reading each
        // key parameter as a file path.
        uploads.forEach(config -> assertEquals("upload", config.getInputType()));

        BankPropertyConfig propertyConfig = meta.getPropertyConfig();
        assertEquals(1, propertyConfig.getAllPropertyConfigItems().size());
        assertEquals(Collections.singletonList(LinkPayConfig.ALLOCATION_AND_PAY), propertyConfig.getLinkPayConfigs());
        // The key set is compared as an ordered list, so the test relies on the rule map returning
        // accNo, trans_data, trans_sn and amt in this order.
        assertEquals(Arrays.asList("accNo", "trans_data", "trans_sn", "amt"),
                meta.getDetailUniqueRule().keySet().stream().collect(Collectors.toList()));
        // Under the default rule the detail serial number is taken from trans_sn.
        assertEquals("trans_sn", meta.getDetailNoRule().get("default").get("serialNo"));
    }

    /**
     * Keeps the configs' order so that the callers' assertions check order as well as content.
     */
    private static List<String> keys(List<BankLoginConfig> configs) {
        return configs.stream().map(BankLoginConfig::getKey).collect(Collectors.toList());
    }
}
