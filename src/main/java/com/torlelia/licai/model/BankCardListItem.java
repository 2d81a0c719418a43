package com.torlelia.licai.model;

/**
 * One card of a BankCardModel.
 */
public class BankCardListItem extends BaseModel {
}
