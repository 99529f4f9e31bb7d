/*
 * Checks each payment's business type before sending and routes the accepted ones to PaymentImpl.
 * appendData first calls getBusiImplInfo, which throws for unsupported types, and only then
 * records the routing trace.
 */
package kd.ebg.aqap.banks.gsnx.dc.service.payment;

import kd.ebg.aqap.business.payment.atomic.BusiImplInfo;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.atomic.PretreatmentTrace;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class PretreatmentImpl extends PretreatmentTrace implements IPretreat {
    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    /**
     * Ordinary pay and capital-allocation payments always go to PaymentImpl, and salary payments
     * go there only when isReimUseCN holds. Any other type throws a service exception built from
     * its business type. The route is stored on the PaymentInfo itself, and the returned
     * BusiImplInfo is left empty.
     */
    public BusiImplInfo getBusiImplInfo(PaymentInfo paymentInfo) {
        BusiImplInfo busiImplInfo = new BusiImplInfo();
        if (isPay(paymentInfo) || isPay_for_capital_allocation(paymentInfo)) {
            setImplClassName(paymentInfo, PaymentImpl.class.getName());
        } else if (isPay_for_salary(paymentInfo)) {
            if (isReimUseCN(paymentInfo)) {
                setImplClassName(paymentInfo, PaymentImpl.class.getName());
            } else {
                // 抛出异常
                throw EBExceiptionUtil.serviceException(ShowTipUtil.getSubBizTypeCheckMsg(paymentInfo.getBizType()));
            }
        } else {
            // 抛出异常
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getSubBizTypeCheckMsg(paymentInfo.getBizType()));
        }
        return busiImplInfo;
    }

    /**
     * Validation runs first, so a rejected payment throws before any route trace is written.
     */
    @Override
    public void appendData(PaymentInfo paymentInfo) {
        // 校验业务类型并设置分流实现类
        getBusiImplInfo(paymentInfo);
        // 设置分流追踪信息
        setPayRouteTrace(paymentInfo);
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest bankPayRequest) {
        return null;
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return false;
    }
}
