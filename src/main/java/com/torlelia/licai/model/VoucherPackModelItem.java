package com.torlelia.licai.model;

/**
 * One voucher of a VoucherPackModel.
 */
public class VoucherPackModelItem extends BaseModel {
}
