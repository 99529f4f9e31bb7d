/*
 * Describes this bank's direct-connection channel: transport settings, names and version ID, the
 * key files and login fields a user fills in, the service classes that carry out balance, detail
 * and payment calls, the property config, and the rules for matching and numbering detail records.
 * Each method either stores values through the template's setters or builds and returns a fresh
 * list or map, so no state is shared between calls. The detail rules name fields exactly as
 * TodayDetailImpl reads them from a bank record, so the two files must change together.
 */
package kd.ebg.aqap.banks.gsnx.dc;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gsnx.dc.service.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.gsnx.dc.service.detail.TodayDetailImpl;
import kd.ebg.aqap.banks.gsnx.dc.service.payment.PaymentImpl;
import kd.ebg.aqap.banks.gsnx.dc.service.payment.PretreatmentImpl;
import kd.ebg.aqap.banks.gsnx.dc.service.payment.QueryPaymentImpl;
import kd.ebg.aqap.banks.gsnx.dc.service.utils.Constants;
import kd.ebg.aqap.common.constant.DetailUniqueTypeEnum;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class GsnxDcMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    public void baseConfigInit() {
        this.setExchangeProtocol("HTTP");
        this.setTimeOut(3);
        this.setCharSet("UTF-8");
    }

    public void metaDataInit() {
        // Bank name and description load the same resource key, _0, so both show the same text.
        setBankName(ResManager.loadKDString("甘肃农信社", "GsnxDcMetaDataImpl_0", "ebg-aqap-banks-gsnx-dc"));
        setBankVersionID("GSNX_DC");
        setBankShortName("GSNX");
        setBankVersionName(ResManager.loadKDString("甘肃农信社直联版", "GsnxDcMetaDataImpl_1", "ebg-aqap-banks-gsnx-dc"));
        setDescription(ResManager.loadKDString("甘肃农信社", "GsnxDcMetaDataImpl_0", "ebg-aqap-banks-gsnx-dc"));
        // No key names are declared; the list is empty.
        setKeyNames(Lists.newArrayList());
    }

    public List<BankLoginConfig> getPgpConfigSupplement() {
        // Four key-file fields, each switched to an upload input rather than typed text. The hints
        // say the signing private key equals the decryption private key, and the verification
        // public key equals the encryption public key, so each pair reuses one hint key (_7 and
        // _8). Every field gets an empty default and the same two false flags.
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig(
                Constants.SIGN_PRIVATE_KEY,
                new MultiLangEnumBridge("签名私钥",
                        "GsnxDcMetaDataImpl_3", "ebg-aqap-banks-gsnx-dc"),
                new MultiLangEnumBridge("用户提供，签名私钥与解密私钥相同。",
                        "GsnxDcMetaDataImpl_7", "ebg-aqap-banks-gsnx-dc"),
                "", false, false).set2InputType("upload"),
                BankLoginConfigUtil.getMlBankLoginConfig(
                        Constants.SIGN_PUBLIC_KEY,
                        new MultiLangEnumBridge("验签公钥",
                                "GsnxDcMetaDataImpl_4", "ebg-aqap-banks-gsnx-dc"),
                        new MultiLangEnumBridge("银行提供，验签公钥与加密公钥相同。",
                                "GsnxDcMetaDataImpl_8", "ebg-aqap-banks-gsnx-dc"),
                        "", false, false).set2InputType("upload"),
                BankLoginConfigUtil.getMlBankLoginConfig(
                        Constants.ENCODE_PUBLIC_KEY,
                        new MultiLangEnumBridge("加密公钥",
                                "GsnxDcMetaDataImpl_5", "ebg-aqap-banks-gsnx-dc"),
                        new MultiLangEnumBridge("银行提供，验签公钥与加密公钥相同。",
                                "GsnxDcMetaDataImpl_8", "ebg-aqap-banks-gsnx-dc"),
                        "", false, false).set2InputType("upload"),
                BankLoginConfigUtil.getMlBankLoginConfig(
                        Constants.DECODE_PRIVATE_KEY,
                        new MultiLangEnumBridge("解密私钥",
                                "GsnxDcMetaDataImpl_6", "ebg-aqap-banks-gsnx-dc"),
                        new MultiLangEnumBridge("用户提供，签名私钥与解密私钥相同。",
                                "GsnxDcMetaDataImpl_7", "ebg-aqap-banks-gsnx-dc"),
                        "", false, false).set2InputType("upload"));

    }

    public List<BankLoginConfig> getBankLoginBanksConfig() {
        // Two plain login fields, channel number and business number, with a null hint and an
        // empty default, unlike the key fields, which carry a hint and an upload input.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig(Constants.CHANNEL_NO,
                        new MultiLangEnumBridge("渠道编号", "GsnxDcMetaDataImpl_9", "ebg-aqap-banks-gsnx-dc"),
                        null, "", false, false),
                BankLoginConfigUtil.getMlBankLoginConfig(Constants.BUSINESS_NO,
                        new MultiLangEnumBridge("业务编号", "GsnxDcMetaDataImpl_10", "ebg-aqap-banks-gsnx-dc"),
                        null, "", false, false));
    }

    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Five service classes. TodayDetailImpl also implements IHisDetail, so that one class
        // serves both today's and history detail requests.
        return Lists.newArrayList(TodayBalanceImpl.class, TodayDetailImpl.class, 
        		PretreatmentImpl.class,PaymentImpl.class,QueryPaymentImpl.class);
    }

    public BankPropertyConfig getPropertyConfig(){
        // A new config object is built on every call.
        return new BankBusinessConfig();
    }

    /** 银行明细的唯一性规则
     */
    public Map<String, String> getDetailUniqueRule() {
        // The LinkedHashMap keeps insertion order, so the rule lists accNo, trans_data, trans_sn
        // and amt, all compared as strings. The last three are raw field names of a bank detail
        // record, as TodayDetailImpl reads them and stores them through setJsonMap.
        Map<String, String> result = new LinkedHashMap<String, String>(16);
        result.put("accNo", DetailUniqueTypeEnum.STRING.getType());
        result.put("trans_data", DetailUniqueTypeEnum.STRING.getType());
        result.put("trans_sn", DetailUniqueTypeEnum.STRING.getType());
        result.put("amt", DetailUniqueTypeEnum.STRING.getType());
        return result;
    }

    /**
     * bankDetailNo 的拼装规则，"e" 表示由明细解析时生成
     */
    public Map<String, Map<String, String>> getDetailNoRule() {
        Map<String, Map<String, String>> result = Maps.newHashMapWithExpectedSize(16);
        // Only one rule set exists, stored under the key "default".
        Map<String, String> ruleMap = Maps.newHashMapWithExpectedSize(16);

        //对应着银行的账号
        ruleMap.put("accNo", "accNo");

        //对应着对方账户
        ruleMap.put("oppAccNo", "e");

        //对应着交易日期
        ruleMap.put("transDate", "transDate");

        //对应着交易金额
        ruleMap.put("Amount", "e");

        //对应着借贷标志
        ruleMap.put("cdFlag", "e");

        // The serial number comes from trans_sn, the same field TodayDetailImpl stores as
        // bankDetailNo, while id is taken from resp_sn.
        ruleMap.put("serialNo", "trans_sn");

        result.put("default", ruleMap);
        return result;
    }


}
