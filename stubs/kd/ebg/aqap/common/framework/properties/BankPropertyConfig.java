// Stand-in for the host platform's class: the property configuration of a bank version.
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.List;

public abstract class BankPropertyConfig {

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    public abstract List<LinkPayConfig> getLinkPayConfigs();

    /**
     * One item for each of the three additional-property switches that is on.
     */
    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems(boolean... switches) {
        List<PropertyConfigItem> items = new ArrayList<>();
        for (int i = 0; i < switches.length; i++) {
            if (switches[i]) {
                items.add(new PropertyConfigItem("bankAddtionalProperty" + (i + 1)));
            }
        }
        return items;
    }
}
