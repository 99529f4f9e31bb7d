// Stand-in for the host platform's interface: historical transaction details.
package kd.ebg.aqap.business.detail.atomic;

public interface IHisDetail extends IDetail {
}
