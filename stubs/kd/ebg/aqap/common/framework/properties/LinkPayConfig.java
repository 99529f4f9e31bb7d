// Stand-in for the host platform's enum: linked-payment modes.
package kd.ebg.aqap.common.framework.properties;

public enum LinkPayConfig {
    ALLOCATION_AND_PAY
}
