// Stand-in for the host platform's class: the base of a payment query service.
package kd.ebg.aqap.business.payment.atomic;

public abstract class AbstractQueryPayImpl implements IQueryPay {
}
