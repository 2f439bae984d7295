package com.welrarix.xindaiquan.beans;

public class Order {

    private String orderForm;
    private String totalPay;
    private String type;
    private String orderform;
    private String total;
    private String createtime;
    private String payTypename;

    public String getOrderForm() {
        return orderForm;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public String getType() {
        return type;
    }

    public String getOrderform() {
        return orderform;
    }

    public String getTotal() {
        return total;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPayTypename() {
        return payTypename;
    }
}
