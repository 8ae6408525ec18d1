/*
 * Holds invoice details with a list of line items and derives three values from them: a total, a
 * fuel grade and a transformed date. The total and the grade both start from the first item, so
 * the list must be non-null and hold at least one item, or get(0) throws. Amounts stay as strings,
 * and the arithmetic is left to ArithUtil.
 */
package com.fentero.mybike.models.api.response;

import com.fentero.mybike.utils.ArithUtil;
import com.fentero.mybike.utils.CalendarUtil;

import java.util.List;

public class VoiceDetailResponse {

    private String msg;

    private String amount;

    private String code;

    private String invNum;

    private String invoiceTime;

    private String invStatus;

    private String sellerName;

    private String invPeriod;

    private String sellerAddress;

    private String sellerBan;

    private String buyerBan;

    private String currency;

    private String invDate;

    /**
     * Line items in order; index 0 drives getProductType, and indexes 0 and 1 feed getTotalAmount.
     */
    private List<DetailsBean> details;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInvNum() {
        return invNum;
    }

    public void setInvNum(String invNum) {
        this.invNum = invNum;
    }

    public String getInvoiceTime() {
        return invoiceTime;
    }

    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public String getInvStatus() {
        return invStatus;
    }

    public void setInvStatus(String invStatus) {
        this.invStatus = invStatus;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getInvPeriod() {
        return invPeriod;
    }

    public void setInvPeriod(String invPeriod) {
        this.invPeriod = invPeriod;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public void setSellerAddress(String sellerAddress) {
        this.sellerAddress = sellerAddress;
    }

    public String getSellerBan() {
        return sellerBan;
    }

    public void setSellerBan(String sellerBan) {
        this.sellerBan = sellerBan;
    }

    public String getBuyerBan() {
        return buyerBan;
    }

    public void setBuyerBan(String buyerBan) {
        this.buyerBan = buyerBan;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getInvDate() {
        return invDate;
    }

    public void setInvDate(String invDate) {
        this.invDate = invDate;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * With one item, returns that item's amount unchanged. With two or more, it combines only
     * items 0 and 1 through ArithUtil.add, so any later item's amount is left out. For example,
     * three items with amounts 10, 20 and 30 give ArithUtil's sum of 10 and 20.
     */
    public String getTotalAmount(){
        if(getDetails().size() > 1){
            return ArithUtil.add(getDetails().get(0).getAmount(), getDetails().get(1).getAmount()).toString();
        }else
            return getDetails().get(0).getAmount();

    }

    /**
     * Scans the first item's description for grade markers in a fixed order: 92, then 95, then 98,
     * then the diesel text. It returns the first match, or an empty string if none matches. Each
     * grade accepts ASCII digits, full-width digits or one CJK numeral, and the numeral is matched
     * anywhere, so a description holding both 二 and 95 returns 92. A null description throws on
     * contains.
     */
    public String getProductType(){
        String desc = getDetails().get(0).getDescription();
        if(desc.contains("92") || desc.contains("９２") ||desc.contains("二"))
            return  "92";
        else if(desc.contains("95") || desc.contains("９５") ||desc.contains("五"))
            return "95";
        else if(desc.contains("98") || desc.contains("９８") ||desc.contains("八"))
            return "98";
        else if(desc.contains("柴油"))
            return "diesel";
        else
            return "";
    }

    /**
     * Passes invDate to CalendarUtil's voiceDateTransform2; the output format depends entirely on
     * that method.
     */
    public String getDate(){
        return CalendarUtil.getInstance().voiceDateTransform2(getInvDate());
    }

    /**
     * One invoice line; every value, amount included, is kept as text.
     */
    public static class DetailsBean {

        private String rowNum;
        private String description;
        private String quantity;
        private String unitPrice;
        private String amount;

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getRowNum() {
            return rowNum;
        }

        public void setRowNum(String rowNum) {
            this.rowNum = rowNum;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
