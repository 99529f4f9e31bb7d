// Stand-in for the host platform's class: builds login fields.
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
            String defaultValue, boolean required, boolean encrypted) {
        return new BankLoginConfig(key, name.loadKDString(), desc == null ? null : desc.loadKDString());
    }
}
