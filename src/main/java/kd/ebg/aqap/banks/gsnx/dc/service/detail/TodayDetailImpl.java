/*
 * Fetches an account's transactions over a date range, one page at a time, and turns each returned
 * record into a DetailInfo. pack builds the request from the account, the dates and the paging
 * position kept in the inherited current page. parse reads the response, moves that position
 * forward, sets the last-page flag and fills the detail list, so pack and parse must alternate on
 * the same instance. Because the class also implements IHisDetail, the same code serves history
 * queries.
 */
package kd.ebg.aqap.banks.gsnx.dc.service.detail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.ebg.aqap.banks.gsnx.dc.service.utils.CommonPacker;
import kd.ebg.aqap.banks.gsnx.dc.service.utils.CommonParser;
import kd.ebg.aqap.banks.gsnx.dc.service.utils.GSNXConstants;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.aqap.common.framework.match.MatchRule;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.utils.BigDecimalHelper;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

/**
 * 交易明细查询
 */
public class TodayDetailImpl extends AbstractDetailImpl implements IDetail,IHisDetail {

    EBGLogger logger = EBGLogger.getInstance().getLogger(TodayDetailImpl.class);

    @Override
    public String pack(BankDetailRequest bankDetailRequest) {

       JSONObject body = new JSONObject();
        body.put("acc", bankDetailRequest.getAcnt().getAccNo());
        body.put("acc_name", bankDetailRequest.getAcnt().getAccName());
        body.put("start_date", LocalDateUtil.formatDate(bankDetailRequest.getStartDate()));
        body.put("end_date", LocalDateUtil.formatDate(bankDetailRequest.getEndDate()));
        this.setCurrentPage(this.getCurrentPage());
        // strt_num carries the current page value, which parse advances in steps of 100, so it
        // acts as a starting record number. end_num stays at 100 on every request.
        body.put("strt_num", this.getCurrentPage());
        body.put("end_num", 100);
        return CommonPacker.createRootMsg(body, GSNXConstants.DETAIL);
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String res) { 
        //默认值为true
        this.setLastPage(true);
        // Any early return below hands back this list while it is still empty.
        List<DetailInfo> detailList = new ArrayList<>(16);
        JSONObject body = CommonParser.getRespBody(res);
        String endFlag = body.getString("end_flag");
        JSONArray respList = body.getJSONArray("resp_list");//明细
        // A missing or empty list returns no details, with the last-page flag still true, so
        // paging stops.
        if(respList == null || respList.size() == 0){
            return new EBBankDetailResponse(detailList);
        }
        // end_flag "1" means more records follow. For example, a current page of "1" becomes 101.
        // A current page that is not numeric makes parseInt throw.
        if("1".equals(endFlag)){
            this.setLastPage(false);
            int page = Integer.parseInt(this.getCurrentPage())+100;
            this.setCurrentPage(page);
        }
        Map<String, Integer> countMap = Maps.newHashMapWithExpectedSize(16);
        BankAcnt acnt = bankDetailRequest.getAcnt();
        String acc = body.getString("acc");//账号
        String acc_name = body.getString("acc_name");//账户名称
        if(StringUtils.isEmpty(acc_name)){
            acc_name = acnt.getAccName();
        }

        if (StringUtils.isEmpty(acc)){
            acc = acnt.getAccNo();
        }

        // If the account returned by the bank does not match the requested one, every record is
        // dropped; the paging state changed above stays as it is.
        if(!acc.equals(acnt.getAccNo())){
            logger.info("银行返回账户和请求账户不匹配");
            return new EBBankDetailResponse(detailList);
        }
        // A page of fewer than 100 records is treated as the last one even when end_flag was "1",
        // although the current page has already been advanced.
        if(respList.size() < 100){
            this.setLastPage(true);
        }
        for (Object o : respList) {
            DetailInfo detail = new DetailInfo();
            // Any failure in a single record is logged and rethrown, so that no record is lost
            // without notice.
            try {
                JSONObject record = (JSONObject) o;
                String respSerialNo = record.getString("resp_sn");
                String amt = record.getString("amt");//交易金额
                String cdflg = record.getString("cdflg");//借贷标志
                String balance = record.getString("balance");//账户余额
                String oppAcc = record.getString("opp_acc");//对方账号
                String oppAccName = record.getString("opp_acc_name");//对方账户名
                String oppBankName = record.getString("opp_bank_name");//对方开户行
                String transDate = record.getString("trans_data");//交易日期
                String transTime = record.getString("trans_time");//交易时间
                String transSerialNo = record.getString("trans_sn");//交易流水号
                String explanation = record.getString("trans_abstr");//交易摘要

                detail.setCurrency(bankDetailRequest.getBankCurrency());
                detail.setOppAccNo(oppAcc);
                detail.setOppAccName(oppAccName);
                detail.setOppBankName(oppBankName);
                detail.setAccName(acc_name);
                detail.setAccNo(acc);
                // A missing date throws. The catch below logs and rethrows it, so one bad record
                // aborts the whole page.
                if(StringUtils.isEmpty(transDate)){
                    throw EBExceiptionUtil.serviceException(ShowTipUtil.getDetailTransDateEmptyErrorTips());
                }
                // The date must be yyyyMMdd, the same form the time pattern on the next line
                // expects.
                detail.setTransDate(LocalDateUtil.parserDate(transDate));                                                                          //交易日期
                // trans_time needs at least six characters, because only the first six are used as
                // HHmmss, e.g. "1530129" gives "153012". A null or shorter value throws.
                detail.setTransTime(LocalDateUtil.parseDateTime(transDate+" "+transTime.substring(0,6),"yyyyMMdd HHmmss"));
                if(StringUtils.isEmpty(amt)){
                    throw EBExceiptionUtil.serviceException(ShowTipUtil.getDetailAmountEmptyErrorTips());
                }
                // A value that is not numeric throws.
                BigDecimal amount = new BigDecimal(amt);
                // 0 为借，1 为贷
                if ("0".equalsIgnoreCase(cdflg)) {
                    detail.setDebitAmount(amount);
                    detail.setCreditAmount(BigDecimal.ZERO);
                } else if ("1".equalsIgnoreCase(cdflg)) {
                    detail.setDebitAmount(BigDecimal.ZERO);
                    detail.setCreditAmount(amount);
                } else {
                    // Any other flag, null included, is rejected, so every stored record has
                    // exactly one of debit or credit set to zero.
                    throw EBExceiptionUtil.serviceException(ShowTipUtil.getDetailCDFlagErrorTips(cdflg));
                }
                detail.setExplanation(explanation);
                detail.setBalance(BigDecimalHelper.str2BigDecimalForBalance(balance, true));
                // The raw record JSON is kept, because the receipt number below is derived from
                // it.
                detail.setJsonMap(record.toJSONString());
                detail.setId(respSerialNo);
                detail.setBankDetailNo(transSerialNo);
                // The receipt number is built from the account, the transaction date formatted as
                // yyyyMMdd by BASIC_ISO_DATE, and the record JSON.
                String receiptNo = MatchRule.getInstance().
                        getReceiptNo(acc, detail.getTransDate().format(DateTimeFormatter.BASIC_ISO_DATE), detail.getJsonMap());
                // countMap is local to this call, so numbering restarts on every page. The first
                // occurrence stays unsuffixed and is stored as 0; the second gets "-0001" and the
                // third "-0002".
                if (countMap.containsKey(receiptNo)) {
                    // 重复出现的回单号依次加序号后缀
                    int count = countMap.get(receiptNo) + 1;
                    countMap.put(receiptNo, count);
                    receiptNo += "-" + String.format("%04d", count);
                } else {
                    countMap.put(receiptNo, 0);
                }
                detail.setReceiptNo(receiptNo);
                detailList.add(detail);
            } catch (Exception e) {
                logger.error("明细解析异常",e);
                throw e;
            }

        }
        return new EBBankDetailResponse(detailList);
    }

    @Override
    public String getDeveloper(){
        return "jdoe";
    }

    @Override
    public String getBizCode(){
        return GSNXConstants.DETAIL.getEnName();
    }

    @Override
    public String getBizDesc(){
        return GSNXConstants.DETAIL.getCnName();
    }

    @Override
    public boolean isSupportPage() {
        // Declares paging support, which pairs with the current-page and last-page state that pack
        // and parse keep.
        return true;
    }
}
