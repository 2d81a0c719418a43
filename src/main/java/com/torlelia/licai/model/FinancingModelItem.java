/*
 * Holds one product row of the financing list, with its rate, term, amounts, identifiers, status
 * and dates as plain values extended from BaseModel. Values are only stored and returned; nothing
 * checks ranges, compares amounts or parses the date strings. Every field except serialVersionUID
 * has no access modifier, so classes in this package can read and write them without the
 * accessors.
 */
package com.torlelia.licai.model;

/**
 * 理财列表子项数据层
 * 
 *
 */

public class FinancingModelItem extends BaseModel {


    /**
     * The setter for this flag is spelled setnewInvestor, with a lower-case n, while the getter is
     * getNewInvestor; callers must use those exact names.
     */
    boolean newInvestor;
    private static final long serialVersionUID = 1L;
	String name;
	String type; //所属平台
	/**
	 * The annual rate is a double, but the bonus rate in annualizedRatePlus is kept as text, so
	 * combining the two needs parsing first.
	 */
	double annualizedRates;//年化率
	int period;       //项目期限
	/**
	 * The total and raised amounts are doubles, while the minimum and limit amounts below are
	 * whole ints.
	 */
	double collectAmount;//项目总额
	double finishAmount; //募集当前金额
	int minAmount;       //起投金额
	int limitAmount;     //限购金额
	String id;            //标的ID
	String cashMark;     //现金折标
	String tagetMark;    //标的类型
	String annualizedRatePlus;//加息

    String status;
	String interestWay;//兑付方式

    public String getInterestWay() {
        return interestWay;
    }
    public void setInterestWay(String interestWay) {
        this.interestWay = interestWay;
    }

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}


	public double getAnnualizedRates() {
		return annualizedRates;
	}

    public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setAnnualizedRates(double annualizedRates) {
		this.annualizedRates = annualizedRates;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public double getCollectAmount() {
		return collectAmount;
	}

	public void setCollectAmount(double collectAmount) {
		this.collectAmount = collectAmount;
	}

	public double getFinishAmount() {
		return finishAmount;
	}

	public void setFinishAmount(double finishAmount) {
		this.finishAmount = finishAmount;
	}

	public int getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(int minAmount) {
		this.minAmount = minAmount;
	}

	public int getLimitAmount() {
		return limitAmount;
	}

	public void setLimitAmount(int limitAmount) {
		this.limitAmount = limitAmount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCashMark() {
		return cashMark;
	}

	public void setCashMark(String cashMark) {
		this.cashMark = cashMark;
	}

	public String getTagetMark() {
		return tagetMark;
	}

	public void setTagetMark(String tagetMark) {
		this.tagetMark = tagetMark;
	}
	public String getAnnualizedRatePlus() {
		return annualizedRatePlus;
	}

	public void setAnnualizedRatePlus(String annualizedRatePlus) {
		this.annualizedRatePlus = annualizedRatePlus;
	}


    /**
     * City and dates are raw strings; no date format is enforced here.
     */
    String cityAddress;
	String beginDate;
	String endDate;

    public String getCityAddress() {
        return cityAddress;
    }
    public void setCityAddress(String cityAddress) {
        this.cityAddress = cityAddress;
    }
    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Unlike the other setters, this takes a primitive and cannot receive null.
     */
    public void setnewInvestor(boolean  newInvestor){
        this.newInvestor=newInvestor;
    }

    public boolean getNewInvestor(){
        return newInvestor;
    }
}
