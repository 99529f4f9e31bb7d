/*
 * Supplies this bank's property settings: the base class's additional property items, built with
 * the flags true, false, false, plus a single link-pay mode, allocation and pay.
 */
package kd.ebg.aqap.banks.gsnx.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.LinkPayConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {

    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        return super.getBankAddtionalPropertyConfigItems(true, false, false);
    }

    public List<LinkPayConfig> getLinkPayConfigs() {
        return Lists.newArrayList(LinkPayConfig.ALLOCATION_AND_PAY);
    }
}
