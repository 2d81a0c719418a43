/*
 * Describes one investment project shown on the home screen: its rate and rate bonus, minimum
 * investment, name, period count and uuid, plus a headView flag. A click on the project posts an
 * EventMessage carrying the uuid on the default EventBus, so the screen that reacts needs no
 * reference to this object.
 */
package com.torlelia.licai.model;

import android.view.View;

import com.torlelia.licai.util.EventMessage;
import com.ypy.eventbus.EventBus;

import java.math.BigDecimal;

public class HomeProjectModel extends BaseModel {

    private BigDecimal annualizedRates; //收益率
    private BigDecimal annualizedRatesPlus; //收益率加息
    private BigDecimal minAmount; //起投金额
    private String name; //名字
    private Integer period; //期数
    private String uuid; //uuid

    /**
     * Defaults to false rather than null, so getHeadView returns false for a project whose flag
     * was never set.
     */
    private Boolean headView = false;

    public BigDecimal getAnnualizedRates() {
        return annualizedRates;
    }

    public void setAnnualizedRates(BigDecimal annualizedRates) {
        this.annualizedRates = annualizedRates;
    }

    public BigDecimal getAnnualizedRatesPlus() {
        return annualizedRatesPlus;
    }

    public void setAnnualizedRatesPlus(BigDecimal annualizedRatesPlus) {
        this.annualizedRatesPlus = annualizedRatesPlus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public BigDecimal getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(BigDecimal minAmount) {
        this.minAmount = minAmount;
    }

    public Boolean getHeadView() {
        return headView;
    }

    public void setHeadView(Boolean headView) {
        this.headView = headView;
    }
    /**
     * Only the uuid travels with the message; if uuid was never set, the posted data is null.
     */
    public void onHomeProjectClick(View view){
        EventMessage eventMessage = new EventMessage("标的详情");
        eventMessage.setData(this.uuid);
        EventBus.getDefault().post(eventMessage);
    }
}
