/*
 * Checks how PretreatmentImpl routes payments by business type and the reimUseCN flag. Accepted
 * payments get PaymentImpl as their implementation class; refused ones raise EBServiceException
 * naming the type and get no class.
 */
package kd.ebg.aqap.banks.gsnx.dc.service.payment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBServiceException;

import org.junit.jupiter.api.Test;

class PretreatmentImplTest {

    private final PretreatmentImpl pretreatment = new PretreatmentImpl();

    private static PaymentInfo payment(String bizType, boolean reimUseCN) {
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setBizType(bizType);
        paymentInfo.setReimUseCN(reimUseCN);
        return paymentInfo;
    }

    @Test
    void routesPaymentsToPaymentImpl() {
        // Pay and capital allocation are accepted here with reimUseCN false. Salary is accepted
        // with it true, and the next test shows salary refused when it is false.
        for (PaymentInfo paymentInfo : new PaymentInfo[] {payment("pay", false),
                payment("pay_for_capital_allocation", false), payment("pay_for_salary", true)}) {
            pretreatment.appendData(paymentInfo);
            assertEquals(PaymentImpl.class.getName(), paymentInfo.getImplClassName());
        }
    }

    @Test
    void refusesOtherBusinessTypes() {
        for (PaymentInfo paymentInfo : new PaymentInfo[] {payment("pay_for_salary", false),
                payment("pay_for_agent", true)}) {
            // The message must name the refused business type, and the implementation class must
            // stay null, so a refused payment is never routed to PaymentImpl.
            EBServiceException e = assertThrows(EBServiceException.class, () -> pretreatment.appendData(paymentInfo));
            assertTrue(e.getMessage().contains(paymentInfo.getBizType()));
            assertNull(paymentInfo.getImplClassName());
        }
    }
}
