// Stand-in for the host platform's class: one login field of a bank version.
package kd.ebg.egf.common.model.bank.login;

public class BankLoginConfig {

    private final String key;
    private final String name;
    private final String desc;
    private String inputType;

    public BankLoginConfig(String key, String name, String desc) {
        this.key = key;
        this.name = name;
        this.desc = desc;
    }

    public BankLoginConfig set2InputType(String inputType) {
        this.inputType = inputType;
        return this;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getInputType() {
        return inputType;
    }
}
