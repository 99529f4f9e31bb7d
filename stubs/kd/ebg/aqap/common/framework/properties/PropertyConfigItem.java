// Stand-in for the host platform's class: one property of a bank version.
package kd.ebg.aqap.common.framework.properties;

public class PropertyConfigItem {

    private final String key;

    public PropertyConfigItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
