// Stand-in for the host platform's class: the base of a payment service.
package kd.ebg.aqap.business.payment.atomic;

public abstract class AbstractPayImpl implements IPay {
}
