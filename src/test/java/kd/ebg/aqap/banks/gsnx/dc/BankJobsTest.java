/*
 * Runs the balance, payment, payment query and detail services end to end against the in-memory
 * GsnxFrontEnd. Each service packs a request, the front end decrypts and checks it and answers,
 * and the service parses that answer back into platform objects. setUp writes key files to a temp
 * folder and stores their paths as the four key parameters, the form that CommonUtils.getKeyValue
 * reads. All tests share one front end and its accounts, so each test uses its own account numbers
 * to keep balances and records apart.
 */
package kd.ebg.aqap.banks.gsnx.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;

import gsnx.frontend.GsnxFrontEnd;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;

import kd.ebg.aqap.banks.gsnx.dc.service.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.gsnx.dc.service.detail.TodayDetailImpl;
import kd.ebg.aqap.banks.gsnx.dc.service.payment.PaymentImpl;
import kd.ebg.aqap.banks.gsnx.dc.service.payment.QueryPaymentImpl;
import kd.ebg.aqap.banks.gsnx.dc.service.utils.CommonPacker;
import kd.ebg.aqap.banks.gsnx.dc.service.utils.CommonParser;
import kd.ebg.aqap.banks.gsnx.dc.service.utils.Constants;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.Sequence;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The four bank jobs through the plug-in's own classes, with the bank's front end replacement answering.
 */
class BankJobsTest {

    /**
     * Static and created once, so accounts and stored payment results persist from one test to the
     * next.
     */
    private static GsnxFrontEnd bank;
    private static Path enterprisePublicKey;
    /**
     * Kept so that detailRecordWithoutAmountFailsTheQuery can point the key parameters back at the
     * bank after it borrows the enterprise key.
     */
    private static Path bankKey;

    @BeforeAll
    static void setUp(@TempDir Path dir) throws IOException {
        // Index 0 is the private scalar hex and index 1 the public point hex. The front end gets
        // the public half so it can check the plug-in's signatures and encrypt its answers for the
        // plug-in.
        String[] enterpriseKeys = GsnxFrontEnd.newKeyPairHex();
        bank = new GsnxFrontEnd(enterpriseKeys[1]);
        Path privateKey = Files.write(dir.resolve("private.key"), enterpriseKeys[0].getBytes(StandardCharsets.UTF_8));
        enterprisePublicKey = Files.write(dir.resolve("public.key"), enterpriseKeys[1].getBytes(StandardCharsets.UTF_8));
        bankKey = Files.write(dir.resolve("bank.key"), bank.getPublicKey().getBytes(StandardCharsets.UTF_8));
        RequestContextUtils.setBankParameterValue(Constants.CHANNEL_NO, "C01");
        RequestContextUtils.setBankParameterValue(Constants.BUSINESS_NO, "B01");
        // One enterprise private key both signs requests and decrypts answers, because the front
        // end knows only one enterprise public key.
        RequestContextUtils.setBankParameterValue(Constants.SIGN_PRIVATE_KEY, privateKey.toString());
        RequestContextUtils.setBankParameterValue(Constants.DECODE_PRIVATE_KEY, privateKey.toString());
        // The front end signs answers and decrypts requests with one private key, so its public
        // key serves both for checking signatures and for encrypting.
        RequestContextUtils.setBankParameterValue(Constants.SIGN_PUBLIC_KEY, bankKey.toString());
        RequestContextUtils.setBankParameterValue(Constants.ENCODE_PUBLIC_KEY, bankKey.toString());
    }

    /**
     * Submits one payment and asserts that it is accepted as SUBMITED. It then sets the submit
     * time and runs the payment query on the same request, so the returned PaymentInfo carries the
     * queried final state.
     */
    private static PaymentInfo pay(String from, String to, String amount) {
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setBankDetailSeqId(Sequence.gen16Sequence());
        paymentInfo.setAccNo(from);
        paymentInfo.setIncomeAccNo(to);
        paymentInfo.setIncomeAccName("收款人" + to);
        paymentInfo.setAmount(new BigDecimal(amount));
        paymentInfo.setExplanation("货款");
        BankPayRequest request = new BankPayRequest();
        request.setPaymentInfos(Collections.singletonList(paymentInfo));
        PaymentImpl payment = new PaymentImpl();
        payment.parse(request, bank.handle(payment.pack(request)));
        assertEquals(PaymentState.SUBMITED, paymentInfo.getPaymentState());
        paymentInfo.setSubmitSuccessTime(LocalDateTime.now());
        QueryPaymentImpl query = new QueryPaymentImpl();
        query.parse(request, bank.handle(query.pack(request)));
        return paymentInfo;
    }

    /**
     * A CNY request whose account list holds only the request's own account, so the parsed
     * result's first balance belongs to accNo.
     */
    private static BankBalanceRequest balanceRequest(String accNo) {
        BankBalanceRequest request = new BankBalanceRequest();
        request.setAcnt(new BankAcnt(accNo, "企业" + accNo));
        request.setBankAcntList(Collections.singletonList(request.getAcnt()));
        request.setBankCurrency("CNY");
        return request;
    }

    @Test
    void todayBalance() {
        // Worked numbers: an opening balance of 1000.00 minus 150.50 paid gives 849.50 current and
        // available. The front end adds today's debit back to get yesterday's balance of 1000.00,
        // and it reports 0 held.
        bank.openAccount("6201", "企业6201", new BigDecimal("1000.00"));
        pay("6201", "7001", "150.50");
        BankBalanceRequest request = balanceRequest("6201");
        TodayBalanceImpl balance = new TodayBalanceImpl();
        BalanceInfo info = balance.parse(request, bank.handle(balance.pack(request))).getBalances().get(0);
        assertEquals("6201", info.getBankAcnt().getAccNo());
        assertEquals(new BigDecimal("849.50"), info.getCurrentBalance());
        assertEquals(new BigDecimal("849.50"), info.getAvailableBalance());
        assertEquals(new BigDecimal("1000.00"), info.getLastDayAvlBalance());
        assertEquals(BigDecimal.ZERO, info.getFreezeBalance());
        assertEquals("CNY", info.getBankCurrency());
    }

    @Test
    void paymentSucceedsAndQueryGivesSuccess() {
        // Paying exactly the whole 500 is allowed, because the front end refuses only amounts
        // greater than the balance. The query then gives SUCCESS with bank status 00.
        bank.openAccount("6202", "企业6202", new BigDecimal("500"));
        PaymentInfo paymentInfo = pay("6202", "7002", "500");
        assertEquals(PaymentState.SUCCESS, paymentInfo.getPaymentState());
        assertEquals("00", paymentInfo.getBankStatus());
    }

    @Test
    void paymentOverBalanceQueryGivesFail() {
        // 500.01 exceeds the 500 balance by one cent, so the front end records status 03 with its
        // error text, and the query maps that to FAIL with that bank message.
        bank.openAccount("6203", "企业6203", new BigDecimal("500"));
        PaymentInfo paymentInfo = pay("6203", "7003", "500.01");
        assertEquals(PaymentState.FAIL, paymentInfo.getPaymentState());
        assertEquals("账户余额不足", paymentInfo.getBankMsg());
    }

    @Test
    void detailsArePagedByHundredRecords() {
        bank.openAccount("6204", "企业6204", new BigDecimal("100000"));
        bank.openAccount("6205", "企业6205", new BigDecimal("100000"));
        for (int i = 0; i < 103; i++) {
            pay("6204", "6205", "10");
        }
        pay("6205", "6204", "7");
        pay("6205", "6204", "8");
        BankDetailRequest request = new BankDetailRequest();
        request.setAcnt(new BankAcnt("6204", "企业6204"));
        request.setStartDate(LocalDate.now());
        request.setEndDate(LocalDate.now());
        request.setBankCurrency("CNY");
        TodayDetailImpl detail = new TodayDetailImpl();

        List<DetailInfo> first = detail.parse(request, bank.handle(detail.pack(request))).getDetails();
        assertEquals(100, first.size());
        assertFalse(detail.isLastPage());
        // After the first page, getCurrentPage is 101, one past the 100 records read, and
        // isLastPage is false because the front end signalled more records.
        assertEquals("101", detail.getCurrentPage());
        assertEquals(new BigDecimal("10"), first.get(0).getDebitAmount());
        // The first record's balance is 100000 minus the first 10 paid, which is 99990.
        assertEquals(new BigDecimal("99990"), first.get(0).getBalance());
        assertEquals("6205", first.get(0).getOppAccNo());
        String receiptNo = first.get(0).getReceiptNo();
        // Records sharing a receipt number get a four-digit counter suffix: the first keeps the
        // plain number and the next ones end in -0001 and -0002.
        assertEquals(receiptNo + "-0001", first.get(1).getReceiptNo());
        assertEquals(receiptNo + "-0002", first.get(2).getReceiptNo());

        List<DetailInfo> second = detail.parse(request, bank.handle(detail.pack(request))).getDetails();
        assertEquals(5, second.size());
        assertTrue(detail.isLastPage());
        // The counter starts again on each parse, so the first record of the second page has the
        // plain receipt number again.
        assertEquals(receiptNo, second.get(0).getReceiptNo());
        // Record 104 is the credit of 7, so its debit amount is 0 and the amount shows as credit.
        assertEquals(new BigDecimal("0"), second.get(3).getDebitAmount());
        assertEquals(new BigDecimal("7"), second.get(3).getCreditAmount());
        // Final balance: 100000 − 103 × 10 + 7 + 8 = 98985.
        assertEquals(new BigDecimal("98985"), second.get(4).getBalance());
    }

    @Test
    void detailRecordWithoutAmountFailsTheQuery() {
        // The plug-in's own packer signs and encrypts this answer, so it is checked with the enterprise's key.
        RequestContextUtils.setBankParameterValue(Constants.SIGN_PUBLIC_KEY, enterprisePublicKey.toString());
        RequestContextUtils.setBankParameterValue(Constants.ENCODE_PUBLIC_KEY, enterprisePublicKey.toString());
        try {
            // The plug-in's packer builds a success answer whose only record has an empty amt.
            // parse must reject it with 明细交易金额为空 instead of accepting the record.
            String answer = CommonPacker.getSendMsg("{\"sys_header\":{\"res_code\":\"00\"},\"body\":{\"acc\":\"6206\","
                    + "\"resp_list\":[{\"trans_data\":\"20261217\",\"trans_time\":\"120000\",\"cdflg\":\"0\",\"amt\":\"\"}]}}");
            BankDetailRequest request = new BankDetailRequest();
            request.setAcnt(new BankAcnt("6206", "企业6206"));
            EBServiceException error = assertThrows(EBServiceException.class, () -> new TodayDetailImpl().parse(request, answer));
            assertEquals("明细交易金额为空", error.getMessage());
        } finally {
            RequestContextUtils.setBankParameterValue(Constants.SIGN_PUBLIC_KEY, bankKey.toString());
            RequestContextUtils.setBankParameterValue(Constants.ENCODE_PUBLIC_KEY, bankKey.toString());
        }
    }

    @Test
    void parserRefusesBankErrorsAndAlteredSigns() {
        // 9999 was never opened, so the front end answers res_code 99 with 账户不存在：9999 as res_info,
        // and getRespBody must raise that text as an EBServiceException.
        BankBalanceRequest request = balanceRequest("9999");
        TodayBalanceImpl balance = new TodayBalanceImpl();
        String errorAnswer = bank.handle(balance.pack(request));
        EBServiceException error = assertThrows(EBServiceException.class, () -> CommonParser.getRespBody(errorAnswer));
        assertTrue(error.getMessage().contains("账户不存在：9999"));

        JSONObject altered = JSONObject.parseObject(errorAnswer);
        // The error answer gets the signature of a different answer, for 9998, so its sign and
        // data no longer match. Because the expected message is 验签失败 and not the account error,
        // the signature check must run before the result code is read.
        altered.put("sign", JSONObject.parseObject(bank.handle(balance.pack(balanceRequest("9998")))).getString("sign"));
        EBServiceException unsigned = assertThrows(EBServiceException.class,
                () -> CommonParser.getRespBody(altered.toJSONString()));
        assertEquals("验签失败", unsigned.getMessage());
    }
}
