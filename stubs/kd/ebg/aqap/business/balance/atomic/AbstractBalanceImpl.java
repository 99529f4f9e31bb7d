// Stand-in for the host platform's class: the base of a balance service.
package kd.ebg.aqap.business.balance.atomic;

import java.math.BigDecimal;
import java.util.List;

import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.egf.common.model.bank.BankAcnt;

public abstract class AbstractBalanceImpl implements IBalance {

    protected void setBankAcnt(BalanceInfo info, List<BankAcnt> bankAcntList, String acc) {
        for (BankAcnt acnt : bankAcntList) {
            if (acnt.getAccNo().equals(acc)) {
                info.setBankAcnt(acnt);
            }
        }
    }

    protected void setCurrentBalance(BalanceInfo info, String balance) {
        info.setCurrentBalance(new BigDecimal(balance));
    }

    protected void setAvailableBalance(BalanceInfo info, String balance) {
        info.setAvailableBalance(new BigDecimal(balance));
    }

    protected void setLastDayAvlBalance(BalanceInfo info, String balance) {
        info.setLastDayAvlBalance(new BigDecimal(balance));
    }

    protected void setFreezeBalance(BalanceInfo info, String balance) {
        info.setFreezeBalance(new BigDecimal(balance));
    }
}
