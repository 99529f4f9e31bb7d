// Stand-in for the host platform's class: the base of payment pretreatment, which reads the business type and records the route.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.log.EBGLogger;

public abstract class PretreatmentTrace implements IPretreat {

    protected boolean isPay(PaymentInfo paymentInfo) {
        return "pay".equals(paymentInfo.getBizType());
    }

    protected boolean isPay_for_capital_allocation(PaymentInfo paymentInfo) {
        return "pay_for_capital_allocation".equals(paymentInfo.getBizType());
    }

    protected boolean isPay_for_salary(PaymentInfo paymentInfo) {
        return "pay_for_salary".equals(paymentInfo.getBizType());
    }

    protected boolean isReimUseCN(PaymentInfo paymentInfo) {
        return paymentInfo.isReimUseCN();
    }

    protected void setImplClassName(PaymentInfo paymentInfo, String implClassName) {
        paymentInfo.setImplClassName(implClassName);
    }

    protected void setPayRouteTrace(PaymentInfo paymentInfo) {
        EBGLogger.getInstance().getLogger(getClass()).info("支付分流：业务类型{}，实现类{}",
                paymentInfo.getBizType(), paymentInfo.getImplClassName());
    }
}
