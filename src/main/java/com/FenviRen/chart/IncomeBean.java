package com.FenviRen.chart;

/**
 * One point of a channel's curve: the value (0..100) at the hour given as tradeDate.
 */
public class IncomeBean {
    private double value;
    private String tradeDate;

    public IncomeBean(double value, String tradeDate) {
        this.value = value;
        this.tradeDate = tradeDate;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getTradeDate() {
        return tradeDate;
    }
}
