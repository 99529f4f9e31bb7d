/*
 * Queries the current balance of one account. pack puts the account number and name into a body
 * and wraps it with CommonPacker under the BALANCE code; parse reads the bank's response body into
 * a single BalanceInfo. The biz code and description both come from GSNXConstants.BALANCE.
 */
package kd.ebg.aqap.banks.gsnx.dc.service.balance;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;

import kd.ebg.aqap.banks.gsnx.dc.service.utils.CommonPacker;
import kd.ebg.aqap.banks.gsnx.dc.service.utils.CommonParser;
import kd.ebg.aqap.banks.gsnx.dc.service.utils.GSNXConstants;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;

public class TodayBalanceImpl extends AbstractBalanceImpl implements IBalance {

    @Override
    public String pack(BankBalanceRequest bankReq) {
        JSONObject body = new JSONObject();
        body.put("acc", bankReq.getAcnt().getAccNo());
        body.put("acc_name", bankReq.getAcnt().getAccName());
        return CommonPacker.createRootMsg(body, GSNXConstants.BALANCE);
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String res) { 
    	
        // Every balance field is read as a string, so a field missing from the body is passed on
        // to its setter as null.
        JSONObject body = CommonParser.getRespBody(res);
        
        String acc = body.getString("acc");//账号
        String currentBal = body.getString("curr_bal");//当前余额
        String avlBal = body.getString("avl_bal");//可用余额
        String lastDayBal = body.getString("yday_bal");//昨日余额
        String freezeBal = body.getString("avl_hldbal");//冻结余额

        BalanceInfo balanceInfo = new BalanceInfo();
        // The account number returned by the bank, not the one sent, is looked up in the request's
        // account list.
        setBankAcnt(balanceInfo,bankBalanceRequest.getBankAcntList(),acc);
        setCurrentBalance(balanceInfo,currentBal);
        setAvailableBalance(balanceInfo,avlBal);
        setLastDayAvlBalance(balanceInfo,lastDayBal);
        setFreezeBalance(balanceInfo,freezeBal);
        // The currency is copied from the request, because no currency field is read from the
        // response.
        balanceInfo.setBankCurrency(bankBalanceRequest.getBankCurrency());
        // The response always holds exactly one balance entry.
        return new EBBankBalanceResponse(Collections.singletonList(balanceInfo));
    }

    @Override
    public String getDeveloper(){
        return "jdoe";
    }

    @Override
    public String getBizCode(){
        return GSNXConstants.BALANCE.getEnName();
    }

    @Override
    public String getBizDesc(){
        return GSNXConstants.BALANCE.getCnName();
    }

}
