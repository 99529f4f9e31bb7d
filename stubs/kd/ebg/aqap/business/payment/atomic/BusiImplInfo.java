// Stand-in for the host platform's class: the route chosen for a payment.
package kd.ebg.aqap.business.payment.atomic;

public class BusiImplInfo {
}
