/*
 * Builds and reads the bank's single-payment request. pack copies the payer, payee, amount,
 * same-bank flag and remark of one PaymentInfo into a JSON body. It then hands the body to
 * CommonPacker, using the PaymentInfo's bank detail sequence id as the header's request serial.
 * parse only checks, through CommonParser, that the bank accepted the request, and then marks the
 * payments as submitted. The final outcome is read later by QueryPaymentImpl, the class returned
 * as the default query class.
 */
package kd.ebg.aqap.banks.gsnx.dc.service.payment;

import com.alibaba.fastjson.JSONObject;

import kd.ebg.aqap.banks.gsnx.dc.service.utils.CommonPacker;
import kd.ebg.aqap.banks.gsnx.dc.service.utils.CommonParser;
import kd.ebg.aqap.banks.gsnx.dc.service.utils.GSNXConstants;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

/**
 * @desc 单笔支付
 */
public class PaymentImpl extends AbstractPayImpl implements IPay {

    /**
     * A batch size of one means each request carries exactly one payment, which is why pack reads
     * only the first PaymentInfo.
     */
    @Override
    public int getBatchSize() {
        return 1;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return QueryPaymentImpl.class;
    }

    @Override
    public String pack(BankPayRequest request) {
        JSONObject body = new JSONObject();
        PaymentInfo paymentInfo = request.getPaymentInfos().get(0);
        body.put("pay_acno", paymentInfo.getAccNo());
        body.put("pay_acname", paymentInfo.getAccName());
        body.put("rcv_acno", paymentInfo.getIncomeAccNo());
        body.put("rcv_acname", paymentInfo.getIncomeAccName());
        body.put("rcv_bank_no", paymentInfo.getIncomeCnaps());
        body.put("rcv_bank_name", paymentInfo.getIncomeBankName());
        body.put("amt", paymentInfo.getAmount().toString());
        // A payee at the same bank is sent as "0" and any other payee as "1".
        body.put("bank_flag", paymentInfo.is2SameBank() ? "0" : "1");
        body.put("postscript", paymentInfo.getExplanation());
        // The bank detail sequence id becomes cnsmr_rung_num here, and QueryPaymentImpl later
        // sends the same id as tran_seq, so the two must stay the same value.
        return CommonPacker.createRootMsg(body, GSNXConstants.PAY, paymentInfo.getBankDetailSeqId());
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String res) {
        // The returned body is ignored. The call matters because it throws when decryption,
        // signature checking or the res_code "00" check fails, so payments are marked submitted
        // only when the bank accepted the request.
        CommonParser.getRespBody(res);
        // 返回报文校验通过后，设置交易状态为已提交
        EBGBusinessUtils.setPaymentState(bankPayRequest.getPaymentInfos(), PaymentState.SUBMITED, PaymentState.SUBMITED.getCnName(), "", "");
        return new EBBankPayResponse(bankPayRequest.getPaymentInfos());
    }

    @Override
    public String getDeveloper() {
        return "devuser";
    }

    @Override
    public String getBizCode() {
        return GSNXConstants.PAY.getEnName();
    }

    @Override
    public String getBizDesc() {
        return GSNXConstants.PAY.getCnName();
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return false;
    }
}
