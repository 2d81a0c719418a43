package com.torlelia.licai.model;

/**
 * One record of an InvestmentRecordModel.
 */
public class InvRecItemModel extends BaseModel {
}
