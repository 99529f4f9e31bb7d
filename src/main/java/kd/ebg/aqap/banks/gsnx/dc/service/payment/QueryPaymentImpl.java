/*
 * Asks the bank for the result of one earlier payment and maps the returned status onto
 * PaymentState. pack identifies the payment by payer account, the sequence id PaymentImpl sent as
 * its request serial, and the submission date. parse reads stat and err_info from the body that
 * CommonParser has already decrypted, verified and checked for res_code "00".
 */
package kd.ebg.aqap.banks.gsnx.dc.service.payment;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import kd.ebg.aqap.banks.gsnx.dc.service.utils.CommonPacker;
import kd.ebg.aqap.banks.gsnx.dc.service.utils.CommonParser;
import kd.ebg.aqap.banks.gsnx.dc.service.utils.GSNXConstants;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.utils.LocalDateUtil;

/**
 * @desc 单笔支付状态查询 GSNXConstants.QUERYPAY
 */
public class QueryPaymentImpl extends AbstractQueryPayImpl implements IQueryPay {

    @Override
    public int getBatchSize() {
        return 1;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        PaymentInfo paymentInfo = bankPayRequest.getPaymentInfos().get(0);
        JSONObject body = new JSONObject();
        body.put("pay_acno", paymentInfo.getAccNo());
        body.put("pay_acname", paymentInfo.getAccName());
        // This must be the same bank detail sequence id PaymentImpl placed in the payment header,
        // or the bank cannot match the query to the payment.
        body.put("tran_seq", paymentInfo.getBankDetailSeqId());
        // The query date comes from the time the submission succeeded, so that time must be set
        // before querying; a null value would throw here.
        body.put("tran_date", LocalDateUtil.formatDate(paymentInfo.getSubmitSuccessTime().toLocalDate()));
        // The two-argument overload is used, so this query's own header serial is a freshly
        // generated sequence rather than the payment's id.
        return CommonPacker.createRootMsg(body, GSNXConstants.QUERYPAY);
    }

    /**
     * stat 00 : 成功  03 : 失败  02、99 : 已提交  其他 : 未知
     */
    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String res) {
        JSONObject body = CommonParser.getRespBody(res);
        // For example, stat "99" leads to SUBMITED and "03" to FAIL. A missing stat reads as null,
        // matches none of the codes and ends as UNKNOWN.
        String tranStat = body.getString("stat");
        String msg = body.getString("err_info");
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        if ("00".equals(tranStat)) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUCCESS, PaymentState.SUCCESS.getCnName(),
                    tranStat, msg);
        } else if ("03".equals(tranStat)) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.FAIL, PaymentState.FAIL.getCnName(),
                    tranStat, msg);
        } else if ("02".equals(tranStat) || "99".equals(tranStat)) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED, PaymentState.SUBMITED.getCnName(),
                    tranStat, msg);
        } else {
            // Any unlisted code, null included, becomes UNKNOWN, and the raw code and err_info are
            // still stored on the payments.
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, PaymentState.UNKNOWN.getCnName(),
                    tranStat, msg);
        }
        return new EBBankPayResponse(bankPayRequest.getPaymentInfos());
    }

    @Override
    public String getDeveloper() {
        return "devuser";
    }

    @Override
    public String getBizCode() {
        return GSNXConstants.QUERYPAY.getEnName();
    }

    @Override
    public String getBizDesc() {
        return GSNXConstants.QUERYPAY.getCnName();
    }
}
