// Example start that does the host platform's part: keys, bank parameters, registering GSNX_DC and every job against GsnxFrontEnd.
package gsnx.host;

import com.google.common.collect.Lists;
import com.google.common.collect.Multimaps;

import gsnx.frontend.GsnxFrontEnd;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import kd.ebg.aqap.banks.gsnx.dc.GsnxDcMetaDataImpl;
import kd.ebg.aqap.banks.gsnx.dc.service.utils.Constants;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.egf.common.utils.Sequence;

/**
 * Arguments: accNo accName openingBalance [payeeAccNo:payeeName:amount[:bizType] ...]
 */
public class GsnxDcHostExample {

    public static void main(String[] args) throws Exception {
        Logger.getLogger("").setLevel(Level.WARNING);
        BankAcnt acnt = new BankAcnt(args[0], args[1]);

        String[] enterpriseKeys = GsnxFrontEnd.newKeyPairHex();
        GsnxFrontEnd bank = new GsnxFrontEnd(enterpriseKeys[1]);
        Path dir = Files.createTempDirectory("gsnx-dc-keys");
        String privateKey = Files.write(dir.resolve("enterprise-private.key"),
                enterpriseKeys[0].getBytes(StandardCharsets.UTF_8)).toString();
        String bankKey = Files.write(dir.resolve("bank-public.key"),
                bank.getPublicKey().getBytes(StandardCharsets.UTF_8)).toString();
        RequestContextUtils.setBankParameterValue(Constants.CHANNEL_NO, "01");
        RequestContextUtils.setBankParameterValue(Constants.BUSINESS_NO, "0001");
        RequestContextUtils.setBankParameterValue(Constants.SIGN_PRIVATE_KEY, privateKey);
        RequestContextUtils.setBankParameterValue(Constants.DECODE_PRIVATE_KEY, privateKey);
        RequestContextUtils.setBankParameterValue(Constants.SIGN_PUBLIC_KEY, bankKey);
        RequestContextUtils.setBankParameterValue(Constants.ENCODE_PUBLIC_KEY, bankKey);
        bank.openAccount(acnt.getAccNo(), acnt.getAccName(), new BigDecimal(args[2]));

        GsnxDcMetaDataImpl meta = new GsnxDcMetaDataImpl();
        meta.baseConfigInit();
        meta.metaDataInit();
        System.out.println("银行：" + meta.getBankName() + "，版本：" + meta.getBankVersionID() + " " + meta.getBankVersionName());
        List<BankLoginConfig> loginConfigs = new ArrayList<>(meta.getBankLoginBanksConfig());
        loginConfigs.addAll(meta.getPgpConfigSupplement());
        for (BankLoginConfig config : loginConfigs) {
            System.out.println("登录字段：" + config.getKey() + " " + config.getName()
                    + (config.getInputType() == null ? "" : "（" + config.getInputType() + "）" + config.getDesc()));
        }
        for (Class<? extends IBankService> service : meta.getBizImplClasses()) {
            System.out.println("服务：" + service.getName());
        }
        BankPropertyConfig propertyConfig = meta.getPropertyConfig();
        for (PropertyConfigItem item : propertyConfig.getAllPropertyConfigItems()) {
            System.out.println("属性配置：" + item.getKey());
        }
        System.out.println("联动支付：" + propertyConfig.getLinkPayConfigs());
        System.out.println("明细唯一性规则：" + meta.getDetailUniqueRule());
        System.out.println("明细号规则：" + meta.getDetailNoRule());

        printBalance(meta, bank, acnt);

        IPretreat pretreat = service(meta, IPretreat.class, null);
        List<PaymentInfo> routed = new ArrayList<>();
        for (int i = 3; i < args.length; i++) {
            String[] parts = args[i].split(":");
            PaymentInfo paymentInfo = new PaymentInfo();
            paymentInfo.setBizType(parts.length > 3 ? parts[3] : "pay");
            paymentInfo.setBankDetailSeqId(Sequence.gen16Sequence());
            paymentInfo.setAccNo(acnt.getAccNo());
            paymentInfo.setAccName(acnt.getAccName());
            paymentInfo.setIncomeAccNo(parts[0]);
            paymentInfo.setIncomeAccName(parts[1]);
            paymentInfo.setAmount(new BigDecimal(parts[2]));
            paymentInfo.setExplanation("付款");
            try {
                pretreat.appendData(paymentInfo);
                routed.add(paymentInfo);
            } catch (EBServiceException e) {
                System.out.println("付款 " + args[i] + "：预处理拒绝，" + e.getMessage());
            }
        }
        for (Map.Entry<String, List<PaymentInfo>> route
                : Multimaps.asMap(Multimaps.index(routed, PaymentInfo::getImplClassName)).entrySet()) {
            IPay pay = service(meta, IPay.class, route.getKey());
            IQueryPay query = service(meta, IQueryPay.class, pay.defaultQueryClass().getName());
            for (List<PaymentInfo> batch : Lists.partition(route.getValue(), pay.getBatchSize())) {
                BankPayRequest request = payRequest(batch);
                pay.parse(request, bank.handle(pay.pack(request)));
                List<PaymentInfo> submitted = new ArrayList<>();
                for (PaymentInfo paymentInfo : batch) {
                    if (paymentInfo.getPaymentState() == PaymentState.SUBMITED) {
                        paymentInfo.setSubmitSuccessTime(LocalDateTime.now());
                        submitted.add(paymentInfo);
                    }
                }
                for (List<PaymentInfo> queryBatch : Lists.partition(submitted, query.getBatchSize())) {
                    BankPayRequest queryRequest = payRequest(queryBatch);
                    query.parse(queryRequest, bank.handle(query.pack(queryRequest)));
                }
                for (PaymentInfo paymentInfo : batch) {
                    System.out.println("付款 " + paymentInfo.getIncomeAccNo() + " " + paymentInfo.getIncomeAccName() + " "
                            + paymentInfo.getAmount() + "：" + paymentInfo.getStateName() + " "
                            + paymentInfo.getBankStatus() + " " + paymentInfo.getBankMsg());
                }
            }
        }

        IDetail detail = service(meta, IDetail.class, null);
        BankDetailRequest detailRequest = new BankDetailRequest();
        detailRequest.setAcnt(acnt);
        detailRequest.setStartDate(LocalDate.now());
        detailRequest.setEndDate(LocalDate.now());
        detailRequest.setBankCurrency("CNY");
        do {
            for (DetailInfo info : detail.parse(detailRequest, bank.handle(detail.pack(detailRequest))).getDetails()) {
                System.out.println("明细：" + info.getTransDate() + " " + info.getTransTime().toLocalTime() + " 借 "
                        + info.getDebitAmount() + " 贷 " + info.getCreditAmount() + " 余额 " + info.getBalance()
                        + " 对方 " + info.getOppAccNo() + " " + info.getOppAccName() + " 回单号 " + info.getReceiptNo());
            }
        } while (!detail.isLastPage());

        printBalance(meta, bank, acnt);
    }

    private static BankPayRequest payRequest(List<PaymentInfo> paymentInfos) {
        BankPayRequest request = new BankPayRequest();
        request.setPaymentInfos(paymentInfos);
        return request;
    }

    private static void printBalance(GsnxDcMetaDataImpl meta, GsnxFrontEnd bank, BankAcnt acnt) throws Exception {
        IBalance balance = service(meta, IBalance.class, null);
        BankBalanceRequest request = new BankBalanceRequest();
        request.setAcnt(acnt);
        request.setBankAcntList(Collections.singletonList(acnt));
        request.setBankCurrency("CNY");
        BalanceInfo info = balance.parse(request, bank.handle(balance.pack(request))).getBalances().get(0);
        System.out.println("余额：" + info.getBankAcnt().getAccNo() + " 当前 " + info.getCurrentBalance() + " 可用 "
                + info.getAvailableBalance() + " 昨日 " + info.getLastDayAvlBalance() + " 冻结 "
                + info.getFreezeBalance() + " " + info.getBankCurrency());
    }

    /** The registered service that implements type, and whose class is className where one is named. */
    private static <T> T service(GsnxDcMetaDataImpl meta, Class<T> type, String className) throws Exception {
        for (Class<? extends IBankService> service : meta.getBizImplClasses()) {
            if (type.isAssignableFrom(service) && (className == null || service.getName().equals(className))) {
                return type.cast(service.getDeclaredConstructor().newInstance());
            }
        }
        throw new IllegalStateException("未注册的服务：" + type.getSimpleName() + " " + className);
    }
}
